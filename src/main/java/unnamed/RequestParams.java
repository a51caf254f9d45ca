package unnamed;

import java.util.LinkedHashMap;

/**
 * The version check's query parameters.
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
