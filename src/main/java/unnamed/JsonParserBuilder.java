/*
 * Produces a ResponseParser that maps JSON text onto an instance of the requested class with
 * fastjson. initialize and configure change nothing and return the same builder, so calls can be
 * chained.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;

/**
 * Builds the JSON response parser (fastjson).
 */
public class JsonParserBuilder {

    public JsonParserBuilder initialize() {
        return this;
    }

    public JsonParserBuilder configure() {
        return this;
    }

    public ResponseParser build() {
        return new ResponseParser() {
            @Override
            public Object parse(String content, Class<?> type) throws JSONException {
                try {
                    return JSON.parseObject(content, type);
                } catch (RuntimeException e) {
                    // fastjson's runtime exceptions become the checked JSONException that parse
                    // declares, keeping the message but not the cause.
                    throw new JSONException(e.getMessage());
                }
            }
        };
    }
}
