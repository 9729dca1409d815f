/*
 * Builds the two standard Base64 lookup tables once, when the class is loaded. The 64-entry encode
 * table maps each value to its character, and the 128-entry decode table is its inverse, with -1
 * for every character outside the alphabet.
 */
package app.util;

public abstract class Base64Tables {
    public static final char[] ENCODE_TABLE;
    public static final byte[] DECODE_TABLE;

    static {
        // Fills A-Z as 0-25, a-z as 26-51, 0-9 as 52-61, then '+' as 62 and '/' as 63.
        char[] alphabet = new char[64];
        // Only the decode loop further down uses this counter, so it stays 0 until then.
        int value = 0;
        char upper = 'A';
        int next = 0;
        while (upper <= 'Z') {
            alphabet[next] = upper;
            upper = (char) (upper + 1);
            next++;
        }
        for (char lower = 'a'; lower <= 'z'; lower = (char) (lower + 1)) {
            alphabet[next] = lower;
            next++;
        }
        for (char digit = '0'; digit <= '9'; digit = (char) (digit + 1)) {
            alphabet[next] = digit;
            next++;
        }
        // After 26 letters, 26 letters and 10 digits, next is 62, so '+' takes 62 and '/' takes
        // 63.
        alphabet[next] = '+';
        alphabet[next + 1] = '/';
        ENCODE_TABLE = alphabet;
        // Indexed by char code below 128. Characters outside the alphabet map to -1.
        DECODE_TABLE = new byte[128];
        for (int code = 0; code < DECODE_TABLE.length; code++) {
            // Each entry starts at -1, so every char code that the next loop does not set marks an
            // invalid character.
            DECODE_TABLE[code] = -1;
        }
        while (value < 64) {
            // Inverts the encode table; for example 'A' (code 65) maps to 0 and '/' (code 47) maps
            // to 63.
            DECODE_TABLE[ENCODE_TABLE[value]] = (byte) value;
            value++;
        }
    }
}
