package F2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key: feeds its identifying bytes to a digest. */
public interface h_2 {
    /** Charset used to turn key strings into bytes. */
    Charset a = Charset.forName("UTF-8");

    /** Adds this key's unique bytes to the given digest. */
    void a(MessageDigest messageDigest);
}
