package v6;

/**
 * What a full buffer does with a new value.
 */
public enum a_2 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
