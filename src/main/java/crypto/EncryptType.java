/*
 * Enum of upload encodings, each with a lower-case text name and a numeric code.
 */
package crypto;

/**
 * How the uploaded event data is encoded; the name is sent as "ext", the value is the code the
 * plug-in uses (1 BASE64, 2 BASE64_AES, 3 NONE).
 */
public enum EncryptType {
    TYPE_BASE64("base64", 1),
    TYPE_BASE64_AES("base64_aes", 2),
    TYPE_NONE("none", 3);

    private final String name;
    private final int value;

    EncryptType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns text such as base64, unlike Enum.name(), which would give TYPE_BASE64.
     */
    public final String getName() {
        return name;
    }

    public final int getValue() {
        return value;
    }
}
