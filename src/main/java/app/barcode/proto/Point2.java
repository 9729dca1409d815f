/*
 * A protocol buffer message with no declared fields, like BarcodeFormat; its default instance is
 * registered when the class loads and returned by getDefaultInstance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

/**
 * A corner point of a detected barcode.
 */
public final class Point2 extends zzeh implements zzfn {
  private static final Point2 DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Point2();
    zzeh.zzV(Point2.class, DEFAULT_INSTANCE);
  }

  public static Point2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    // Codes 4, 5 and 6 give a new message, a builder over the default and the default itself; code
    // 1 gives the byte 1, and any other code gives null.
    switch (method) {
      case 1:
        return (byte) 1;
      case 4:
        return new Point2();
      case 5:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
