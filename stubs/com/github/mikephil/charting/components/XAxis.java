/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The x axis.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {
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
    public IAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for an axis value, as the formatter gives it. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
