package E0;

/** Where an extractor asks the caller to continue reading from. */
public final class u_2 {
    public long position;
}
