/*
 * Builds one log record as ordered key/value pairs and renders it as text. Two structures are kept
 * in step: kvs holds each key's current value, and keyList holds the output order that toString
 * walks. Every mutating method returns this so calls can be chained. append is the only path by
 * which entries get in, so its empty-key and empty-value rules also apply to the constructor and
 * to copy.
 */
package com.ralsario.platform.logcollector.androidsdk.collector;

import com.ralsario.platform.logcollector.androidsdk.consts.GlobalConsts;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 日志内容实体
 */
public class LogContent {
    private Map<String,String> kvs = new LinkedHashMap<String,String>();
    /**
     * Re-appending a key moves it to the end of this list, while its slot in kvs stays where it
     * was first inserted.
     */
    private List<String> keyList = new LinkedList<String>();


    private LogContent(){}
    /**
     * 构造函数
     * */
    public LogContent(String event_type, String lat, String lon){
        this.append("event_type",event_type);
        this.append("lat",lat);
        this.append("lon",lon);
    }

    /**
     * Walks the source's kvs map, so keys come back in first-insertion order; a key that was
     * re-appended in the source lands at its earlier position in the copy.
     */
    public static LogContent copy(LogContent source){
        LogContent result = new LogContent();
        result.appendKvMap(source.kvs);
        return  result;
    }

    /**
     * 增加事务相关属性
     * */
    public LogContent append(String key, String value){
        if(CheckNullUtil.isEmpty(key)){
            return this;
        }
        if(CheckNullUtil.isEmpty(value)){
            value=GlobalConsts.BLANK_PLACEHOLDER;
        }
        try{
            // Removing before adding keeps each key once. For example, append("a","1"),
            // append("b",""), append("a","2") leaves the order b,a, and toString gives "b=-
            // \001a=2 \001".
            keyList.remove(key);
            keyList.add(key);
            kvs.put(key,value);
        }catch (Throwable t){
            // never consider this exception
        }
        return this;
    }
    /**
     * 增加事务相关属性-从另外一个logconten
     * */
    public LogContent appendKvMap(Map<String,String> anotherkvs){
        try{
            for (String key : anotherkvs.keySet()){
                this.append(key,anotherkvs.get(key));
            }
        }catch (Throwable t){
            // never consider this exception
        }
        return this;
    }

    /**
     * 清除事务
     * */
    public LogContent clear(){
        keyList.clear();
        kvs.clear();
        return this;
    }

    /**
     * 清除事务中某个属性
     * */
    public LogContent remove(String key){
        if(CheckNullUtil.isNotEmpty(key)){
            keyList.remove(key);
            kvs.remove(key);
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (String key : keyList) {
            if(CheckNullUtil.isNotEmpty(key)) {
                // Each pair ends with a space and the \001 control character, the same text as
                // KV_SEPARTOR.
                sb.append(key).append("=").append(kvs.get(key)).append(" \001");
            }
        }
        return sb.toString();
    }

}
