/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code
 * through the countdown view, types the code, and presses next. Two text watchers keep the shared
 * flags phoneValid and codeValid up to date, and the next button is enabled only when both are
 * true. The countdown click sends the phone to the config's getConfirmCode URL. The next click
 * sends phone and code to verifyConfirmCode, and on success opens ModifyPassWordActivity with the
 * phone and the returned reset token, then finishes. onCreate must find the views, then bind
 * listeners, then prefill the phone.
 */
package shell.wuba.password.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ralsario.lib.common.util.logcontent.CommonLogContentType;
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import shell.wuba.password.views.AutoClearEditView;
import shell.wuba.password.views.CommonTextEdit;
import shell.wuba.password.views.CommonTitle;
import shell.wuba.password.views.CountDownTimerView;

import unnamed.ColorRes;
import unnamed.DialogManager;
import unnamed.DownloadHub;
import unnamed.ErrorCallback;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import com.ralsario.enterprise.R;
import unnamed.LocationCache;
import unnamed.NetworkUtils;
import unnamed.RegexUtils;
import unnamed.ResponseCallback;
import unnamed.StringCheckUtils;
import unnamed.ToastUtils;
import unnamed.ViewIds;

/**
 * 重置密码初级页面
 */
public class ResetPassWordActivity extends FragmentActivity {
    Button nextButton;
    AutoClearEditView phoneInput;
    AutoClearEditView codeInput;
    /**
     * Clicked to request a code; its timer starts only after the server confirms the send, and
     * while it runs (getStart true) the phone watcher leaves its enabled state and colour alone.
     */
    CountDownTimerView countDownView;
    private CommonTitle titleView;
    private CommonTextEdit phoneEdit;
    private CommonTextEdit codeEdit;
    /**
     * Set to this in onCreate and used for the network-error toasts.
     */
    Context context;
    /**
     * True when the phone field holds exactly 11 characters; the stricter mobile-number pattern is
     * checked only when the countdown is clicked.
     */
    boolean phoneValid = false;
    /**
     * True when the code field is non-empty; its length is not compared with the code-length
     * filter.
     */
    boolean codeValid = false;

    /**
     * Starts a new map with fixed page_type and page_name, then copies the caller's entries over
     * it, so a caller key with either name replaces the default. Null or empty input yields just
     * those two entries, and {"x":1} yields three. Every call in this class passes null.
     */
    final Map buildLogParams(Map<String, Object> map) {
        Map params = new HashMap();
        params.put("page_type", "reset_password");
        params.put("page_name", "reset_pass_firs_step");
        if (null != map && map.size() > 0) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }


    /**
     * Does nothing when the "phone" extra is absent or empty. Because bindListeners has already
     * run, setText fires the phone watcher, which can enable the countdown for an 11-digit number.
     */
    private void fillPhoneFromIntent() {
        Intent intent = getIntent();
        String phoneNum = intent.getStringExtra("phone");
        if (!StringCheckUtils.isEmpty(phoneNum)) {
            phoneInput.setText(intent.getStringExtra("phone"));
            // This runs after the watcher and gives the flag the watcher's rule: 11 digits, after
            // the 11-character filter applied to setText.
            phoneValid = phoneInput.getText().length() == 11;
        }
    }

