/*
 * Ordinals follow declaration order: DEFAULT is 0, VERY_LOW is 1, HIGHEST is 2.
 */
package s3;

/**
 * Delivery priority of a transport context.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
