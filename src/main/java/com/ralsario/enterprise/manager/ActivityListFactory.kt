package com.ralsario.enterprise.manager

import android.app.Activity
import unnamed.KeepAnnotation

@KeepAnnotation
object ActivityListFactory : () -> ArrayList<Activity> {
    /**
     * Each call returns a new empty list, so callers never share one list.
     */
    override fun invoke(): ArrayList<Activity> = arrayListOf()
}
