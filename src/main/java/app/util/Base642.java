package app.util;

public abstract class Base642 {
    public static final char[] ENCODE_TABLE;
    public static final byte[] DECODE_TABLE;

    static {
        // Fills A-Z as 0-25, a-z as 26-51, 0-9 as 52-61, then '+' as 62 and '/' as 63.
        char[] cArr = new char[64];
        int i = 0;
        char c = 'A';
        int i2 = 0;
        while (c <= 'Z') {
            cArr[i2] = c;
            c = (char) (c + 1);
            i2++;
        }
        for (char c2 = 'a'; c2 <= 'z'; c2 = (char) (c2 + 1)) {
            cArr[i2] = c2;
            i2++;
        }
        for (char c3 = '0'; c3 <= '9'; c3 = (char) (c3 + 1)) {
            cArr[i2] = c3;
            i2++;
        }
        cArr[i2] = '+';
        cArr[i2 + 1] = '/';
        ENCODE_TABLE = cArr;
        // Indexed by char code below 128. Characters outside the alphabet map to -1.
        DECODE_TABLE = new byte[128];
        for (int i3 = 0; i3 < DECODE_TABLE.length; i3++) {
            DECODE_TABLE[i3] = -1;
        }
        while (i < 64) {
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
            i++;
        }
    }
}
