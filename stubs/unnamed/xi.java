/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The chart's data (a line chart's data, named unnamed.xi in the code).
 */
package unnamed;

import com.github.mikephil.charting.data.LineDataSet;

public class xi {
    private final LineDataSet dataSet;
    public float valueTextSize;
    public int valueTextColor;
    public boolean highlightEnabled;

    public xi(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    /** Value text size. */
    public void a(float size) {
        valueTextSize = size;
    }

    /** Value text colour. */
    public void b(int color) {
        valueTextColor = color;
    }

    /** Highlight. */
    public void a(boolean enabled) {
        highlightEnabled = enabled;
    }
}
