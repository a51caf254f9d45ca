/*
 * Opens the password reset screen, passing whatever is typed in the phone field as the phone
 * extra. It then logs the forgot-password click with only the default page parameters.
 */
package shell.wuba.com.login.view

import android.content.Intent
import android.view.View

import com.ralsario.lib.common.util.logcontent.CommonLogContentType
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils

import shell.wuba.password.activity.ResetPassWordActivity
import shell.wuba.password.views.AutoClearEditView

import unnamed.ViewIds

internal class ForgetPasswordListener(private val activity: BaseLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val it = Intent(this.activity, ResetPassWordActivity::class.java)
        // The phone is passed even if incomplete or empty, since no length check is made here.
        val phone = this.activity.findViewById<AutoClearEditView>(ViewIds.et_login_phone).text.toString()
        it.putExtra("phone", phone)
        this.activity.startActivity(it)
        CommonLogContentUtils.INSTANCE.addLogNative(this.activity, CommonLogContentType.CLICK_FORG_PASSWORD, activity.buildPageParams(null))
    }
}
