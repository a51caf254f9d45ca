package com.ralsario.platform.logcollector.androidsdk.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ralsario.platform.logcollector.androidsdk.collector.LogContent;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.entity.AppCommonLog;
import com.ralsario.platform.logcollector.androidsdk.entity.PostResult;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;
import com.ralsario.platform.logcollector.androidsdk.util.NetUtil;
import com.ralsario.platform.logcollector.androidsdk.util.PackageInfoUtil;
import com.ralsario.platform.logcollector.androidsdk.util.UploadUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 基础公参管理器
 * kv键值形式，如：<br>
 * <li> key=value
 */
public class CommonLogManager {

    private String commonInfoString = "";

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                uploadfistOpenLog();
                break;
            default:
                break;
            }
        }

    };

    /**
     * 公参Map
     */
    Map<String, String> kvs = new LinkedHashMap<String, String>();

    CommonLogManager() {
    }

    /**
     * 追加key-value后并做了判空处理，控制没value就补一个"-"
     *
     * @param key
     * @param value
     */
    final void append(String key, String value) {
        if (!CheckNullUtil.isEmpty(key)) {
            String v = value;
            if (CheckNullUtil.isEmpty(v)) {
                v = "-";
            }
            kvs.put(key, v);
        }
    }

    public static CommonLogManager getInstance() {
        return SingleInstance.instance;
    }

    final String getmapString(Map<String, String> map) {
        // 公参
        StringBuilder commonBulider = new StringBuilder();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                commonBulider.append(entry.getKey() + "=" + entry.getValue() + " \u0001");
            }
            return commonBulider.toString();
        }
        return "";
    }

    /**
     * <b>描述： </b>判断当天后否是第一次启动  <br>
     */

    private boolean isTodayFstLaunch() {
        boolean isfirstTime = false;
        SharedPreferences sp = LogCollectorConfig.LogCollectorContext.getSharedPreferences("savedDate", Context.MODE_PRIVATE);
        String savedDate = sp.getString("savedDate", "20160830");
        Date nowDate = new Date();
        String strnowDate = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE).format(nowDate);
        if (!strnowDate.equals(savedDate)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("savedDate", strnowDate);
            editor.apply();
            isfirstTime = true;
        }
        return isfirstTime;
    }

    /**
     * 将KV对数据转换成字符串
     */
    final void transferToString() {
        commonInfoString = "58RALSARIO_APP_LOGCOLLECTOR_SDK_COMMONLOGINFO_START_SIGN \u0001" + getmapString(kvs) + "\r\n";
    }

    /**
     * 上传当天首次启动日志，失败时20秒后重试
     */
    final void uploadfistOpenLog() {

        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {

            @Override
            public void run() {
                String appList = PackageInfoUtil.getInstalledApps(LogCollectorConfig.LogCollectorContext);
                append("app_list", appList);
                LogContent log = new LogContent("click", "", "");
                String timestamp = String.valueOf(System.currentTimeMillis());
                try {
                    if (timestamp.length() > 10) {

                        timestamp = timestamp.substring(0, 10);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                log.append("event_id", "device_first_open").append("event_timestamp", timestamp);
                PostResult postResult =
                        UploadUtil.httpPostSingleLogString(URLEncoder.encode(log.toString()),
                            URLEncoder.encode(" \u0001" + getmapString(kvs) + "\r\n"));
                if (200 == postResult.getResultCode() || "1".equals(postResult.getResultString())) {
                    append("app_list", "-");
                    transferToString();
                }

                else {
                    Message message = Message.obtain();
                    message.what = 0;

                    mHandler.sendMessageDelayed(message, 1000 * 20);
                }

            }
        });
    }

    /**
     * clear all.
     */
    public void clear() {
        kvs.clear();
        commonInfoString = "";
    }

    /**
     * 获取commonInfo的静态信息字符串
     */
    public String getCommonInfoString() {
        return commonInfoString;
    }

    /**
     * 获取key-value数据
     */
    public Map<String, String> getKvs() {
        return kvs;
    }

    /**
     * 基础公共映射初始化
     *
     * @param appCommonLog
     */
    public void init(AppCommonLog appCommonLog) {

        kvs.clear();
        try {
            append("uuid", appCommonLog.getUuid());
            append("app_imei", appCommonLog.getApp_imei());
            append("user_id", appCommonLog.getUser_id());
            append("app_id", appCommonLog.getApp_id());
            append("app_version", appCommonLog.getApp_version());
            append("channel_id", appCommonLog.getChannel_id());
            append("dev_type", appCommonLog.getDev_type());
            append("log_sdk_ver", appCommonLog.getLog_sdk_ver());
            append("os", appCommonLog.getOs());
            append("app_idfa_real", "-");
            append("os_version", appCommonLog.getOs_version());
            append("res", appCommonLog.getRes());
            append("app_idfa", appCommonLog.getApp_idfa());
            append("app_idfv", appCommonLog.getApp_idfv());
            append("city_id_gps", appCommonLog.getGpscity_id());
            append("city_id_select", appCommonLog.getChosencity_id());
            append("device_id", appCommonLog.getDevice_id_cal());
            append("user_agent", appCommonLog.getUser_agent());
            append("user_group", appCommonLog.getUser_group());
            append("device_id_old", appCommonLog.getDevice_id());
            append("apn", NetUtil.findNetWorkType(LogCollectorConfig.LogCollectorContext));
            append("app_list", "-");

            transferToString();
            if (isTodayFstLaunch()) {
                uploadfistOpenLog();

            }

        }

        catch (Exception e) {

            transferToString();
        }
    }

    /**
     * The Class SingleInstance.
     */
    private static class SingleInstance {

        /** 该类的唯一实例. */
        static CommonLogManager instance = new CommonLogManager();

        /**
         * Instantiates a new single instance.
         */
        private SingleInstance() {

        }
    }

}
