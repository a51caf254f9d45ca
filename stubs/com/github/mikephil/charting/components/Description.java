/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The chart's description.
 */
package com.github.mikephil.charting.components;

public class Description extends AxisBase {
}
