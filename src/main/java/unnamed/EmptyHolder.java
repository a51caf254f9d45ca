/*
 * Has no members, and its private constructor allows no instances outside the class.
 */
package unnamed;

import android.support.annotation.Keep;

@Keep
public final class EmptyHolder {

    private EmptyHolder() {

    }
}
