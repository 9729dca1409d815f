package app.barcode.proto;

import java.util.function.IntPredicate;

/**
 * Kinds of a scan option, stored as 0, 1 or 2.
 */
public final class OptionType {
  /** Accepts the stored kind values. */
  public static final IntPredicate verifier = value -> value >= 0 && value <= 2;

  private OptionType() {
  }
}
