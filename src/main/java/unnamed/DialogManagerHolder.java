/*
 * Holds the single DialogManager, created when this class is initialized.
 */
package unnamed;

class DialogManagerHolder {

    static final DialogManager instance = new DialogManager();
}
