package com.ralsario.lib.common.util;

/**
 * Holder for the unit enums; it has no members of its own.
 */
public class CommonConstUtils {

}
