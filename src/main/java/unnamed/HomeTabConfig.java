package unnamed;

import android.os.Bundle;

/**
 * The old tab pager's settings. This program gives none: no tab JSON, the pager's own sidebar
 * adapter, no sidebar handler or exit callback, and empty fragment arguments.
 */
public final class HomeTabConfig {
    private static final HomeTabConfig INSTANCE = new HomeTabConfig();

    private HomeTabConfig() {
    }

    public static HomeTabConfig getInstance() {
        return INSTANCE;
    }

    public String getTabConfigJson() {
        return null;
    }

    public SidebarAdapter getSidebarAdapter() {
        return null;
    }

    public SidebarMenuHandler getMenuHandler() {
        return null;
    }

    /** A new bundle each time, so each tab's fragment gets its own index. */
    public Bundle getFragmentArguments() {
        return new Bundle();
    }

    public ExitCallback getExitCallback() {
        return null;
    }

    /** Told after the pager is finished by the exit prompt. */
    public interface ExitCallback {
        void onExit();
    }
}
