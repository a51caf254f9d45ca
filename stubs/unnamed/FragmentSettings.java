/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: what a web fragment is built from: the manager, the native-to-page helper and the
 * chrome client classes, the layout, and the objects a page reaches by name.
 */
package unnamed;

import java.util.Map;

public class FragmentSettings {
    public Class webManagerClass;
    public Class jsLoadHelperClass;
    public Class webChromeClientClass;
    public int layoutId;
    public Map<String, Class> jsInterfaces;
}
