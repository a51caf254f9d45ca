package unnamed;

import android.os.Bundle;

/**
 * The old tab pager's settings: the tab JSON names this program's four tab fragments with the
 * main tabs' titles (no icons: a bean's icon names a resource number or a file, and no placeholder
 * has a fixed one); the pager's own sidebar adapter, no sidebar handler or exit callback, and
 * empty fragment arguments.
 */
public final class HomeTabConfig {
    private static final HomeTabConfig INSTANCE = new HomeTabConfig();

    private HomeTabConfig() {
    }

    public static HomeTabConfig getInstance() {
        return INSTANCE;
    }

    public String getTabConfigJson() {
        return "{\"code\":0,\"data\":["
                + "{\"title\":\"首页\",\"className\":\"com.ralsario.enterprise.main.view.fragment.HomeFragment\"},"
                + "{\"title\":\"消息\",\"className\":\"com.ralsario.enterprise.main.view.fragment.MessageFragment\"},"
                + "{\"title\":\"订单\",\"className\":\"com.ralsario.enterprise.main.view.fragment.OrderFragment\"},"
                + "{\"title\":\"我的\",\"className\":\"com.ralsario.enterprise.main.view.fragment.MineFragment\"}]}";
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
