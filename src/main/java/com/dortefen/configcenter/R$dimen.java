/*
 * Integer resource ids for two dimension entries, referenced by field name.
 */
package com.dortefen.configcenter;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131427353;
    public static final int activity_vertical_margin = 2131427406;
}
