package com.ralsario.enterprise.main.presenter

import unnamed.HomeRepository
import android.support.annotation.Keep

@Keep
object MainMessageRedPointPresenterModel : () -> HomeRepository {
    /**
     * Every call constructs a new HomeRepository, so callers never share one instance.
     */
    override fun invoke(): HomeRepository = HomeRepository()

}
