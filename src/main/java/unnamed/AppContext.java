/*
 * Forwards to MyApplication's static instance and context field on every call and keeps no state
 * of its own; getAppContext and getContextFromSelf both end at the same MyApplication.context as
 * getContext.
 */
package unnamed;

import android.content.Context;

import com.ralsario.enterprise.application.MyApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppContext {

    private AppContext() {
    }

    /** The form MyApplication builds its Companion with. */
    public AppContext(DefaultConstructorMarker marker) {
        this();
    }

    public final MyApplication getInstance() {
        return MyApplication.getInstance();
    }

    public final Context getAppContext() {
        return getContext();
    }

    public final Context getContext() {
        return MyApplication.context;
    }

    public final Context getContextFromSelf() {
        return this.getContext();
    }
}
