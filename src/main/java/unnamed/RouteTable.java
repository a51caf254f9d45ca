/*
 * Static map from a jump host name to an activity class name; one route is registered, and an
 * unknown host gives null.
 */
package unnamed;

import java.util.HashMap;

public class RouteTable {

    private static HashMap<String,String> routes = new HashMap<>();

    static {
        routes.put("settingPage","com.ralsario.enterprise.acitvity.SettingsActivity");
    }

    public static String getActivityName(String key) {
        return routes.get(key);
    }
}
