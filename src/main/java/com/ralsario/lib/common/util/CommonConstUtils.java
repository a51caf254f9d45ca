/*
 * Declares two unit enums, one for memory sizes and one for time spans.
 */
package com.ralsario.lib.common.util;

public class CommonConstUtils {

    public enum MemoryUnit
    {
        BYTE, KB, MB, GB
    }

    public enum TimeUnit
    {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
