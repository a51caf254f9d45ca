/*
 * Opens the registration page described by the register entry of the login settings, after parsing
 * that JSON into a setter bean. It then logs the register click with only the default page
 * parameters.
 */
package shell.wuba.com.login.view

import android.view.View

import com.alibaba.fastjson.JSONObject
import com.ralsario.lib.common.util.logcontent.CommonLogContentType
import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean
import com.eldabex.weex.sdk.utils.SyWxNavSetterUtil

import unnamed.LocationCache

internal class RegisterClickListener(private val activity: BaseLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Without login settings or their register entry there is no page to open.
        val setter = JSONObject.parseObject(LocationCache.loginSettings?.register, SyWxSetterBean::class.java) ?: return
        // Both options are applied to the parsed bean before syweexjump receives it, so they
        // override any values the JSON carried.
        setter.setOpenAddViewBar(true)
        setter.setType(2)
        SyWxNavSetterUtil.syweexjump(activity, setter)
        CommonLogContentUtils.INSTANCE.addLogNative(activity, CommonLogContentType.CLICK_REGISTER, activity.buildPageParams(null))
    }
}
