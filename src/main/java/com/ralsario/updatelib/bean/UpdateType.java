package com.ralsario.updatelib.bean;

/**
 * CHOOSE lets the user put the update off; FORCE does not.
 */
public enum UpdateType {
    CHOOSE, FORCE
}
