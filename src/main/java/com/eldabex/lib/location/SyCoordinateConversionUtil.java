/*
 * Converts a GCJ-02 longitude and latitude pair to BD-09 for GdLocationClient when the option asks
 * for BD coordinates. The result holds longitude at index 0 and latitude at index 1.
 */
package com.eldabex.lib.location;

import java.util.Locale;

public class SyCoordinateConversionUtil {
    private static double x_PI = 3.14159265358979324 * 3000.0 / 180.0;


    public static Double[] gcj02ToBd09(Double lng, Double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * x_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_PI);
        // Locale.US keeps a dot as the decimal separator, so parseDouble accepts the text. The
        // round trip rounds the value to six decimals.
        Double bd_lng = Double.parseDouble(String.format(Locale.US, "%.6f", z * Math.cos(theta) + 0.0065));
        Double bd_lat = Double.parseDouble(String.format(Locale.US, "%.6f", z * Math.sin(theta) + 0.006));
        return new Double[]{bd_lng, bd_lat};
    }
}
