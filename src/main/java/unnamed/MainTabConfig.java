/*
 * Reads the bottom tab bar settings for a role from the config center, using module role_<role>
 * and key bar, and parses them into a MainTabShowBean.
 */
package unnamed;

import android.support.annotation.Keep;
import com.alibaba.fastjson.JSON;
import com.ralsario.enterprise.main.bean.MainTabShowBean;
import com.dortefen.configcenter.manager.ConfigCenterManager;

/**
 * 底部tabbar配置
 *
 */
@Keep
public final class MainTabConfig {

    public static final MainTabConfig INSTANCE = new MainTabConfig();

    private MainTabConfig() {

    }

    /**
     * 获取底部tabbar的显示配置
     */
    public final MainTabShowBean getTabBarConfig(String role){
        // String concatenation turns a null role into the module name role_null.
        return JSON.parseObject(ConfigCenterManager.getInstance().getModuleContentByKey(
                "role_" + role,"bar"),MainTabShowBean.class);
    }
}
