/*
 * Drives the first step of a password reset: the user types a phone number, asks the server to
 * send an SMS code, types that code, and the server trades phone plus code for a reset token that
 * is handed to ModifyPassWordActivity. onCreate must run initViews before bindListeners and
 * prefillPhone, since both use the view fields it fills. The two flags telEnable and
 * verificationEnable are shared by the text watchers and together decide whether the next button
 * is enabled. Both network calls show a loading dialog, dismiss it on a non-null reply or an
 * error, and read a JSON reply where code 0 means success and anything else shows its message.
 */
package shell.wuba.login.activity;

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

import shell.wuba.password.views.AutoClearEditView;
import shell.wuba.password.views.CommonTextEdit;
import shell.wuba.password.views.CommonTitle;
import shell.wuba.password.views.CountDownTimerView;

import unnamed.ColorRes;
import unnamed.ViewIds;
import com.ralsario.enterprise.R;
import unnamed.DialogManager;
import unnamed.DownloadHub;
import unnamed.NetworkUtils;
import unnamed.RegexUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import unnamed.StringCheckUtils;
import unnamed.ToastUtils;
import unnamed.LocationCache;
import unnamed.ErrorCallback;
import unnamed.ResponseCallback;

/***
 * 重置密码第一步验证页面
 */
public class ResetPassWordActivity extends FragmentActivity {
	/**
	 * 电话输入框
	 */
	AutoClearEditView phoneEdit;
	/**
	 * 验证码输入框
	 */
	AutoClearEditView verificationEdit;
	/**
	 * 获取验证码按钮
	 */
	CountDownTimerView acquireBtn;
	/**
	 * 下一步按钮
	 */
	Button nextBtn;
	/**
	 * 电话合法性
	 */
	boolean telEnable = false;
	/**
	 * 验证码合法性
	 */
	boolean verificationEnable = false;
	
	private CommonTitle titleView;
	private CommonTextEdit phoneCommonEdit;
	private CommonTextEdit verificationCommonEdit;
	Context context;
	/**
	 * Starts from the fixed page_type and page_name entries, then copies every envParams entry
	 * over them, so a caller key with the same name replaces a fixed value; null or empty
	 * envParams gives just the two fixed entries. Every caller in this class passes null.
	 */
	final Map buildPageParams(Map<String,Object> envParams) {
		Map<String,Object> params = new HashMap<>();
		params.put("page_type","reset_password");
		params.put("page_name","reset_pass_firs_step");
		if(envParams!=null&&envParams.size()>0){
			for(Map.Entry<String,Object> paramsEntry: envParams.entrySet()){
				params.put(paramsEntry.getKey(),paramsEntry.getValue());
			}
		}
		return params;
	}


