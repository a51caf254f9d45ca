/*
 * Stand-in for MPAndroidChart (not served; a renderer). It keeps the settings and data it is
 * given and draws no chart. The formatter of a point's value, named unnamed.xs in the code: a(value) is its text.
 */
package unnamed;

public class xs {
    public String a(float value) {
        return String.valueOf((int) value);
    }
}
