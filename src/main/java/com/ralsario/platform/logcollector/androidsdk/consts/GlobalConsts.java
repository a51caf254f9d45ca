/*
 * Holds constants shared across the SDK: the UTF-8 charset, the pair separator, marker strings,
 * zip naming, the form field names used when posting uploads, the placeholder for blank values,
 * storage subdirectory prefixes and the upload endpoints. The endpoint getters choose between a
 * release and a test address by reading LogCollectorConfig.debug on each call, so changing that
 * flag takes effect on the next request.
 */
package com.ralsario.platform.logcollector.androidsdk.consts;

import java.nio.charset.Charset;

public class GlobalConsts {
    /** 编码格式 UTF-8 */
    public static final Charset CHARSET                       = Charset.forName("UTF-8");
    /** 固定kv  pair 固定字段分隔符*/
    public static final String KV_SEPARTOR                    =" \001";
    /** 用户公共信息头与用户自定义部分间的分隔符 */
    public static final String COMMONLOGINFOSTARTSIGN         = "58RALSARIO_APP_LOGCOLLECTOR_SDK_COMMONLOGINFO_START_SIGN";
    /** 打包生成的zip文件注释内容-用户机型等其他信息 */
    public static final String ZIPFILE_COMMENT                = "58RALSARIO_APP_LOGCOLLECTOR_SDK_ZIP_COMMENT";
    /** 打包生成ZIP文件的命名后缀 */
    public static final String ZIPFILE_SUFFIX                 = ".zip";
    /** SDK版本号 */
    public static final String SDK_VERSION                    = "2.2.4";
    /** 打包生成ZIP文件的通信上传 上传表单表单项：文件名表单项 */
    public static final String POST_FILENAME_IN_FORM          = "zipFile";
    /** 打包生成ZIP文件的通信上传 上传表单表单项：appID表单项 */
    public static final String POST_APPIDNAME_IN_FORM         = "appId";
    /** 打包生成ZIP文件的通信上传 上传表单表单项：SDK版本表单项 */
    public static final String POST_SDKVERNAME_IN_FORM        = "sdkVer";
    /** 打包生成ZIP文件的通信上传 上传表单表单项：上传时间ID表单项 */
    public static final String POST_UPLOADTIME_IN_FORM        = "uploadTime";
    /** 打包生成ZIP文件的通信上传 上传表单表单项：公共信息表单项 */
    public static final String POST_COMMON_STR                = "commonstr";
    /** 打包生成ZIP文件的通信上传 上传POST String 实时日志的上传数据内容 */
    public static final String POST_POSTSTRING_IN_FORM                = "pstr";

    /** 常用实体默认替换值 */
    public static final String BLANK_PLACEHOLDER              = "-";
    /**  POST 返回值SUCESS value */
    public static final String POST_SUCESS_VALUE              = "1";
    /**  日志存储根目录名-arrays数据子目录前缀 */
    public static final String s_kv                           = "/s_kv";
    /**  日志存储根目录名-pair数据子目录前缀 */
    public static final String s_pair                         = "/s_pair";

    //POST TO 地址
    public static String POST_URL = "http://applog.logsdk.example/apk/uplog/";
    /**
     * The four endpoint fields are not final, so callers can reassign them at runtime; the getters
     * below always read the current value.
     */
    public static String Debug_POST_URL = "http://applog.logsdk-test.example/apk/uplog/";
    public static String REALTIME_POST_URL = "http://applog.logsdk.example/apk/rt/";
    public static String Debug_REALTIME_POST_URL = "http://applog.logsdk-test.example/apk/rt/";

    /**
     * Evaluated on every call rather than cached, so the result follows the debug flag at the
     * moment it is asked for.
     */
    public static String getPOST_URL(){
        return LogCollectorConfig.debug? Debug_POST_URL:POST_URL;
    }
    /**
     * Makes the same debug-flag choice as getPOST_URL, but between the two real-time addresses.
     */
    public static String getREALTIME_POST_URL(){
        return LogCollectorConfig.debug? Debug_REALTIME_POST_URL:REALTIME_POST_URL;
    }
}
