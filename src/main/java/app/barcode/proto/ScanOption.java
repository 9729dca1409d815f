/*
 * Holds value, hint and label strings plus a stored kind_ number that getKind maps to a different
 * range. The default instance is registered through zzeh.zzV when the class loads, and zzg lists
 * OptionType.verifier among its field entries.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import builders.MessageBuilder;

public final class ScanOption extends zzeh implements zzfn {
  private int bitField0_;
  private String value_;
  private String hint_;
  private String label_;
  private int kind_;

  private static final ScanOption DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ScanOption();
    zzeh.zzV(ScanOption.class, DEFAULT_INSTANCE);
  }

  public static ScanOption getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  {
    value_ = "";
    hint_ = "";
    label_ = "";
  }

  /**
   * Maps stored 0, 1 and 2 to 1, 2 and 3. Any other stored value, for example 7, leaves result at
   * 0 and is returned as 1, so the result is always between 1 and 3.
   */
  public final int getKind() {
    int type = kind_;
    int result = 0;
    if (type != 0) {
      if (type == 1) {
        result = 2;
      }
      else if (type == 2) {
        result = 3;
      }
    } else {
      result = 1;
    }
    return result == 0 ? 1 : result;
  }

  public final String getValue() {
    return value_;
  }

  public final String getLabel() {
    return label_;
  }

  public final String getHint() {
    return hint_;
  }

  @Override
  public final Object zzg(int method, Object arg1, Object arg2) {
    // zzg(3, ...) reaches case 2 and passes the field array, with OptionType.verifier at index 2,
    // to zzeh.zzS.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fields = { "", "", OptionType.verifier, "", "", "" };
        return zzeh
                .zzS(DEFAULT_INSTANCE, "", fields);
      case 3:
        return new ScanOption();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }
}
