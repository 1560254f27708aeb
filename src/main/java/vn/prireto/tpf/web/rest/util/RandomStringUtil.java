package vn.prireto.tpf.web.rest.util;

import java.util.Locale;
import java.util.UUID;

/**
 * Utility class for random strings.
 */
public final class RandomStringUtil {

    private RandomStringUtil() {}

    /**
     * The first length characters (at most 32) of the hexadecimal digits of a random UUID, in upper case.
     */
    public static String generateRandomStringFromUUID(int length) {
        // Length must be 0 to 32, or substring throws. Eight characters give 16^8 = 4,294,967,296
        // possible values.
        return UUID.randomUUID().toString().replace("-", "").substring(0, length).toUpperCase(Locale.ROOT);
    }
}
