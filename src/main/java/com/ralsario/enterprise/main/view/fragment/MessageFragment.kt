/*
 * Hosts the Weex page at AppConfig's message URL. The view built by the base fragment is placed
 * inside an inflated wrapper whose status view is stretched to the status bar height. Each start
 * passes a bean to initOpenWeexData, and the error click repeats that call.
 */
package com.ralsario.enterprise.main.view.fragment

import android.support.annotation.Keep
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsario.enterprise.R
import com.eldabex.weex.sdk.SyWxBaseFragment
import com.eldabex.weex.sdk.extend.setter.SyWxSetterBean
import unnamed.AppConfig

@Keep
class MessageFragment : SyWxBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs first so that the base fragment's view exists before it is added to the wrapper
        // below.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Size the status placeholder to the system status bar height
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
        // Inflated without a parent, so the container argument is not used here.
        val root = inflater?.inflate(R.layout.fragment_out, null)

        val status = root?.findViewById<View>(R.id.status)
        // If the layout has no status view, params is null and the height step is skipped.
        val params = status?.layoutParams

        params?.height = statusBarHeight
        root?.findViewById<View>(R.id.status)?.layoutParams = params

        // Throws if inflation returned null or a root that is not a ViewGroup, and otherwise
        // smart-casts root for addView.
        root as ViewGroup
        root.addView(rootView)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A new bean is built on every onStart, so the URL is read from AppConfig again each time
        // the fragment starts.
        val setterBean = SyWxSetterBean()
        setterBean.url = AppConfig.INSTANCE.messageUrl
        setterBean.type = 2
        setterBean.key = "messageCenter"
        initOpenWeexData(setterBean)
        // The listener captures this same bean, so a retry reuses its url, type and key.
        setErrorOnClickListener { initOpenWeexData(setterBean) }
    }
}
