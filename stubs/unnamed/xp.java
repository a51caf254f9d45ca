/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The axis value formatter, named unnamed.xp in the code: a(value, axis) is the label.
 */
package unnamed;

public interface xp {
    String a(float value, wu axis);
}
