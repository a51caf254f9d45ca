/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The chart's legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends AxisBase {
}
