package unnamed;

/**
 * The digest of a request's sign string: the lower-case hex MD5 of its UTF-8 bytes.
 */
public final class SignDigest {
    private SignDigest() {
    }

    public static String digest(String text) {
        try {
            return Md5Utils.md5ToHexString(text.getBytes("UTF-8"), false);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
