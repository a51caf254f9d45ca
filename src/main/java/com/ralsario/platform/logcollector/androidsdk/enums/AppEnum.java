/*
 * Lists the known client apps, each with a display name, a code string and a log root path. When
 * LogCollectorConfig.App holds one of these constants, AppCommonLog writes its getCode value into
 * app_id.
 */
package com.ralsario.platform.logcollector.androidsdk.enums;

public enum AppEnum{
    JiaZhengUserClient("家政用户端","1","jzuc5djlcs"),
    JiaZhengBusinessClient("家政商家端","2","jzbc5djlcs"),
    EldaBexUserClient("速运用户端","3","syuc5djlcs"),
    EldaBexBusinessClient("速运商家端","4","sybc5djlcs"),
    MeiJiaBusinessClient("美甲商家端","5","mjbc5djlcs"),
    BaoMuBusinessClient("保姆商家端","6","bmbc5djlcs"),
    JingJiRenBusinessClient("经纪人商家端","7","jjrbc5djlc"),
    xueyiBusinessClient("学艺商家端","8","xybc5djlc"),
    yuesaoBusinessClient("月嫂商家端","9","ysbc5djlc"),
    WuBaEldaBexEnterpriseClient("五八速运企业版","10","58syqyjlc"),
    /**
     * Codes jump from 10 to 21 and from 22 to 30, so ordinal() does not match the code.
     */
    HouseKeepingAgentClient("家政经纪人","21","hkac5djlc"),
    WuBaJiaZhengClient("58家政","22","wbjzappdjlc"),
    ayiappClient("阿姨一点通","30","aiyiappdjlc"),
    CSBIAppClient("CSBI","31","csbiappdjlc");

    // 成员变量
    private String name;
    private String code;
    /**
     * Returned by getLogRootPath; these path strings vary in length and are not derived from the
     * code.
     */
    private String logRootPath;

    // 构造方法
    private AppEnum(String name,String code,String logRootPath) {
        this.name = name;
        this.code = code;
        this.logRootPath = logRootPath ;
    }
    public String getCode(){
        return code;
    }
    public String getLogRootPath(){
        return logRootPath;
    }
    public String getName(){
        return  name;
    }
}
