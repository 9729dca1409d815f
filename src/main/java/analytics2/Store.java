package analytics2;

/**
 * Value source for a holder: its first value, parsing the saved text, and serialization.
 */
public interface Store {
    Object read();

    Object parse(String text);

    String serialize(Object value);
}
