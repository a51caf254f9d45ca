/*
 * Supplies a new HomeRepository each time this object is invoked as a function.
 */
package com.ralsario.enterprise.main.presenter

import android.support.annotation.Keep

import unnamed.HomeRepository

@Keep
object MainMessageRedPointPresenterModel : () -> HomeRepository {
    override fun invoke(): HomeRepository = HomeRepository()

}
