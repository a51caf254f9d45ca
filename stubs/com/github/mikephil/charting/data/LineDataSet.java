/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. A line's points and look; the code calls its setters by their shrunk names.
 */
package com.github.mikephil.charting.data;

import java.util.List;

import unnamed.xs;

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
    public xs valueFormatter;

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

    /** Mode. */
    public void a(Mode mode) {
        this.mode = mode;
    }

    /** Cubic intensity. */
    public void c(float intensity) {
        cubicIntensity = intensity;
    }

    /** Filled area. */
    public void d(boolean filled) {
        drawFilled = filled;
    }

    /** Circles. */
    public void c(boolean draw) {
        drawCircles = draw;
    }

    /** Line width. */
    public void e(float width) {
        lineWidth = width;
    }

    /** Circle radius. */
    public void d(float radius) {
        circleRadius = radius;
    }

    /** Line colour. */
    public void g(int color) {
        this.color = color;
    }

    /** Fill colour. */
    public void b(int color) {
        fillColor = color;
    }

    /** Circle colour. */
    public void h(int color) {
        circleColor = color;
    }

    /** Values drawn. */
    public void a(boolean draw) {
        drawValues = draw;
    }

    /** Value formatter. */
    public void a(xs formatter) {
        valueFormatter = formatter;
    }

    /** Circle hole. */
    public void e(boolean draw) {
        drawCircleHole = draw;
    }
}
