/*
 * Integer resource id for the app name string, referenced by field name.
 */
package com.dortefen.configcenter;

public final class R$string {
    public static final int app_name = 2131296319;
}
