/*
 * Login screen that prefills the last successful phone number and submits it with an MD5-hashed
 * password through a lazily created LoginPresenter. The listener and watcher classes each hold
 * this activity and drive its validity flags, submitLogin and buildPageParams. The LoginView
 * callbacks dismiss the loading dialog and log the outcome, then either save the phone and move on
 * or show the error.
 */
package shell.wuba.com.login.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.ralsario.lib.common.bean.ValueNotNullHashMap
import com.ralsario.lib.common.util.logcontent.CommonLogContentType
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils

import shell.wuba.com.login.presenter.LoginPresenter
import shell.wuba.password.views.AutoClearEditView

import unnamed.DialogManager
import com.ralsario.enterprise.R
import unnamed.LocationCache
import unnamed.LoginView
import unnamed.Md5Utils
import unnamed.SpUtils
import unnamed.StringCheckUtils
import unnamed.ToastUtils
import unnamed.ViewIds

class BaseLoginActivity : FragmentActivity(), LoginView {
    /**
     * True once the phone field holds exactly 11 characters; set by restorePhone and by
     * PhoneTextWatcher.
     */
    private var phoneValid = false
    /**
     * Tracks whether the password field is non-empty, set through setPasswordValid by
     * PasswordTextWatcher.
     */
    private var passwordValid = false

    val presenter: LoginPresenter by lazy { LoginPresenter(this) }

    /**
     * Every log entry starts from page_type and page_name set to login, and the caller's pairs are
     * added after them. Null or empty input leaves just those two entries, while {result=0} gives
     * three.
     */
    fun buildPageParams(clickParams: Map<String, String>?): Map<String, String> {
        val extraParams = ValueNotNullHashMap<String, String>()
        extraParams["page_type"] = "login"
        extraParams["page_name"] = "login"
        clickParams?.apply {
            if (this.isNotEmpty()) {
                this.iterator().forEach { (key, value) -> extraParams.put(key, value) }
            }
        }
        return extraParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Translucent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag is added before super.onCreate and the layout so the window is configured
            // first, and it exists only from KitKat on.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        super.onCreate(savedInstanceState)
        // This must come before restorePhone and bindListeners, because both look up views in this
        // layout.
        setContentView(R.layout.activity_base_login_main)
        restorePhone()
        bindListeners()
    }

    private fun restorePhone() {
        val phone = getSavedPhone()
        if (!phone.isNullOrBlank()) {
            findViewById<AutoClearEditView>(ViewIds.et_login_phone).setText(getSavedPhone())
        }
        // The watchers are bound only after this, so the setText above does not update phoneValid
        // and the length is checked here instead. For example, a saved 11-digit number marks the
        // phone valid.
        val phoneStr = findViewById<AutoClearEditView>(ViewIds.et_login_phone).text.toString()
        if (phoneStr.length == 11) {
            phoneValid = true
        }
    }

    private fun bindListeners() {
        findViewById<TextView>(ViewIds.tv_forget_password).setOnClickListener(ForgetPasswordListener(this))
        findViewById<Button>(ViewIds.btn_login).setOnClickListener(LoginClickListener(this))
        findViewById<TextView>(ViewIds.tv_register).setOnClickListener(RegisterClickListener(this))
        findViewById<AutoClearEditView>(ViewIds.et_login_phone).addTextChangedListener(PhoneTextWatcher(this))
        findViewById<AutoClearEditView>(ViewIds.et_login_password).addTextChangedListener(PasswordTextWatcher(this))
    }

    internal fun submitLogin() {
        // This dialog is dismissed again in onLoginSuccess and onLoginFailed.
        DialogManager.getInstance().showLoadingDialog(this)

        val map = ValueNotNullHashMap<String, String>()
        val phone = findViewById<AutoClearEditView>(ViewIds.et_login_phone).text.toString()
        map["phone"] = phone
        val passwordEditText = findViewById<AutoClearEditView>(ViewIds.et_login_password)
        val password = passwordEditText.text.toString()
        val passwordMd5 = Md5Utils.md5ToHexString(password)
        // Only the lowercase hex digest goes into the map, never the typed password.
        map["password"] = passwordMd5.toLowerCase()

        presenter.login(map)
    }

    private fun getSavedPhone(): String {
        return SpUtils.getString(this, "login", "phone", "")
    }

    override fun onLoginSuccess(data: String) {
        DialogManager.getInstance().dismissAll()
        val extraParams = ValueNotNullHashMap<String, String>()
        val phone = findViewById<AutoClearEditView>(ViewIds.et_login_phone).text.toString()
        SpUtils.putString(this, "login", "phone", phone)
        LocationCache.loginCallback?.onUserInfo(data)
        // Success adds no result entry, unlike the failure paths, which log result=0.
        CommonLogContentUtils.INSTANCE.addLogNative(this, CommonLogContentType.CLICK_LOGIN, buildPageParams(extraParams))
        val intent = Intent()
        // Without login settings there is no screen to go on to, and the login screen only closes.
        LocationCache.loginSettings?.DJJump2Activity?.let {
            intent.setClass(this@BaseLoginActivity, it)
            startActivity(intent)
        }
        finish()
    }

    /**
     * These accessors serve the watchers, which combine both flags to set the login button's
     * enabled state.
     */
    fun setPhoneValid(valid: Boolean) {
        phoneValid = valid
    }

    fun isPhoneValid(): Boolean {
        return phoneValid
    }

    /**
     * The typed phone and password stay in place for another attempt.
     */
    override fun onLoginFailed(message: String) {
        DialogManager.getInstance().dismissAll()
        val errorMapNative = HashMap<String, String>()
        errorMapNative["result"] = "0"
        CommonLogContentUtils.INSTANCE.addLogNative(this, CommonLogContentType.CLICK_LOGIN, buildPageParams(errorMapNative))
        ToastUtils.showToast(this, message, Toast.LENGTH_LONG)
    }

    fun setPasswordValid(valid: Boolean) {
        passwordValid = valid
    }

    fun isPasswordValid(): Boolean {
        return passwordValid
    }

    /**
     * A non-empty phone extra replaces the phone field, and the password is always cleared. The
     * watchers are bound by now, so a cleared password lets PasswordTextWatcher disable login.
     * setIntent makes later getIntent calls see this intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!StringCheckUtils.isEmpty(intent.getStringExtra("phone"))) {
            findViewById<AutoClearEditView>(ViewIds.et_login_phone).setText(intent.getStringExtra("phone"))
        }
        findViewById<AutoClearEditView>(ViewIds.et_login_password).setText("")
    }
}
