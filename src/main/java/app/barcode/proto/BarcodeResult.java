/*
 * Holds a raw string and a formats_ value obtained from zzeh.zzP(), with a default instance
 * registered through zzeh.zzV when the class loads. zzg answers the same six numbered requests as
 * the other classes here, and its field array names BarcodeFormat.class.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

public final class BarcodeResult extends zzeh implements zzfn {
  private static final BarcodeResult DEFAULT_INSTANCE;
  private int bitField0_;
  private String rawValue_;
  private zzeo formats_;

  static {
    DEFAULT_INSTANCE = new BarcodeResult();
    zzeh.zzV(BarcodeResult.class, DEFAULT_INSTANCE);
  }

  {
    rawValue_ = "";
    formats_ = zzeh.zzP();
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    // Each case is the method id minus one, and any id other than 1 to 6 yields null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = { "", "", "", BarcodeFormat.class };
        return zzeh
                .zzS(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new BarcodeResult();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
