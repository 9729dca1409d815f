package result;

/**
 * The value a finished operation produced; shown through toString.
 */
public interface ResultValue {
}
