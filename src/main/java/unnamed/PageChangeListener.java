/*
 * One-method callback that is given a page position as an int.
 */
package unnamed;

public interface PageChangeListener {
    void onPageChanged(int position);
}
