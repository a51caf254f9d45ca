package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

/**
 * Base of the app's screens. onCreate sets the layout (when its id is not 0) and then runs the
 * hooks in the order below; each screen overrides the ones it needs. The screen is on
 * ActivityStack from onCreate to onDestroy.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.INSTANCE.pushActivity(this);
        int layoutId = getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initView();
        initViews();
        bindViews();
        readIntentExtras();
        loadHostOptions();
        collectTabViews();
        initListeners();
        setupTabs();
        setupList();
        setupViews();
        afterInit();
        afterCreate();
        onReady();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.INSTANCE.popActivity(this);
        super.onDestroy();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    protected void initView() {
    }

    public void initViews() {
    }

    public void bindViews() {
    }

    public void readIntentExtras() {
    }

    public void loadHostOptions() {
    }

    public void collectTabViews() {
    }

    public void initListeners() {
    }

    public void setupTabs() {
    }

    public void setupList() {
    }

    public void setupViews() {
    }

    protected void afterInit() {
    }

    public void afterCreate() {
    }

    protected void onReady() {
    }

    /** Debug mode for the screen's Weex pages: remote debugging on, pages read anew. */
    protected void enableDebugMode() {
        WXEnvironment.sRemoteDebugMode = true;
        WXSDKEngine.reload();
    }
}
