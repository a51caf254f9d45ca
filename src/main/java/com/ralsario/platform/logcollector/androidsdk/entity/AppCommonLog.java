/*
 * Gathers the common header fields that describe the device, app and user for uploaded logs. The
 * constructor fills most fields at once from three sources: its arguments, the static
 * LogCollectorConfig settings, and MobileInfoUtil lookups against
 * LogCollectorConfig.LogCollectorContext, so that configuration must be set before an instance is
 * made. Several lookups are wrapped so that an exception yields the "-" placeholder instead. The
 * remaining fields keep their empty-string defaults until a caller sets them through the setters.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;
import com.ralsario.platform.logcollector.androidsdk.util.MobileInfoUtil;

import java.util.UUID;

public class AppCommonLog {
    /**
     * Regenerated in each constructor call, so two headers built back to back carry different
     * values.
     */
    public String uuid = ""; //客户端生成值
    public String app_imei = ""; ///IMEI
    public String app_mac = ""; ///MAC 地址
    public String app_id = ""; ///app 类型编号
    public String os = ""; ///操作系统
    public String res = ""; ///分辨率
    public String app_idfa = ""; ///IDFA
    public String device_id = ""; ////imei
    public String app_idfv = "";
    public String os_version = ""; /// 操作系统版本
    /**
     * Left empty by the constructor, as are client_ip and apn; these change only through their
     * setters.
     */
    public String uploadtime = ""; /// 客户端上传日志时间
    public String client_ip = ""; /// 客户端IP
    public String app_version = ""; /// app 版本
    public String gpscity_id = ""; /// gps定位城市编号
    public String chosencity_id = ""; /// 用户选择的城市编号
    public String user_agent = ""; /// user-agent
    public String dev_type = ""; /// 设备型号
    public String user_id = ""; /// 用户ID
    public String user_group = ""; /// 用户分组
    public String log_sdk_ver = ""; /// SDK 版本号
    public String apn = ""; /// 2g 3g wifi 等
    public String channel_id = ""; /// 渠道ID 如：baidu
    public String device_id_cal = ""; /// 计算得到的设备ID
    public String getApn()
    {
        return apn;
    }
    public String getApp_id()
    {
        return app_id;
    }
    public String getApp_idfa()
    {
        return app_idfa;
    }
    public String getApp_idfv()
    {
        return app_idfv;
    }
    public String getApp_imei()
    {
        return app_imei;
    }
    public String getApp_mac()
    {
        return app_mac;
    }
    public String getApp_version()
    {
        return app_version;
    }
    public String getChannel_id()
    {
        return channel_id;
    }
    public String getChosencity_id()
    {
        return chosencity_id;
    }
    public String getClient_ip()
    {
        return client_ip;
    }
    public String getDev_type()
    {
        return dev_type;
    }
    public String getDevice_id()
    {
        return device_id;
    }
    public String getDevice_id_cal()
    {
        return device_id_cal;
    }
    public String getGpscity_id()
    {
        return gpscity_id;
    }
    public String getLog_sdk_ver()
    {
        return log_sdk_ver;
    }
    public String getOs()
    {
        return os;
    }
    public String getOs_version()
    {
        return os_version;
    }
    public String getRes()
    {
        return res;
    }
    public String getUploadtime()
    {
        return uploadtime;
    }
    public String getUser_agent()
    {
        return user_agent;
    }
    public String getUser_group()
    {
        return user_group;
    }
    public String getUser_id()
    {
        return user_id;
    }
    public String getUuid()
    {
        return uuid;
    }
    public void setApn(String apn)
    {
        this.apn = apn;
    }
    public void setApp_id(String app_id)
    {
        this.app_id = app_id;
    }
    public void setApp_idfa(String app_idfa)
    {
        this.app_idfa = app_idfa;
    }
    public void setApp_idfv(String app_idfv)
    {
        this.app_idfv = app_idfv;
    }
    public void setApp_imei(String app_imei)
    {
        this.app_imei = app_imei;
    }
    public void setApp_mac(String app_mac)
    {
        this.app_mac = app_mac;
    }
    public void setApp_version(String app_version)
    {
        this.app_version = app_version;
    }
    public void setChannel_id(String channel_id)
    {
        this.channel_id = channel_id;
    }
    public void setChosencity_id(String chosencity_id)
    {
        this.chosencity_id = chosencity_id;
    }
    public void setClient_ip(String client_ip)
    {
        this.client_ip = client_ip;
    }
    public void setDev_type(String dev_type)
    {
        this.dev_type = dev_type;
    }
    public void setDevice_id(String device_id)
    {
        this.device_id = device_id;
    }
    public void setDevice_id_cal(String device_id_cal)
    {
        this.device_id_cal = device_id_cal;
    }
    public void setGpscity_id(String gpscity_id)
    {
        this.gpscity_id = gpscity_id;
    }
    public void setLog_sdk_ver(String log_sdk_ver)
    {
        this.log_sdk_ver = log_sdk_ver;
    }
    public void setOs(String os)
    {
        this.os = os;
    }
    public void setOs_version(String os_version)
    {
        this.os_version = os_version;
    }
    public void setRes(String res)
    {
        this.res = res;
    }
    public void setUploadtime(String uploadtime)
    {
        this.uploadtime = uploadtime;
    }
    public void setUser_agent(String user_agent)
    {
        this.user_agent = user_agent;
    }
    public void setUser_group(String user_group)
    {
        this.user_group = user_group;
    }
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
    /**
     * Reads the static config at call time, so later changes to LogCollectorConfig do not reach an
     * instance that already exists.
     */
    public AppCommonLog(String userId, String channelid) {
        // userId is stored as given, without the emptiness check that the channel id gets below.
        setUser_id(userId);
        // An empty channel id is skipped, leaving channel_id at its empty default rather than the
        // placeholder.
        if(CheckNullUtil.isNotEmpty(channelid)){
            this.setChannel_id(channelid);
        }
        setApp_imei(MobileInfoUtil.getImei(LogCollectorConfig.LogCollectorContext));
        // app_idfa holds the IMEI only briefly; it is overwritten with the placeholder further
        // down, so its final value is always "-".
        setApp_idfa(app_imei);
        // App may be an AppEnum, whose code is used, or a raw String; any other type, including
        // null, leaves app_id empty.
        if (LogCollectorConfig.App instanceof AppEnum)
        {
            setApp_id(((AppEnum) LogCollectorConfig.App).getCode());
        }
        else if (LogCollectorConfig.App instanceof String)
        {
            setApp_id((String) LogCollectorConfig.App);
        }
        setApp_version(LogCollectorConfig.AppVersion);
        // Each wrapped lookup falls back to "-" when it throws, so one unreadable device property
        // does not abort the whole header.
        try
        {
            setDev_type(MobileInfoUtil.getDeviceModel());
        }
        catch (Exception e)
        {
            setDev_type(GlobalConsts.BLANK_PLACEHOLDER);

        }
        setLog_sdk_ver(GlobalConsts.SDK_VERSION);
        setOs("Android");
        try
        {
            setOs_version(MobileInfoUtil.getVersionRelease());
        }
        catch (Exception e)
        {
            setOs_version(GlobalConsts.BLANK_PLACEHOLDER);

        }
        try
        {
            // Stored as width*height; for example, a width of 1080 and a height of 1920 give
            // "1080*1920". If either lookup throws, the whole value becomes "-".
            setRes(MobileInfoUtil.getWidth(LogCollectorConfig.LogCollectorContext)+ "*" + MobileInfoUtil.getHeight(LogCollectorConfig.LogCollectorContext));
        }
        catch (Exception e)
        {
            setRes(GlobalConsts.BLANK_PLACEHOLDER);
        }
        // A random UUID with its four hyphens stripped, leaving 32 hex characters.
        this.setUuid(UUID.randomUUID().toString().replaceAll("\\-",""));
        setApp_idfa(GlobalConsts.BLANK_PLACEHOLDER);
        setApp_idfv(GlobalConsts.BLANK_PLACEHOLDER);
        // device_id mirrors the IMEI read earlier, so both fields carry the same value.
        setDevice_id(getApp_imei());
        setDevice_id_cal(MobileInfoUtil.getUniquePsuedoID());
        try{
            setUser_agent(MobileInfoUtil.getuser_agent(LogCollectorConfig.LogCollectorContext));
        }catch (Exception e){
            setUser_agent(GlobalConsts.BLANK_PLACEHOLDER);
        }
        // City ids and the user group are copied as they stand in LogCollectorConfig at this
        // moment.
        setChosencity_id(LogCollectorConfig.chosecityid);
        setUser_group(LogCollectorConfig.User_group);
        setGpscity_id(LogCollectorConfig.gpscityid);
    }
}
