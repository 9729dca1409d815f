package E0;

/** Where an extractor asks the caller to continue reading from; a type only here. */
public final class PositionHolder {
}
