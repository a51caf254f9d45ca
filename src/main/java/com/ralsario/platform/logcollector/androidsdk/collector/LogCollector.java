/*
 * Static logging facade. init stores the app, user and channel settings in LogCollectorConfig,
 * sets up the common log and the log file manager, and may start a periodic upload alarm. The
 * report and lifecycle methods build a LogContent record with a type, address, role, event_id, a
 * seconds timestamp and an extra_parameter field, and pass it to write. write stores a copy
 * through the file manager, retrying that manager's init. The user and city setters act only after
 * init: they rebuild the common log, write a click record and force an upload.
 */
package com.ralsario.platform.logcollector.androidsdk.collector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.consts.LogFileConsts;
import com.ralsario.platform.logcollector.androidsdk.entity.AppCommonLog;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.ralsario.platform.logcollector.androidsdk.handler.CommonLogManager;
import com.ralsario.platform.logcollector.androidsdk.handler.DJCrashHandler;
import com.ralsario.platform.logcollector.androidsdk.handler.LogFileManger;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmReceiver;
import com.ralsario.platform.logcollector.androidsdk.schedule.CheckAlarmService;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;
import com.ralsario.platform.logcollector.androidsdk.util.MobileInfoUtil;
import com.ralsario.platform.logcollector.androidsdk.util.PackageInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class LogCollector {
    private static final String TAG = LogCollector.class.getSimpleName();
    private static CommonLogManager commonInfoManager = CommonLogManager.getInstance();// 公用日志管理对象
    private static LogFileManger logFileManger = LogFileManger.getInstance();// 日志管理对象
    /**
     * This is set only at the end of a successful init. It makes initCheck refuse a second init
     * and lets the user and city setters act.
     */
    private static boolean isInitSuccess = false; // 判断init方法是否有效触发
    /**
     * The flag must be set before the four-argument init runs, because that init reads it to
     * decide on installing the crash handler. The longer overloads set it first.
     */
    private static boolean isAutoCatchException = false; // 是否自动捕获异常
    /**
     * This holds the class name of the activity last resumed or paused, as recorded by
     * autoCollectNativeload's callbacks.
     */
    static String currentActivityAlias = null;
    /**
     * The flag starts true. After uploadLogzip sets it false, a later init no longer starts the
     * periodic alarm.
     */
    private static boolean autoUpload = true;// 是否自动定时上传
    /**
     * This is the last chosen city id that was acted on, used to ignore repeats. init does not set
     * it.
     */
    private static String mChosenCityId = null;// 记录用户自由选择的城市
    /**
     * This is the last GPS city id that was acted on, used to ignore repeats. init does not set
     * it.
     */
    private static String mGpsCityId = null;// 记录GPS定位的城市
    /**
     * This records whether the file manager's init succeeded. While it is false, write retries
     * that init on each call.
     */
    private static boolean isFMInitSuccess = false;

    /**
     * 自动记录Activity的进入与离开，API 14 及以上系统有效
     */
    public static void autoCollectNativeload(Application application) {
        // Nothing is registered for a null Application or below API 14, where
        // registerActivityLifecycleCallbacks does not exist. Each call registers another callback,
        // so calling twice logs every transition twice.
        if (application != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                    // 当前日志时间戳，截取为秒
                    String event_timestamp = String.valueOf(System
                            .currentTimeMillis());
                    try {
                        // The timestamp is cut from milliseconds to seconds by keeping the first
                        // 10 digits. For example, 1234567890123 becomes 1234567890.
                        if (event_timestamp.length() > 10) {
                            event_timestamp = event_timestamp.substring(0, 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentActivityAlias = activity.getClass().getName();
                    // The address and role are written as "-". This record goes straight to write
                    // without getmapparams, so it carries no extra_parameter field.
                    LogContent logContent = new LogContent("native_load", "-",
                            "-");
                    // A resumed activity is logged as its class name plus "+IN", and a paused one
                    // as its class name plus "+OUT".
                    logContent.append("event_id", currentActivityAlias + "+IN")
                            .append("event_timestamp", event_timestamp);
                    write(logContent);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    currentActivityAlias = activity.getClass().getName();
                    // 当前日志时间戳，截取为秒
                    String event_timestamp = String.valueOf(System
                            .currentTimeMillis());
                    try {
                        if (event_timestamp.length() > 10) {
                            event_timestamp = event_timestamp.substring(0, 10);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogContent logContent = new LogContent("native_load", "-",
                            "-");
                    logContent.append("event_id", currentActivityAlias + "+OUT")
                            .append("event_timestamp", event_timestamp);
                    write(logContent);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity,
                                              Bundle savedInstanceState) {

                }
            });
        }
    }

    /**
     * 打开调试
     *
     * @return <code>true</code> 调试成功 <br>
     * 注意: 线上版本请不要调用此方法提高运行效率
     */
    public static boolean enableDebug() {
        // Only the shared debug flag changes, and the result is always true.
        LogCollectorConfig.debug = true;
        return true;
    }

    /**
     * 获取当前设备唯一ID
     *
     * @return 当前设备的ID
     */
    public static String getDeviceID() {
        return MobileInfoUtil.getUniquePsuedoID();
    }

    public static String getReplace(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        // The regex "\\/n" matches the two characters "/n", not a newline, and likewise "/r". The
        // method removes "/n", "/r", "&", "," and "#", and turns "=" into "_". For example,
        // "a=b&c,d" becomes "a_bcd". Null or empty input gives "".
        return str.replaceAll("\\/n", "").replaceAll("&", "").replaceAll("=", "_").replaceAll("\\/r", "").replaceAll(",", "").replaceAll("#", "");
    }


    /**
     * Flattens the map into "key/s_kvvalue" pairs joined by "/s_pair". For example, {a=1} gives
     * "a/s_kv1". Keys are always cleaned by getReplace. Pair order follows the map's iteration
     * order.
     */
    private static LogContent getmapparams(LogContent logContent, Map<String, String> params, boolean isbase64) {
        StringBuilder sBuilder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = getReplace(entry.getKey());
                String newValue = entry.getValue();
                if (!TextUtils.isEmpty(newValue)) {
                    // In base64 mode, a value is encoded only when it contains a separator
                    // character, and it is otherwise kept unchanged. In the other mode it is
                    // cleaned by getReplace instead.
                    if (isbase64) {
                        if (newValue.contains("=") || newValue.contains("&") || newValue.contains("#") || newValue.contains(",") ||
                                newValue.contains("/n") || newValue.contains("/r"))
                            newValue = CheckNullUtil.base64Encode(newValue);
                    } else {
                        newValue = getReplace(newValue);
                    }
                }
                // A null value is not touched above and is appended here as the text "null". An
                // empty value leaves nothing after "/s_kv".
                sBuilder.append(key + "/s_kv" + newValue + "/s_pair");
            }

            // The last "/s_pair" is cut off. This is safe because the map was non-empty, so at
            // least one pair was appended.
            logContent = logContent.append(
                    "extra_parameter",
                    sBuilder.toString().substring(0,
                            sBuilder.toString().length() - "/s_pair".length()));
        } else {
            // A null or empty map still produces the field, with the value "-".
            logContent = logContent.append("extra_parameter", "-");
        }
        return logContent;
    }


    /**
     * Log初始化
     *
     * @param context   必传,需传入当前应用的Context
     * @param appCode   必传,需要唯一固定 可以是AppEnum类型或者String字符串
     * @param userid    用户id
     * @param channelid 渠道id
     * @return <code>true</code> 初始化成功 <br>
     * <code>false</code> 初始化失败
     * @throws LogCollectorSDKException
     **/

    public static boolean init(Context context, Object appCode, String userid,
                               String channelid) throws LogCollectorSDKException {
        // initCheck returns true or throws, so a repeated init, a null context or a null appCode
        // surfaces as a LogCollectorSDKException and not as false.
        if (initCheck(context, appCode)) {
            LogCollectorConfig.LogCollectorContext = context;
            // An AppEnum supplies its own log root path. Any other appCode is cast to String and
            // used as the directory name, so a different type fails with ClassCastException.
            if (appCode instanceof AppEnum) {
                LogCollectorConfig.LogFilesRootDirName = ((AppEnum) appCode)
                        .getLogRootPath();
            } else {
                LogCollectorConfig.LogFilesRootDirName = (String) appCode;
            }
            LogCollectorConfig.App = appCode;
            LogCollectorConfig.USERID = userid;
            LogCollectorConfig.CHANNELID = channelid;
            // The version is read only after the context has been stored in the config.
            LogCollectorConfig.AppVersion = PackageInfoUtil
                    .getPackageVersion(LogCollectorConfig.LogCollectorContext);
            // 写入公用日志信息
            AppCommonLog appcommonlog = new AppCommonLog(userid, channelid);
            commonInfoManager.init(appcommonlog);
            // A failed file manager init does not fail init itself. write retries it later.
            isFMInitSuccess = logFileManger.init(context);
            if (autoUpload) {
                // The alarm is stopped before a new one starts. LOGFILE_UPLOAD_TIME holds seconds
                // when an overload has set it.
                CheckAlarmService.stopAlarm();
                CheckAlarmService
                        .startAlarm(LogFileConsts.LOGFILE_UPLOAD_TIME);
            }

            // The success flag is set before the crash handler is installed.
            isInitSuccess = true;
            if (isAutoCatchException) {
                // The crash handler is installed only when an overload set the flag before
                // delegating here.
                DJCrashHandler.init();
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 带城市、用户组、上传间隔（分钟）等参数的初始化
     */
    public static boolean init(Context context, Object appCode, String userid,
                               String channelid, String gpscityid, String user_Group, String chosecityid, int paramTime
            , boolean isAutoCaughtExceptionAsCrash) throws LogCollectorSDKException {

        // These config values are stored before initCheck runs, so they stay changed even when
        // init then throws.
        LogCollectorConfig.gpscityid = gpscityid;
        LogCollectorConfig.User_group = user_Group;
        LogCollectorConfig.chosecityid = chosecityid;
        // Any interval below 3 minutes, including 0 or a negative number, becomes 180 seconds. For
        // example, 10 minutes becomes 600.
        if (paramTime < 3) {
            // 最少不能小于3分钟
            // 默认180秒
            LogFileConsts.LOGFILE_UPLOAD_TIME = 3 * 60;
        } else {
            LogFileConsts.LOGFILE_UPLOAD_TIME = paramTime * 60;
        }
        LogCollector.isAutoCatchException = isAutoCaughtExceptionAsCrash;

        return init(context, appCode, userid, channelid);
    }


    public static boolean init(Context context, Object appCode, String userid,
                               String channelid, String gpscityid, String user_Group, boolean isAutoCaughtExceptionAsCrash) throws LogCollectorSDKException {
        LogCollectorConfig.gpscityid = gpscityid;
        LogCollectorConfig.User_group = user_Group;
        // This overload always sets the chosen city to "-" and leaves the upload interval as it
        // was.
        LogCollectorConfig.chosecityid = "-";
        LogCollector.isAutoCatchException = isAutoCaughtExceptionAsCrash;
        return init(context, appCode, userid, channelid);
    }

    /**
     * 检测参数是否合法
     *
     * @param context
     * @param appCode
     * @return <code>true</code> 合法，非法时抛出异常
     * @throws LogCollectorSDKException
     */
    @Deprecated
    private static boolean initCheck(Context context, Object appCode)
            throws LogCollectorSDKException {
        // A second init, even after the first succeeded, is rejected here.
        if (isInitSuccess) {
            throw new LogCollectorSDKException(
                    "LogCollector SDK has init, you couldn't init again !");
        }
        if (context == null) {
            throw new LogCollectorSDKException(
                    "Context may be not null, please check.");
        }
        if (appCode == null) {
            throw new LogCollectorSDKException(
                    "appCode may be not null, please check.");
        }
        return true;
    }

    /**
     * 停止记录页面 在Activity或Fragment生命周期中onPause()内调用
     *
     * @param activity 传入activity
     * @param event_id 传入自定义event_id
     * @param map      额外参数集合
     */
    public static void onPause(Context activity, String event_id,
                               Map<String, String> map) {
        // A null map is replaced, but a map passed in is changed in place and gains an "action"
        // entry.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("action", "onPause");
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogContent log = null;
        //event_id
        if (!TextUtils.isEmpty(event_id)) {
            log = new LogContent("native_load", "-",
                    "-");
            log.append("event_id", event_id).append("event_timestamp", event_timestamp);
            // The extra parameters go through getmapparams in base64 mode.
            write(getmapparams(log, map, true));
        } else if (activity != null) {
            //activity
            log = new LogContent("native_load", "-",
                    "-");
            log.append("event_id", activity.getClass().getName()).append("event_timestamp", event_timestamp);
            write(getmapparams(log, map, true));
        }

    }

    /**
     * 启动记录页面 在Activity或Fragment生命周期中onResume()内调用
     *
     * @param activity 传入activity
     * @param event_id 传入自定义event_id
     * @param map      额外参数集合
     */
    public static void onResume(Context activity, String event_id,
                                Map<String, String> map) {
        // As in onPause, a map passed in is changed in place. Here the action is "onResume", added
        // before the record is built.
        if (map == null) {
            map = new HashMap<>();
        }
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogContent log = null;
        map.put("action", "onResume");
        //event_id
        if (!TextUtils.isEmpty(event_id)) {
            log = new LogContent("native_load", "-",
                    "-");
            log.append("event_id", event_id).append("event_timestamp", event_timestamp);
            write(getmapparams(log, map, true));
        } else if (activity != null) {
            //activity
            log = new LogContent("native_load", "-",
                    "-");
            log.append("event_id", activity.getClass().getName()).append("event_timestamp", event_timestamp);
            write(getmapparams(log, map, true));
        }

    }

    /**
     * 记录app上报的错误日志
     *
     * @param event_id
     * @param map      额外参数 可空
     * @param address  可空
     * @param role     可空
     */
    public static void reportError(String event_id, Map<String, String> map,
                                   String address, String role) {
        // An empty event_id drops the report. Otherwise the id is cleaned by getReplace before
        // use.
        if (!TextUtils.isEmpty(event_id)) {
            event_id = getReplace(event_id);
        } else {
            return;
        }
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //error
        LogContent log = new LogContent("error", address,
                role);
        //event_id
        log.append("event_id", event_id).append("event_timestamp", event_timestamp);
        // Error records clean their values with getReplace rather than base64 mode, unlike every
        // other report.
        write(getmapparams(log, map, false));
    }

    /**
     * 记录H5页面 在h5加载时调用
     *
     * @param event_id 页面地址
     * @param map      额外参数集合
     * @param address  可空
     * @param role     可空
     */
    public static void reportH5load(String event_id, Map<String, String> map,
                                    String address, String role) {
        // A report with an empty event_id is dropped.
        if (TextUtils.isEmpty(event_id)) {
            return;
        }
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //h5_load
        LogContent log = new LogContent("h5_load", address,
                role);
        //event_id
        log.append("event_id", CheckNullUtil.base64Encode(event_id)).append("event_timestamp", event_timestamp);
        write(getmapparams(log, map, true));
    }

    /**
     * 记录系统上报日志
     *
     * @param event_id 系统事件标识
     * @param map      系统事件参数集合
     * @param address  可空
     * @param role     可空
     */
    public static void reportSystemLog(String event_id,
                                       Map<String, String> map, String address, String role) {
        // An empty event_id drops the report, and otherwise the id is cleaned by getReplace.
        if (!TextUtils.isEmpty(event_id)) {
            event_id = getReplace(event_id);
        } else {
            return;
        }
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //system
        LogContent log = new LogContent("system", address, role);
        //event_id
        log.append("event_id", event_id).append("event_timestamp", event_timestamp);
        write(getmapparams(log, map, true));
    }

    /**
     * 记录app上的点击事件
     *
     * @param event_id ID
     * @param map      额外参数集合 可空
     * @param address  可空
     * @param role     可空
     */
    public static void reportWidgetEvent(String event_id,
                                         Map<String, String> map, String address, String role) {
        // The event_id is used raw, without getReplace. The city and user setters call this with
        // an empty address and role.
        if (TextUtils.isEmpty(event_id)) {
            return;
        }
        //当前日志时间戳，截取为秒
        String event_timestamp = String.valueOf(System.currentTimeMillis());
        try {
            if (event_timestamp.length() > 10) {
                event_timestamp = event_timestamp.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //click
        LogContent log = new LogContent("click", address, role);
        //event_id
        log.append("event_id", event_id).append("event_timestamp", event_timestamp);
        write(getmapparams(log, map, true));
    }

    /**
     * 修改调试历史URL
     *
     * @param url
     */
    public static void setDebugPostUrl(String url) {
        GlobalConsts.Debug_POST_URL = url;
    }

    /**
     * 修改调试实时URL
     *
     * @param url
     */
    public static void setDebugRealtimePostUrl(String url) {
        GlobalConsts.Debug_REALTIME_POST_URL = url;
    }

    /**
     * 设置GPS获取的城市id
     * <p>
     * 记录后如果与上次不一致、并且不为空 则记录并自动上报
     */
    public static void setGpsCityid(String cityid) {
        // The setter acts only after init, for a non-null id other than "-" that differs from the
        // last one acted on. For example, calling it twice with "10" acts once. Because init does
        // not set mGpsCityId, the first call acts even when it repeats the id given to init.
        if (isInitSuccess && cityid != null
                && !cityid.equals(mGpsCityId) && !cityid.equals("-")) {
            LogCollectorConfig.gpscityid = cityid;
            //写入公用日志信息
            AppCommonLog appcommonlog = new AppCommonLog(
                    LogCollectorConfig.USERID, LogCollectorConfig.CHANNELID);
            // The common log is rebuilt from the stored user and channel ids after gpscityid has
            // been updated, and then written out.
            commonInfoManager.init(appcommonlog);
            writeCommonLogInfo();
            // The id is remembered only after the common log is written, and that remembered id is
            // what the repeat check compares against.
            mGpsCityId = cityid;
            //自定义ID
            reportWidgetEvent("city_id_gps_change", null, "", "");
            // Each accepted change ends with a forced upload, which also turns the periodic alarm
            // off.
            uploadLogzip();
        }
    }

    /**
     * 修改历史URL
     *
     * @param url
     */
    public static void setPostUrl(String url) {
        GlobalConsts.POST_URL = url;
    }

    /**
     * 修改实时URL
     *
     * @param url
     */
    public static void setRealtimePostUrl(String url) {
        GlobalConsts.REALTIME_POST_URL = url;
    }

    /**
     * 登录修改userid
     */
    public static void setUserid(String userid) {

        // Acts only after init and a non-null userid. There is no repeat check, so every call logs
        // and uploads. The id is kept in LogCollectorConfig.USERID, from which the city setters
        // rebuild AppCommonLog.
        if (isInitSuccess && userid != null) {
            LogCollectorConfig.USERID = userid;
            //写入公用日志信息
            AppCommonLog appcommonlog = new AppCommonLog(
                    userid, LogCollectorConfig.CHANNELID);
            // Any non-null userid rebuilds the common log with the new id and the stored channel
            // id before the write.
            commonInfoManager.init(appcommonlog);
            writeCommonLogInfo();
            //自定义ID
            reportWidgetEvent("user_id_change", null, "", "");

            uploadLogzip();
        } else {
            return;
        }
    }

    /**
     * 设置用户自由选择的城市id
     * <p>
     * 记录后如果与上次不一致、并且不为空 则记录并自动上报
     */
    public static void setchosenCityid(String cityid) {
        // The same rules as setGpsCityid apply, tracked through mChosenCityId. The overloads of
        // init that set chosecityid do not set mChosenCityId, so the first call after init acts
        // even when it repeats that id.
        if (isInitSuccess && cityid != null
                && !cityid.equals(mChosenCityId) && !cityid.equals("-")) {
            LogCollectorConfig.chosecityid = cityid;
            //写入公用日志信息
            AppCommonLog appcommonlog = new AppCommonLog(
                    LogCollectorConfig.USERID, LogCollectorConfig.CHANNELID);
            commonInfoManager.init(appcommonlog);
            writeCommonLogInfo();
            mChosenCityId = cityid;
            reportWidgetEvent("city_id_select_change", null, "", "");
            // 触发日志打包上传
            uploadLogzip();
        }
    }

    /**
     * 触发日志文件打包
     */
    public static void uploadLogzip() {
        // 停止定时任务，通过广播触发上传
        try {
            // After a forced upload the periodic alarm is off. In this class startAlarm runs only
            // inside init, and only while autoUpload is true, so the alarm does not come back from
            // here.
            autoUpload = false;
            CheckAlarmService.stopAlarm();
            Intent intent = new Intent(LogCollectorConfig.LogCollectorContext,
                    CheckAlarmReceiver.class);
            // The upload itself is triggered by broadcasting to CheckAlarmReceiver. Any exception,
            // such as one from a context that is not yet set, is printed and swallowed.
            LogCollectorConfig.LogCollectorContext.sendBroadcast(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 将日志记录到缓存文件内
     *
     * @param content
     */
    @Deprecated
    public static void write(LogContent content) {
        try {
            // While the file manager is not ready, a call retries its init, and writes the content
            // passed in once the init succeeds.
            if (isFMInitSuccess) {
                if (content != null) {
                    // What gets written is a copy made by LogContent.copy, not the object passed
                    // in.
                    LogContent logContent = LogContent.copy(content);
                    logFileManger.writeLog(logContent);
                }
            } else {
                isFMInitSuccess = logFileManger
                        .init(LogCollectorConfig.LogCollectorContext);
                if (isFMInitSuccess && content != null) {
                    // A null content still triggers the init retry but writes nothing.
                    logFileManger.writeLog(LogContent.copy(content));
                }
            }
        } catch (Throwable e) {
            // Every Throwable is logged and swallowed, so a failed write never reaches the caller.
            LCLog.e(TAG, "LogCollector.write exception", e);
        }
    }

    /**
     * 将AppCommonLog记录到缓存文件内
     */
    public static void writeCommonLogInfo() {
        // The common log is written as the CommonLogManager currently holds it, so callers init it
        // first.
        logFileManger.writeCommonLogInfo();
    }
}
