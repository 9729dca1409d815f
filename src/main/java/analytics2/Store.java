package analytics2;

/**
 * Value source for a holder: a whole read, a keyed read, and serialization.
 */
public interface Store {
    Object read();

    Object readKey(String str);

    String serialize(Object obj);
}
