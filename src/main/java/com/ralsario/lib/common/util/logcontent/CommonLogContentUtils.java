/*
 * Sends log events to LogCollector through a single enum instance. Each method drops the call on
 * missing input, reads the stored latitude and longitude through SpUtils and passes them to a
 * LogCollector report method. Exceptions are caught, so a failed report never reaches the caller.
 */
package com.ralsario.lib.common.util.logcontent;

import android.content.Context;
import android.text.TextUtils;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;

import java.util.Map;

import unnamed.SpUtils;

/**
 * 日志收集类
 */
public enum CommonLogContentUtils {

    /**
     * Being the only constant, this makes the class a singleton, reached as
     * CommonLogContentUtils.INSTANCE.
     */
    INSTANCE;

    /**
     * 提交用户异常日志
     */
    public void addLogError(Context context, CommonLogContentType type, Map<String, String> value) {
        // A null tag or a null or empty map sends nothing and reports no error.
        if (type == null || value == null || value.size() == 0)
            return;

        try {
            String lat = SpUtils.getLatitude(context);
            String lng = SpUtils.getLongitude(context);

            LogCollector.reportError(type.getTypeName(), value, lat, lng);

        } catch (Exception e) {

        }
    }

    /**
     * 提交H5网页端页面日志
     */
    public void addLogH5(Context context, String url, Map<String, String> value) {
        // TextUtils.isEmpty treats null and "" the same, so either kind of URL skips the report.
        if (TextUtils.isEmpty(url) || value == null || value.size() == 0)
            return;

        try {
            String lat = SpUtils.getLatitude(context);
            String lng = SpUtils.getLongitude(context);

            LogCollector.reportH5load(url, value, lat, lng);

        } catch (Exception e) {

        }
    }

    /**
     * 提交用户事件日志
     */
    public void addLogNative(Context context, CommonLogContentType type, Map<String, String> value) {
        if (type == null || value == null || value.size() == 0)
            return;

        try {
            String lat = SpUtils.getLatitude(context);
            String lng = SpUtils.getLongitude(context);

            LogCollector.reportWidgetEvent(type.getTypeName(), value, lat, lng);

        } catch (Exception e) {
            // Among the four methods, only this one prints the caught exception.
            e.printStackTrace();
        }
    }

    /**
     * 提交用户事件日志
     */
    public void addLogNative(Context context, String eventType, Map<String, String> value) {
        // Only null is checked here, so an empty eventType string is still sent.
        if (eventType == null || value == null || value.size() == 0)
            return;

        try {
            LogCollector.reportWidgetEvent(eventType, value,
                    SpUtils.getLatitude(context),
                    SpUtils.getLongitude(context));
        } catch (Exception e) {

        }
    }

}
