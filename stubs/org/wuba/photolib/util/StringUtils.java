/*
 * Stand-in for the photo library org.wuba.photolib (not served). String checks.
 */
package org.wuba.photolib.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
