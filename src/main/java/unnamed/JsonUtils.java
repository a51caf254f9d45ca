package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 工具类
 */
public class JsonUtils {

    public static boolean debugEnabled = true;

    /**
     * 根据json格式Object获取string  （错误返回defValue）
     *
     * @param data     json格式
     * @param key      对应的key
     * @param defValue 默认值
     * @return
     */
    public static String getJsonString(JSONObject data, String key, String defValue) {
        // defValue is returned when data is null, the key is empty or absent, or getString throws.
        if (data != null && !TextUtils.isEmpty(key) && data.has(key)) {
            try {
                defValue = data.getString(key);
            } catch (JSONException e) {
                // Only controls whether the failure's stack trace is printed. The result is the
                // same either way.
                if (debugEnabled)
                    e.printStackTrace();
            }
        }
        return defValue;
    }

    /** Parses the JSON text into an object of the type, with fastjson. */
    public <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
