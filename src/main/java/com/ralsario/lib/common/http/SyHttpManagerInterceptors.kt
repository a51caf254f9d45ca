/*
 * Supplies a new, empty interceptor list each time this object is invoked.
 */
package com.ralsario.lib.common.http

import android.support.annotation.Keep

import okhttp3.Interceptor

@Keep
object SyHttpManagerInterceptors : () -> ArrayList<Interceptor> {
    override fun invoke(): ArrayList<Interceptor> {
        return arrayListOf()
    }
}
