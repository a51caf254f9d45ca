/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The formatter of a point's value: thousands, millions, billions and trillions
 * shortened to k, m, b and t.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    public String getFormattedValue(float value) {
        int suffix = 0;
        while (Math.abs(value) >= 1000 && suffix < SUFFIXES.length - 1) {
            value /= 1000;
            suffix++;
        }
        return new DecimalFormat("###.#").format(value) + SUFFIXES[suffix];
    }
}
