package com.ralsario.lib.common.util;

/**
 * Declaration order sets ordinal(): BYTE is 0 and GB is 3.
 */
public enum CommonConstUtils$MemoryUnit
    {
        BYTE, KB, MB, GB
    }
