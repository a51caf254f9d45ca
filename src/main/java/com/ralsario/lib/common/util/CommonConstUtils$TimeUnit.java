package com.ralsario.lib.common.util;

/**
 * Declaration order sets ordinal(): MSEC is 0 and DAY is 4.
 */
public enum CommonConstUtils$TimeUnit
    {
        MSEC, SEC, MIN, HOUR, DAY
    }
