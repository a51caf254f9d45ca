package com.ralsario.enterprise.main.presenter

import android.support.annotation.Keep

import com.ralsario.enterprise.bean.BaseBean
import io.reactivex.functions.Consumer
import unnamed.PageChangeListener
import unnamed.ResponseConsumer

/**
 * Asks the server for the unread message count and hands it to the view; a failed request shows
 * nothing.
 */
@Keep
class MainMessageRedPointPresenter(private val view: PageChangeListener) {

    fun loadRedPoint(params: HashMap<String, String>) {
        MainMessageRedPointPresenterModel().getUnreadCount(params).subscribe(
            object : ResponseConsumer<BaseBean<Int>>() {
                override fun onSuccess(bean: BaseBean<Int>?) {
                    view.onPageChanged(bean?.data ?: 0)
                }
            },
            Consumer<Throwable> { it.printStackTrace() })
    }
}
