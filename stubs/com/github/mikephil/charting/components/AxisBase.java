/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The parts of an axis or a chart element: whether it shows.
 */
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
