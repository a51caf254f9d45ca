/*
 * Holds the one DialogHelper, created when this class is first used and returned by
 * DialogHelper.getInstance.
 */
package unnamed;

class SingletonHolder {
    static final DialogHelper INSTANCE = new DialogHelper();
}
