/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. A y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
