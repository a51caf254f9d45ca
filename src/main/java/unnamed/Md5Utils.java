/*
 * Computes MD5 digests and renders them as hex text through HexUtils, in lower case unless upper
 * case is asked for.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5ToHexString(String s) {
        // getBytes uses the platform's default charset, so non-ASCII input hashes by that
        // encoding; a null string throws.
        return md5ToHexString(s.getBytes(), false);
    }

    public static String md5ToHexString(byte[] bytes, boolean toUpperCase) {
        if (toUpperCase) {
            return HexUtils.toHexString(md5Digest(bytes));
        }
        return HexUtils.toLowerHexString(md5Digest(bytes));
    }

    public static byte[] md5Digest(byte[] input) {
        return digest(input, "MD5");
    }

    private static byte[] digest(byte[] input, String algorithm) {
        MessageDigest messageDigest;
        // Null or empty input yields null here, and HexUtils turns null back into a null string.
        if (input == null || input.length <= 0) {
            return null;
        }
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(input);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
