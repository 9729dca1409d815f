/*
 * Holds five string fields and two Point2 corners, with getters that never return null for a
 * corner. A single default instance is built and registered through zzeh.zzV when the class loads.
 * zzg answers numbered requests with a constant, that default, a fresh instance or a
 * MessageBuilder over the default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

public final class BarcodeDetail extends zzeh implements zzfn {
  private Point2 topLeft;
  private Point2 bottomRight;
  private int bitField0_;
  private String rawValue_;
  private String displayValue_;
  private String title_;
  private String subtitle_;
  private String description_;

  private static final BarcodeDetail DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new BarcodeDetail();
    zzeh.zzV(BarcodeDetail.class, DEFAULT_INSTANCE);
  }

  public static BarcodeDetail getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Falls back to Point2's shared default when no corner is set, so callers never get null.
   */
  public final Point2 getBottomRight() {
    Point2 bottomRight = this.bottomRight;
    return bottomRight == null ? Point2.getDefaultInstance() : bottomRight;
  }

  /**
   * Same fallback as getBottomRight.
   */
  public final Point2 getTopLeft() {
    Point2 topLeft = this.topLeft;
    return topLeft == null ? Point2.getDefaultInstance() : topLeft;
  }

  public final String getDisplayValue() {
    return displayValue_;
  }

  public final String getTitle() {
    return title_;
  }

  {
    // Strings start empty rather than null, so the getters return "" on a fresh instance.
    rawValue_ = "";
    displayValue_ = "";
    title_ = "";
    subtitle_ = "";
    description_ = "";
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    // Ids are shifted down by one: zzg(5, ...) hits case 4 and returns a new MessageBuilder over
    // DEFAULT_INSTANCE. Ids outside 1..6 fall through to null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = { "", "", "", "", "", "", "", "" };
        return zzeh
                .zzS(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new BarcodeDetail();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  public final String getSubtitle() {
    return subtitle_;
  }

  public final String getDescription() {
    return description_;
  }

  public final String getRawValue() {
    return rawValue_;
  }
}
