/*
 * Enumerates four cache states: NONE, OVERDUE, SAME and DIFF.
 */
package com.ralsario.enterprise.util;

public enum CacheCityType {
    NONE,
    OVERDUE,
    SAME,
    DIFF
}