	/**
	 * 填充上个页面传入的电话号码
	 */
	private void prefillPhone() {
		// Setting the text passes through the 11-digit filter and fires the phone watcher added in
		// bindListeners; the assignment after it then leaves telEnable true.
		String phone = getIntent().getStringExtra("phone");
		if (!StringCheckUtils.isEmpty(phone)) {
			phoneEdit.setText(getIntent().getStringExtra("phone"));
			telEnable = true;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleView = findViewById(ViewIds.titleview);
		titleView.setTitleStr("重置密码");
		
		phoneCommonEdit = findViewById(ViewIds.user_phone);
		//电话输入框
		phoneEdit = phoneCommonEdit.findViewById(ViewIds.text_content);
		// Digits only and at most 11 of them; the phone watcher treats exactly 11 as a complete
		// number.
		phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneCommonEdit.setmViewStr("手机号");
		phoneCommonEdit.setmContentStr("请输入注册手机号");
		
		verificationCommonEdit = findViewById(ViewIds.user_verification);
		//验证码输入框
		verificationEdit = verificationCommonEdit.findViewById(ViewIds.text_content);
		// The code length cap is read from the config held by LocationCache, not fixed here.
		verificationEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LocationCache.INSTANCE.getConfig().vCodeNum)});
		verificationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		verificationCommonEdit.setmViewStr("验证码");
		verificationCommonEdit.setmContentStr("请输入短信验证码");
		
		acquireBtn = findViewById(ViewIds.login_countdowntimer);
		nextBtn = findViewById(ViewIds.btn_next);
	}

	/**
	 * 页面监听
	 */
	private void bindListeners() {
		//获取验证点击事件
		acquireBtn.setOnClickListener(clickListener);
		//下一步点击事件
		nextBtn.setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly 11 digits marks the phone valid; next is enabled only if the code field
				// is also non-empty. While getStart() is true the code button's enabled state and
				// color are left as they are.
				if(phoneEdit.getText().toString().length()==11){
					telEnable=true;
					if(verificationEnable&&telEnable){
						nextBtn.setEnabled(true);
					}
					else{
						nextBtn.setEnabled(false);
					}
					if(!acquireBtn.getStart()){
						acquireBtn.setEnabled(true);
						acquireBtn.setTextColor(getResources().getColor(ColorRes.btnBackColor));
					}
				}
				else{
					// Any other length, for example 10 digits after a deletion, disables next and,
					// when getStart() is false, greys out the code button.
					telEnable=false;
					nextBtn.setEnabled(false);
					if(!acquireBtn.getStart()){
						acquireBtn.setEnabled(false);
						acquireBtn.setTextColor(getResources().getColor(ColorRes.falseColor));
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		verificationEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty code counts as valid here; the real check is done by the server in
				// verifyCode.
				if(verificationEdit.getText().toString().length()!=0){
					verificationEnable =true;
					verificationEnable =true;
					if(verificationEnable&&telEnable){
						nextBtn.setEnabled(true);
					}
					else{
						nextBtn.setEnabled(false);
					}
				}
				else{
					verificationEnable = false;
					nextBtn.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		verificationCommonEdit.setFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Each time the code field gains focus an analytics event is logged with the
					// page params.
					CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this, CommonLogContentType.CLICK_VERI_CODE_INPU_BOX, buildPageParams(null));
				}
			}
		});
		phoneCommonEdit.setFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this, CommonLogContentType.CLICK_PHON_NUMB_INPU_BOX, buildPageParams(null));
				}
			}
		});
		acquireBtn.setOnClickListener(clickListener);
	}



	/**
	 * 向服务端请求发送验证码
	 */
	final void requestConfirmCode() {
		// Posts only the phone to the getConfirmCode URL from config.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("phone", phoneEdit.getText().toString());
		HttpRequest req = new HttpRequestBuilder().setUrl(LocationCache.INSTANCE.getConfig().getConfirmCode).setParams(params)
				.build();
		DialogManager.getInstance().showLoadingDialog(ResetPassWordActivity.this);
		DownloadHub.send(req, new ResponseCallback() {
			@Override
			public void onResponse(Object response) {
				// A null reply skips everything, including dismissing the loading dialog.
				if (response != null) {
					DialogManager.getInstance().dismissAll();
					try {
						JSONObject json = new JSONObject(response.toString());
						// Example: {"code":0} starts the countdown and shows the success toast;
						// {"code":1,"message":"x"} shows "x". A reply without "message" or one
						// that is not JSON throws, which is caught and printed.
						if (json.has("code") && json.getInt("code") == 0) {
							acquireBtn.startTimer();
							ToastUtils.showToast(getApplication(),
									"发送验证码成功", Toast.LENGTH_LONG);
						} else {
							ToastUtils.showToast(getApplication(), json.get("message")
									.toString(), Toast.LENGTH_LONG);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}, new ErrorCallback() {
			@Override
			public void onError(String errMsg) {
				DialogManager.getInstance().dismissAll();
				ToastUtils.showToast(getApplication(),
						"请求失败，请检查您的网络设置", Toast.LENGTH_LONG);
			}
		});

	}
	/**
	 * 向服务器验证验证码
	 */
	final void verifyCode() {
		// Sends the phone and the typed code, the code under the key "confirmcode".
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("phone", phoneEdit.getText().toString());
		params.put("confirmcode", verificationEdit.getText().toString());
		HttpRequest req = new HttpRequestBuilder().setUrl(LocationCache.INSTANCE.getConfig().verifyConfirmCode)
				.setParams(params).build();
		DialogManager.getInstance().showLoadingDialog(ResetPassWordActivity.this);
		DownloadHub.send(req, new ResponseCallback() {

			@Override
			public void onResponse(Object response) {
				if (response != null) {
					DialogManager.getInstance().dismissAll();
					try {
						JSONObject json = new JSONObject(response.toString());
						if (json.has("code") && json.getInt("code") == 0) {
							ToastUtils.showToast(getApplication(),
									"验证码验证成功", Toast.LENGTH_LONG);
							// On success data.resetToken is required; if data or the token is
							// missing the exception is caught after the success toast, and no
							// navigation happens.
							JSONObject dataJson = json.getJSONObject("data");
							String resetToken = dataJson
									.getString("resetToken");
							// The phone and token travel under the keys "phone" and "token"; this
							// activity then finishes, so going back skips this step.
							Intent changPwd = new Intent(ResetPassWordActivity.this,
									ModifyPassWordActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("phone", phoneEdit.getText()
									.toString());
							bundle.putString("token", resetToken);
							changPwd.putExtras(bundle);
							ResetPassWordActivity activity = ResetPassWordActivity.this;
							if (!(activity instanceof Context)) {
								activity.startActivity(changPwd);
							} else {
								VdsAgent.startActivity(activity, changPwd);
							}
							ResetPassWordActivity.this.finish();
						} else {
							ToastUtils.showToast(getApplication(), json.get("message")
									.toString(), Toast.LENGTH_LONG);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}, new ErrorCallback() {
			@Override
			public void onError(String errMsg) {
				// On a failed request the dialog is dismissed and a generic network message is
				// shown, whatever errMsg says.
				DialogManager.getInstance().dismissAll();
				ToastUtils.showToast(getApplication(),
						"请求失败，请检查您的网络设置", Toast.LENGTH_LONG);
			}
		});

	}

	/**
	 * button的点击事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View v) {
			// The click is reported to VdsAgent before it is dispatched by view id.
			VdsAgent.onClick(this, v);
			int id = v.getId();
			if (id == ViewIds.login_countdowntimer) {
				// For the code button the number must match RegexUtils first, then the network
				// must be up; the click is logged in all three outcomes.
				if (!RegexUtils.isMobileNumber(phoneEdit.getText().toString())) {
					ToastUtils.showToast(getApplication(),
							"手机号不符合规则，请检查后重新填写", Toast.LENGTH_LONG);
				} else if(NetworkUtils.isNetworkConnected(context)){
					requestConfirmCode();
				}else{
					ToastUtils.showToast(context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);				}
				CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this, CommonLogContentType.CLICK_AUTH_CODE, buildPageParams(null));
			} else if (id == ViewIds.btn_next) {
				// For next the click is logged before the network check, and there is no local
				// check beyond the button having been enabled.
				CommonLogContentUtils.INSTANCE.addLogNative(ResetPassWordActivity.this, CommonLogContentType.CLICK_NEXT, buildPageParams(null));
				if(NetworkUtils.isNetworkConnected(context)){
					verifyCode();
				}else{
					ToastUtils.showToast(context, "网络异常，请检查您的网络设置", Toast.LENGTH_LONG);				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass_word);
		// context must be set before any click can arrive, as the click handlers pass it to the
		// network check and toasts.
		context=this;
		initViews();
		// bindListeners runs before prefillPhone so that setting the prefilled number already goes
		// through the phone watcher.
		bindListeners();
		prefillPhone();
	}
	
}
