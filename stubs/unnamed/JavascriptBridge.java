/*
 * Stand-in for the web container library (not served), a base the code names in unnamed: the base of an object that a page reaches by name.
 */
package unnamed;

public class JavascriptBridge {
}
