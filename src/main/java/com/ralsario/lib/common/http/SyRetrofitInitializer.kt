/*
 * Builds Retrofit from HttpConfig's base URL and HttpClientProvider's client. It decodes bodies
 * through FastJson and adapts calls to RxJava2 types.
 */
package com.ralsario.lib.common.http

import android.support.annotation.Keep

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import unnamed.FastJsonConverterFactory
import unnamed.HttpClientProvider
import unnamed.HttpConfig

@Keep
object SyRetrofitInitializer : () -> Retrofit {
    /**
     * Each invocation builds a separate Retrofit instance.
     */
    override fun invoke(): Retrofit = Retrofit.Builder()
            .baseUrl(HttpConfig.INSTANCE.baseUrl)
            .client(HttpClientProvider.instance.createClient())
            .addConverterFactory(FastJsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
