/*
 * Screen for setting a new password from a phone number and reset token passed as intent extras.
 * onCreate reads the extras, looks up and configures the two password fields and the confirm
 * button, then attaches the helper listeners. The two watchers share the newPasswordFilled and
 * rePasswordFilled flags to enable the button, and ConfirmClickListener calls submitNewPassword,
 * which posts phone, new password and token and hands the reply to the reset listeners. Fields are
 * package-private so those listener classes can read and write them.
 */
package shell.wuba.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import shell.wuba.password.views.AutoClearEditView;
import shell.wuba.password.views.CommonTextEdit;
import shell.wuba.password.views.CommonTitle;

import unnamed.LocationCache;
import unnamed.ViewIds;
import com.ralsario.enterprise.R;
import unnamed.DialogManager;
import unnamed.DownloadHub;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;

/**
 * 重置密码的界面,需要接受两个参数,即phone和token
 */
public class ModifyPassWordActivity extends FragmentActivity {

    private CommonTextEdit newPasswordView;
    private CommonTextEdit rePasswordView;
    private CommonTitle titleView;
    AutoClearEditView newPasswordInput;
    AutoClearEditView rePasswordInput;
    Button confirmButton;
    String phone;
    private String token;
    Context context;

    /**
     * Set by the two text watchers; the confirm button is enabled only while both are true.
     */
    boolean newPasswordFilled = false;
    boolean rePasswordFilled = false;

    /**
     * Builds the parameter map for interaction logs: fixed page_type and page_name entries first,
     * then each customMap entry copied on top, so a custom "page_name" replaces the default. A
     * null or empty map adds nothing.
     */
    final Map buildLogParams(Map<String, Object> customMap) {
        Map logParams = new HashMap();
        logParams.put("page_type", "reset_password");
        logParams.put("page_name", "reset_pass_seco_step");

        if (customMap != null && customMap.size() > 0) {
            for (Map.Entry<String, Object> entry : customMap.entrySet()) {
                logParams.put(entry.getKey(), entry.getValue());
            }
        }
        return logParams;
    }

    /**
     * Expects the launching intent to carry extras; a missing "phone" or "token" key leaves that
     * field null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        token = bundle.getString("token");
    }

    private void initViews() {
        titleView = findViewById(ViewIds.titleview);
        titleView.setTitleStr("重置密码");
        newPasswordView = findViewById(ViewIds.new_password);
        // Both composite views hold their editable field under the same id text_content, so the
        // lookup is scoped to each parent view rather than the activity.
        newPasswordInput = newPasswordView.findViewById(ViewIds.text_content);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The length filter caps typed input at passWordMax, so the click handler only needs to
        // check the minimum.
        newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig().passWordMax)});
        newPasswordView.setmViewStr("新密码");
        newPasswordView.setmContentStr("请输入新密码");

        rePasswordView = findViewById(ViewIds.re_password);
        rePasswordInput = rePasswordView.findViewById(ViewIds.text_content);
        rePasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rePasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig().passWordMax)});
        rePasswordView.setmViewStr("确认新密码");
        rePasswordView.setmContentStr("请再次输入新密码");
        confirmButton = findViewById(ViewIds.btn_sure);
    }

    private void bindListeners() {
        // 监听密码输入框和确认密码输入框，只有都输入时，确认按钮才可点击
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));

        rePasswordInput.addTextChangedListener(new RePasswordWatcher(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // 交互日志点击密码框获得焦点
        rePasswordView.setFocusChangeListener(new RePasswordFocusListener(this));
        newPasswordView.setFocusChangeListener(new NewPasswordFocusListener(this));
    }

    final void submitNewPassword() {
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newpassword", newPasswordInput.getText().toString());
        params.put("resetToken", token);

        HttpRequest request = new HttpRequestBuilder()
                .setUrl(LocationCache.INSTANCE.getConfig().resetPassword)
                .setParams(params)
                .build();
        // The dialog is closed by ResetErrorListener, or by ResetSuccessListener when the response
        // is non-null.
        DialogManager.getInstance().showLoadingDialog(ModifyPassWordActivity.this);
        DownloadHub.send(request, new ResetSuccessListener(this), new ResetErrorListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass_word);
        context = this;
        // Order matters: initViews must assign the views before bindListeners attaches listeners
        // to them.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
