/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. A line's points and look.
 */
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

/**
 * Stores each value exactly as given, unlike MPAndroidChart's LineDataSet, which clamps line width
 * to 0.2–10 and cubic intensity to 0.05–1 and converts sizes from dp to pixels.
 */
public class LineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    public Mode mode = Mode.LINEAR;
    public float cubicIntensity;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public float lineWidth;
    public float circleRadius;
    public int color;
    public int circleColor;
    public int fillColor;
    public boolean drawValues = true;
    public boolean drawCircleHole = true;
    public LargeValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }
}
