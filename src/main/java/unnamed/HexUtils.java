/*
 * Encodes a byte array as hexadecimal text, two characters per byte, high nibble first, in upper
 * or lower case.
 */
package unnamed;

import java.util.Locale;

public class HexUtils {
    /**
     * Upper-case digits indexed by nibble value 0 to 15.
     */
    static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHexString(byte[] bytes) {
        if (bytes != null) {
            int len = bytes.length;
            if (len > 0) {
                // Output holds two characters per input byte; len << 1 is len times two.
                char[] hexChars = new char[len << 1];
                int j = 0;
                int i = 0;
                while (i < len) {
                    // The mask after the unsigned shift keeps only the high nibble of a
                    // sign-extended byte: for 0xAB, stored as -85, the int shifted is 0x0FFFFFFA,
                    // and masking gives 10, so 'A', then 11 gives 'B'.
                    hexChars[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 15];
                    hexChars[j++] = HEX_DIGITS[bytes[i] & 15];
                    i++;
                }
                return new String(hexChars);
            }
        }
        // A null or empty array gives null, not an empty string.
        return null;
    }

    public static String toLowerHexString(byte[] bytes) {
        if (bytes != null) {
            int len = bytes.length;
            if (len > 0) {
                char[] hexChars = new char[len << 1];
                int j = 0;
                int i = 0;
                while (i < len) {
                    hexChars[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 15];
                    hexChars[j++] = HEX_DIGITS[bytes[i] & 15];
                    i++;
                }
                // Same encoding as toHexString, lowered with the device's default locale.
                return new String(hexChars).toLowerCase(Locale.getDefault());
            }
        }
        return null;
    }
}
