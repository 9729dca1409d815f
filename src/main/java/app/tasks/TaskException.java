/*
 * A checked exception carrying a message and the exception that caused it, so callers must catch
 * or declare it.
 */
package app.tasks;

/**
 * Failure of a barcode-scanning task.
 */
public class TaskException extends Exception {
    public TaskException(String message, Exception cause) {
        super(message, cause);
    }
}
