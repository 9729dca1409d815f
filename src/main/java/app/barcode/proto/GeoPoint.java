/*
 * Holds a latitude and longitude pair of doubles, both 0.0 unless set, plus a cached
 * initialization flag that zzg reads and writes. The default instance is created and registered
 * through zzeh.zzV when the class loads.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

public final class GeoPoint extends zzeh implements zzfn {
  private int bitField0_;
  private double latitude_;
  private double longitude_;
  private byte memoizedIsInitialized;

  private static final GeoPoint DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new GeoPoint();
    zzeh.zzV(GeoPoint.class, DEFAULT_INSTANCE);
  }

  {
    // Starts at 2, a value case 1 never writes, so zzg(1, ...) returns 2 until zzg(2, ...) stores
    // 0 or 1.
    memoizedIsInitialized = 2;
  }

  public static GeoPoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final double getLatitude() {
    return latitude_;
  }

  public final double getLongitude() {
    return longitude_;
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        // Method id 2 stores the initialization state
        memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
        return null;
      case 2:
        Object[] fields = { "", "", "" };
        return zzeh.zzS(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new GeoPoint();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
