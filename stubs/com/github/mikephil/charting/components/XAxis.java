/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The x axis; the code calls its setters by their shrunk names.
 */
package com.github.mikephil.charting.components;

import unnamed.wu;
import unnamed.xp;

public class XAxis extends wu {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition position = XAxisPosition.TOP;
    public float textSize;
    public int textColor;
    public float granularity;
    public int labelCount;
    public int gridColor;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public xp valueFormatter;

    /** Position. */
    public void a(XAxisPosition position) {
        this.position = position;
    }

    /** Text size. */
    public void d(float size) {
        textSize = size;
    }

    /** Text colour. */
    public void d(int color) {
        textColor = color;
    }

    /** Granularity. */
    public void a(float granularity) {
        this.granularity = granularity;
    }

    /** Label count. */
    public void b(int count) {
        labelCount = count;
    }

    /** Grid colour. */
    public void a(int color) {
        gridColor = color;
    }

    /** Axis line. */
    public void b(boolean draw) {
        drawAxisLine = draw;
    }

    /** Grid lines. */
    public void a(boolean draw) {
        drawGridLines = draw;
    }

    /** Value formatter. */
    public void a(xp formatter) {
        valueFormatter = formatter;
    }

    /** The label for an axis value, as the formatter gives it. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.a(value, this);
    }
}
