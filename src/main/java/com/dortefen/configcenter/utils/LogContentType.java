/*
 * Names the event types for LogContentUtils.addLog; each constant carries the event id string that
 * is reported to the log collector.
 */
package com.dortefen.configcenter.utils;

/**
 * LogContentUtils日志
 */

public enum LogContentType {
    //根据cityId切换全量更新日志
    UPDATE_BY_CITYID("update_all_by_cityId"),
    //根据city切换全量更新日志
    UPDATE_BY_CITYNAME("update_all_by_cityName"),
    //更新用户信息
    UPDATE_USER_INFO("update_user_info"),
    //上传用户单个数据时的日志
    UPLOAD_USER_SINGLE("upload_user_single"),
    //上传用户多个数据时的日志
    UPLOAD_USER_MULTIPLE("upload_user_multiple");
    String typeName;

    LogContentType(String name) {
        typeName = name;
    }

    public String getTypeName() {
        return typeName;
    }

}
