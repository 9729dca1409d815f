package app.core;

/** Works out the stream specs of use cases; the capture set-up only carries it. */
public interface StreamSpecsCalculator {
}
