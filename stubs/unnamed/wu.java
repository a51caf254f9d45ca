/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The axis a label is formatted for, named unnamed.wu in the code.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;

public class wu extends AxisBase {
}
