package subtitle;

/** Options handed to a subtitle parser with each sample; the parsers here output every cue. */
public final class OutputOptions {
}
