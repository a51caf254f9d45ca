package unnamed;

import org.json.JSONException;

/**
 * Turns a response body into an object of the given type.
 */
public interface ResponseParser {
    Object parse(String content, Class<?> type) throws JSONException;
}
