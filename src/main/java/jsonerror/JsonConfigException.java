/*
 * Unchecked exception that carries only a message, for JSON type setup that cannot go on.
 */
package jsonerror;

/**
 * Thrown when a JSON type cannot be set up, such as an enum map or set without a usable key type.
 */
public final class JsonConfigException extends RuntimeException {
    public JsonConfigException(String message) {
        super(message);
    }
}
