/*
 * The constructor calls the overridable init(), which runs before subclass fields are initialized.
 */
package unnamed;

public class BaseInitializer {
    public BaseInitializer() {
        this.init();
    }

    public void init() {
    }
}