    /**
     * Each input is the text_content child inside its CommonTextEdit wrapper. This must run before
     * bindListeners, which dereferences these fields.
     */
    private void initViews() {
        titleView = findViewById(ViewIds.titleview);
        titleView.setTitleStr("重置密码");

        phoneEdit = findViewById(ViewIds.user_phone);
        phoneInput = phoneEdit.findViewById(ViewIds.text_content);
        // The 11-character cap matches the length the phone watcher treats as a complete number.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setmViewStr("手机号");
        phoneEdit.setmContentStr("请输入注册手机号");


        codeEdit = findViewById(ViewIds.user_verification);
        codeInput = codeEdit.findViewById(ViewIds.text_content);
        // Code length comes from the loaded config, 4 digits when none is loaded
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig() == null ? 4 : LocationCache.INSTANCE.getConfig().vCodeNum)});
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setmViewStr("验证码");
        codeEdit.setmContentStr("请输入短信验证码");

        countDownView = findViewById(ViewIds.login_countdowntimer);
        nextButton = findViewById(ViewIds.btn_next);
    }

    /**
     * clickListener is an instance field initialised at construction, so it is already non-null
     * when onCreate reaches this.
     */
    private void bindListeners() {
        countDownView.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes both views on every change. Example: with 11 digits and an empty
                // code, the next button stays disabled but the countdown becomes enabled; deleting
                // one digit (10 left) disables both, though the countdown only if its timer is
                // idle.
                if (phoneInput.getText().toString().length() == 11) {
                    phoneValid = true;
                    if (codeValid && phoneValid) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                    // While a countdown runs, editing the phone does not re-enable or grey out the
                    // timer view.
                    if (!countDownView.getStart()) {
                        countDownView.setEnabled(true);
                        countDownView.setTextColor(getResources().getColor(ColorRes.btnBackColor));
                    }

                } else {
                    phoneValid = false;
                    nextButton.setEnabled(false);
                    if (!countDownView.getStart()) {
                        countDownView.setEnabled(false);
                        countDownView.setTextColor(getResources().getColor(ColorRes.falseColor));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts as valid; this watcher never touches the countdown
                // view.
                if (codeInput.getText().toString().length() != 0) {
                    codeValid = true;
                    codeValid = true;
                    if (codeValid && phoneValid) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }

                } else {
                    codeValid = false;
                    nextButton.setEnabled(false);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The two focus listeners log an event each time a field gains focus, not when it loses
        // focus.
        codeEdit.setFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this,
                            CommonLogContentType.CLICK_VERI_CODE_INPU_BOX,
                            buildLogParams(null));
                }
            }
        });
        phoneEdit.setFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this,
                            CommonLogContentType.CLICK_PHON_NUMB_INPU_BOX,
                            buildLogParams(null));
                }
            }
        });

        countDownView.setOnClickListener(clickListener);
    }

    /**
     * Order matters: views must exist before listeners are bound, and listeners must be bound
     * before the prefilled phone is set so the watcher updates the flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        context = this;
        initViews();
        bindListeners();
        fillPhoneFromIntent();

    }

    /**
     * Dispatches on the clicked view's id. For the countdown, the phone must pass RegexUtils and
     * the network must be up before a code is requested, and the CLICK_AUTH_CODE event is logged
     * on every path. For next, the event is logged first, and the flags are not rechecked here
     * because the button is only enabled when both hold.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.login_countdowntimer) {
                if (!RegexUtils.isMobileNumber
                        (phoneInput.getText().toString())) {
                    ToastUtils.showToast(getApplication(), "手机号不符合规则，请检查后重新填写", Toast.LENGTH_LONG);
                } else {
                    if (NetworkUtils.isNetworkConnected(ResetPassWordActivity.this)) {
                        requestVerifyCode();
                    } else {
                        ToastUtils.showToast(context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);
                    }
                }
                CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this,
                        CommonLogContentType.CLICK_AUTH_CODE,
                        buildLogParams(null));
            } else if (id == ViewIds.btn_next) {
                CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this,
                        CommonLogContentType.CLICK_NEXT,
                        buildLogParams(null));
                if (NetworkUtils.isNetworkConnected(ResetPassWordActivity.this)) {
                    verifyResetCode();
                } else {
                    ToastUtils.showToast(context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * 发送验证码给手机
     */
    final void requestVerifyCode() {
        // Sends only the phone. When the server reply has code 0, the countdown starts; otherwise
        // the server's message is shown.
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString());
        // This reads the URL from the loaded config. Unlike the code-length filter, there is no
        // default, so with no config loaded the request fails as it would without a network.
        if (LocationCache.INSTANCE.getConfig() == null) {
            ToastUtils.showToast(getApplication(), "请求失败，请检查您的网络设置", Toast.LENGTH_LONG);
            return;
        }
        HttpRequest request = new HttpRequestBuilder().setUrl(LocationCache.INSTANCE
                .getConfig().getConfirmCode).setParams(params).build();
        // The loading dialog shown here is dismissed by a non-null response or by the error callback.
        DialogManager.getInstance().showLoadingDialog(this);
        DownloadHub.send(request, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    // The dialog is dismissed before parsing, so a malformed reply, which is only
                    // printed, does not leave the loading dialog up.
                    DialogManager.getInstance().dismissAll();
                    try {
                        JSONObject result = new JSONObject(response.toString());
                        // A reply without a "code" key falls to the else branch, which shows the
                        // reply's "message".
                        if (result.has("code") && result.getInt("code") == 0) {
                            countDownView.startTimer();
                            ToastUtils.showToast(
                                    ResetPassWordActivity.this.getApplication(), "发送验证码成功",
                                    Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(
                                    ResetPassWordActivity.this.getApplication(),
                                    result.get("message").toString(),
                                    Toast.LENGTH_LONG);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s) {
                DialogManager.getInstance().dismissAll();
                ToastUtils.showToast(ResetPassWordActivity.this.getApplication(), "请求失败，请检查您的网络设置",
                        Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 短信验证码验证
     */
    final void verifyResetCode() {
        // Sends the phone and the typed code under the key "confirmcode"; the next screen gets the
        // token only from a reply with code 0.
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString());
        params.put("confirmcode", codeInput.getText().toString());
        if (LocationCache.INSTANCE.getConfig() == null) {
            ToastUtils.showToast(getApplication(), "请求失败，请检查您的网络设置", Toast.LENGTH_LONG);
            return;
        }
        HttpRequest request = new HttpRequestBuilder().setUrl(LocationCache.INSTANCE
                .getConfig().verifyConfirmCode).setParams(params).build();
        DialogManager.getInstance().showLoadingDialog(this);
        DownloadHub.send(request, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    DialogManager.getInstance().dismissAll();
                    try {
                        JSONObject result = new JSONObject(response.toString());
                        if (result.has("code")
                                && result.getInt("code") == 0) {
                            ToastUtils.showToast(
                                    ResetPassWordActivity.this.getApplication(), "验证码验证成功",
                                    Toast.LENGTH_LONG);
                            // The token is read from data.resetToken. If it is absent, the
                            // JSONException is caught below after the success toast has already
                            // appeared, and no navigation happens.
                            String resetToken = result.getJSONObject("data").
                                    getString("resetToken");
                            // The next screen receives the extras "phone" and "token". finish()
                            // closes this screen, so back from that screen does not return to this
                            // step.
                            Intent intent = new Intent(ResetPassWordActivity.this,
                                    ModifyPassWordActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phoneInput.getText().toString());
                            bundle.putString("token", resetToken);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ResetPassWordActivity.this.finish();
                        } else {
                            ToastUtils.showToast(
                                    ResetPassWordActivity.this.getApplication(),
                                    result.get("message").toString(),
                                    Toast.LENGTH_LONG);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String s) {
                // Dismisses the loading dialog and shows a generic network message; the error text
                // s is not shown.
                DialogManager.getInstance().dismissAll();
                ToastUtils.showToast(ResetPassWordActivity.this.getApplication(), "请求失败，请检查您的网络设置",
                        Toast.LENGTH_LONG);
            }
        });

    }

}
