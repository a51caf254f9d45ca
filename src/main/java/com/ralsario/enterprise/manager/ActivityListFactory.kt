/*
 * Returns a new, empty mutable list of activities on each invocation.
 */
package com.ralsario.enterprise.manager

import android.app.Activity
import android.support.annotation.Keep

@Keep
object ActivityListFactory : () -> ArrayList<Activity> {
    override fun invoke(): ArrayList<Activity> = arrayListOf()
}
