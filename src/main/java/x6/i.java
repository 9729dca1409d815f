package x6;

/**
 * A flow that can take a context and a buffer into itself instead of adding an operator.
 */
public interface i {
    flow.Flow g(Z5.i context, int capacity, v6.a_2 overflow);
}
