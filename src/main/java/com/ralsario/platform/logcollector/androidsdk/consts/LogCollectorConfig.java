package com.ralsario.platform.logcollector.androidsdk.consts;

import android.content.Context;

/**
 * SDK配置
 */
public class LogCollectorConfig {
    /** 系统APP CONTEXT */
    public static Context LogCollectorContext=null;
    /**app类型*/
    public static Object App=null;
    /**渠道*/
    public static String CHANNELID="";
    /**用户id*/
    public static String  USERID="";
    /**用户组*/
    public static String User_group="";
    /**App版本*/
    public static String  AppVersion="";
    /** 日志存储路径-根目录 */
    public static String LogFilesRootDirName="";
    /**是否内部*/
    public static Boolean isInternal= true;
    /**日志路径*/
    public static String  LogDirectory=null;
    /**gpscity_id*/
    public static String gpscityid="";
    /**chosecity_id*/
    public static String chosecityid="";
    /**debug模式 是否使用测试服务器*/
    public static boolean debug=false;

}
