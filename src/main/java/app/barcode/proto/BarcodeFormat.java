/*
 * A lite protocol buffer message with no declared fields; its default instance is registered with
 * the base class when the class loads.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

/**
 * An entry of a barcode result's repeated formats field.
 */
public final class BarcodeFormat extends zzeh implements zzfn {
  private static final BarcodeFormat DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new BarcodeFormat();
    zzeh.zzV(BarcodeFormat.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    // Answers base-class requests by code: 4 gives a new message, 5 a builder over the default
    // instance, 6 the default instance itself, and 1 the byte 1; any other code returns null.
    switch (method) {
      case 1:
        return (byte) 1;
      case 4:
        return new BarcodeFormat();
      case 5:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
