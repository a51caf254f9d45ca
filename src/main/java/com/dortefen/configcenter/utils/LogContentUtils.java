/*
 * Wraps the static log collector library behind one shared instance. init configures the
 * collector, onResume and onPause forward page lifecycle calls, and upload sends the collected
 * logs. The addLog overloads all funnel typed or string events into a single reportWidgetEvent
 * call, and the typed overloads turn a LogContentType into its event name first.
 */
package com.dortefen.configcenter.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于记录日志
 * 很多时候需要收集日志到服务端
 */

public class LogContentUtils {

    /**
     * Package-private, so callers outside this package get the instance through newInstance.
     */
    LogContentUtils() {
    }

    /**
     * The holder class is loaded, and INSTANCE built, only on the first newInstance call; class
     * initialization makes this safe across threads.
     */
    private static class SingletonHolder {
        static final LogContentUtils INSTANCE = new LogContentUtils();

        private SingletonHolder() {
        }
    }

    public static final LogContentUtils newInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化配置
     *
     * @param terminalCode 终端编码
     * @param appVersion   终端版本号
     * @param userId       用户id
     * @param cityId       地区id
     */
    public void init(Context context, String terminalCode, String appVersion, String userId, String cityId) {
        // A LogCollectorSDKException is logged and swallowed, so callers are not told that init
        // failed.
        try {
            LogCollector.init(context, AppEnum.EldaBexUserClient, terminalCode, appVersion, userId, "-", cityId, 3, true);
        } catch (LogCollectorSDKException e) {
            Log.i("tag", "e=" + e.toString());
        }
    }

    public String getDeviceId() {
        return LogCollector.getDeviceID();
    }

    public void onResume(Context context) {
        LogCollector.onResume(context, null, null);
    }

    public void onResume(Context context, String nameKey) {
        LogCollector.onResume(context, nameKey, null);
    }

    public void onPause(Context context, String nameKey) {
        LogCollector.onPause(context, nameKey, null);
    }

    /**
     * 将日志上传至服务器。
     */
    public void upload() {
        LogCollector.uploadLogzip();
    }

    public void addLog(LogContentType contentType, String key, String value) {
        if (contentType == null) {
            return;
        }
        // An empty key or value drops the event entirely rather than reporting it with a blank
        // field.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        addLog(contentType, map);
    }

    /**
     * @param contentType 日志类型
     * @param map         日志参数
     */
    public void addLog(LogContentType contentType, Map<String, String> map) {
        // Unlike the string overload, a null or empty map here drops the event.
        if (contentType == null || map == null || map.size() == 0) {
            return;
        }
        addLog(contentType.getTypeName(), map);
    }

    public void addLog(String eventId) {
        addLog(eventId, null);
    }

    /**
     * @param eventId  代表日志的类型
     * @param paramMap 日志参数
     */
    public void addLog(String eventId, Map<String, String> paramMap) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // A missing map is replaced by an empty one, so addLog(eventId) still reports the bare
        // event.
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        LogCollector.reportWidgetEvent(eventId, paramMap, "", "");
    }
}
