/*
 * Builds the map returned to JavaScript: getMap always puts a "result" entry of "success" or
 * "failed", and adds a "data" entry only when the business data is non-null.
 */
package com.eldabex.weex.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一封装返回给js的结果参数
 */
public class SyWxResultData {

    private static final String RESULT_KEY = "result";
    private static final String DATA_KEY = "data";

    private String getResult(boolean isSuccess) {
        return isSuccess ? "success" : "failed";
    }

    /**
     * map形式封装返回结果
     *
     * @param isSuccess true为成功，false为失败
     * @param data      返回的业务数据
     * @return 包含result和data的map
     */
    public Map getMap(boolean isSuccess, Object data) {
        Map map = new HashMap();
        map.put(RESULT_KEY, getResult(isSuccess));
        // Null data leaves the "data" key out entirely, so getMap(false, null) yields just
        // {result=failed}.
        if (data != null) {
            map.put(DATA_KEY, data);
        }
        return map;
    }
}
