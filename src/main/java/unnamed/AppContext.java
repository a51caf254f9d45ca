package unnamed;

import android.content.Context;

import com.ralsario.enterprise.application.MyApplication;

public final class AppContext {

    /**
     * The constructor is private and never called here, so no instance can be created outside this
     * class.
     */
    private AppContext() {
    }

    public final Context getContext() {
        return MyApplication.context;
    }

    public final Context getContextFromSelf() {
        return this.getContext();
    }
}
