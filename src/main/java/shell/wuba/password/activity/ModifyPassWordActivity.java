/*
 * Lets the user set a new password for the phone and token passed in the launch extras. onCreate
 * loads the extras, finds the views and then binds the listeners, and the listeners rely on the
 * fields the earlier steps fill. Two text watchers share the filled flags, so the confirm button
 * is enabled only while both fields hold text. A click checks the length and then equality, then
 * posts the phone, the new password and the token to the configured reset endpoint. On code 0 it
 * opens the login screen with the phone and closes itself.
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import shell.wuba.com.login.view.BaseLoginActivity;
import shell.wuba.password.views.AutoClearEditView;
import shell.wuba.password.views.CommonTextEdit;
import shell.wuba.password.views.CommonTitle;

import unnamed.DialogManager;
import unnamed.DownloadHub;
import unnamed.ErrorCallback;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import com.ralsario.enterprise.R;
import unnamed.LocationCache;
import unnamed.NetworkUtils;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;
import unnamed.ViewIds;

public class ModifyPassWordActivity
  extends FragmentActivity
{
  AutoClearEditView TextViewNewPass;
  AutoClearEditView TextViewRePass;
  private CommonTextEdit UITextViewNewPass;
  private CommonTextEdit UITextViewRePass;
  private CommonTitle UITitleView;
  /**
   * Each flag is set only by its own field's watcher, and the button needs both to be true.
   */
  boolean newPasswordFilled = false;
  boolean rePasswordFilled = false;
  Context context;
  String phone;
  Button sureBt;
  private String token;
  
  /**
   * Every log event from this screen carries the fixed page_type and page_name. Caller entries are
   * copied after them, so a caller key with the same name would replace a fixed value. A null or
   * empty map gives just the two fixed entries.
   */
  final Map buildLogParams(Map<String, Object> params)
  {
    HashMap logParams = new HashMap();
    logParams.put("page_type", "reset_password");
    logParams.put("page_name", "reset_pass_seco_step");
    if ((params != null) && (params.size() > 0)) {
      for (Map.Entry entry : params.entrySet()) {
        logParams.put(entry.getKey(), entry.getValue());
      }
    }
    return logParams;
  }
  
  private void bindListeners()
  {
    TextViewNewPass.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s) {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        // Each change recomputes the button from both flags, so typing here enables it only if the
        // other field already has text, and clearing either field disables it at once.
        if (TextViewNewPass.getText().length() != 0) {
          newPasswordFilled = true;
          if ((newPasswordFilled) && (rePasswordFilled)) {
            sureBt.setEnabled(true);
          } else {
            sureBt.setEnabled(false);
          }
        } else {
          newPasswordFilled = false;
          sureBt.setEnabled(false);
        }
      }
    });
    TextViewRePass.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s) {}
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        if (TextViewRePass.getText().length() != 0) {
          rePasswordFilled = true;
          if ((newPasswordFilled) && (rePasswordFilled)) {
            sureBt.setEnabled(true);
          } else {
            sureBt.setEnabled(false);
          }
        } else {
          rePasswordFilled = false;
          sureBt.setEnabled(false);
        }
      }
    });
    sureBt.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        // The minimum is read from the config at click time. For example, with passWordMin 6, a
        // 5-character entry in either field shows the length toast even if the two entries match.
        if ((TextViewNewPass.getText().toString().length() >= LocationCache.INSTANCE.getConfig().passWordMin) && (TextViewRePass.getText().toString().length() >= LocationCache.INSTANCE.getConfig().passWordMin))
        {
          // Equality is checked only after both fields pass the length test, and the network only
          // after they match, so each click shows at most one toast.
          if (TextViewNewPass.getText().toString().equals(TextViewRePass.getText().toString())) {
            if (NetworkUtils.isNetworkConnected(ModifyPassWordActivity.this)) {
              submitNewPassword();
            } else {
              ToastUtils.showToast(context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);
            }
          } else {
            ToastUtils.showToast(getApplication(), "两次输入的密码不一致,请重新输入", Toast.LENGTH_LONG);
          }
        }
        else
        {
          ToastUtils.showToast(getApplication(), "密码不能小于6位，请重新输入", Toast.LENGTH_LONG);
        }
        // The click is logged after every outcome, including failed validation.
        CommonLogContentUtils.INSTANCE.addLogNative(ModifyPassWordActivity.this, CommonLogContentType.CLICK_CONFIRM, buildLogParams(null));
      }
    });
    // Gaining focus in either field is logged with its own event type; losing focus logs nothing.
    UITextViewRePass.setFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View view, boolean hasFocus)
      {
        if (hasFocus) {
          CommonLogContentUtils.INSTANCE.addLogNative(ModifyPassWordActivity.this, CommonLogContentType.CLICK_CONF_PASS_INPU_BOX, buildLogParams(null));
        }
      }
    });
    UITextViewNewPass.setFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View view, boolean hasFocus)
      {
        if (hasFocus) {
          CommonLogContentUtils.INSTANCE.addLogNative(ModifyPassWordActivity.this, CommonLogContentType.CLICK_NEW_PASS_INPU_BOX, buildLogParams(null));
        }
      }
    });
  }
  
  private void initViews()
  {
    UITitleView = findViewById(ViewIds.titleview);
    UITitleView.setTitleStr("重置密码");
    UITextViewNewPass = findViewById(ViewIds.new_password);
    // text_content is looked up inside each composite view, so both fields share the id but
    // resolve to different children.
    TextViewNewPass = UITextViewNewPass.findViewById(ViewIds.text_content);
    // The password variation masks typed characters.
    TextViewNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    InputFilter[] newPasswordFilters = new InputFilter[1];
    // The filter stops typing past passWordMax, so together with the click check an accepted
    // password runs from passWordMin to passWordMax characters.
    newPasswordFilters[0] = new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig().passWordMax);
    TextViewNewPass.setFilters(newPasswordFilters);
    UITextViewNewPass.setmViewStr("新密码");
    UITextViewNewPass.setmContentStr("请输入新密码");
    UITextViewRePass = findViewById(ViewIds.re_password);
    TextViewRePass = UITextViewRePass.findViewById(ViewIds.text_content);
    TextViewRePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    InputFilter[] rePasswordFilters = new InputFilter[1];
    rePasswordFilters[0] = new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig().passWordMax);
    TextViewRePass.setFilters(rePasswordFilters);
    UITextViewRePass.setmViewStr("确认新密码");
    UITextViewRePass.setmContentStr("请再次输入新密码");
    sureBt = findViewById(ViewIds.btn_sure);
  }
  
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    // The screen must be started with an extras bundle, and a missing phone or token key reads as
    // null.
    phone = extras.getString("phone");
    token = extras.getString("token");
  }
  
  final void submitNewPassword()
  {
    HashMap requestParams = new HashMap();
    requestParams.put("phone", phone);
    // The password is taken from the first field at submit time, since the confirm field has
    // already been checked as equal.
    requestParams.put("newpassword", TextViewNewPass.getText().toString());
    requestParams.put("resetToken", token);
    HttpRequest request = new HttpRequestBuilder().setUrl(LocationCache.INSTANCE.getConfig().resetPassword).setParams(requestParams).build();
    // The loading dialog is dismissed by the error callback or by a non-null response.
    DialogManager.getInstance().showLoadingDialog(this);
    DownloadHub.send(request, new ResponseCallback()
    {
      @Override
      public void onResponse(Object response)
      {
        if (response != null)
        {
          DialogManager.getInstance().dismissAll();
          try
          {
            JSONObject json = new JSONObject(response.toString());
            // Success means a code field equal to 0. Any other code shows the server's message
            // field as a toast, and a parsing failure is only printed, with no toast.
            if ((json.has("code")) && (json.getInt("code") == 0))
            {
              ToastUtils.showToast(getApplication(), "密码修改成功", Toast.LENGTH_LONG);
              Intent intent = new Intent(ModifyPassWordActivity.this, BaseLoginActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("phone", phone);
              intent.putExtras(bundle);
              // The activity is always a Context, so the VdsAgent branch is the one taken.
              if (!(ModifyPassWordActivity.this instanceof Context)) {
                startActivity(intent);
              } else {
                VdsAgent.startActivity(ModifyPassWordActivity.this, intent);
              }
              // finish removes this screen, so going back from login does not return to the reset
              // form.
              finish();
            }
            else
            {
              ToastUtils.showToast(getApplication(), json.get("message").toString(), Toast.LENGTH_LONG);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }, new ErrorCallback()
    {
      @Override
      public void onError(String error)
      {
        DialogManager.getInstance().dismissAll();
        ToastUtils.showToast(getApplication(), "请求失败，请检查您的网络设置", Toast.LENGTH_LONG);
      }
    });
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pass_word);
    // context is kept for the no-network toast in the click listener.
    context = this;
    loadExtras();
    initViews();
    bindListeners();
  }
  
  /**
   * onStart and onStop add nothing beyond the superclass behavior.
   */
  @Override
  public void onStart()
  {
    super.onStart();
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
  }
}
