/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The parts of an axis or a chart element; the code calls the setters by their
 * shrunk names: c(boolean) shows or hides it.
 */
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean enabled = true;

    public void c(boolean enabled) {
        this.enabled = enabled;
    }
}
