/*
 * String helpers for URLs: reading one query value, appending key=value pieces under two different
 * rules, and parsing a query into a map. parseQuery decodes UTF-8, but neither appendParams
 * overload encodes what it appends.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    public static String getQueryParameter(String url, String key) {
        // Returns an empty string for a null URL, for no '?' after the first character, or for a
        // parse error. Otherwise it returns Uri's value, which is null for an absent key. For
        // example, "a?b=1" with key b gives "1".
        String ret = "";
        if (url != null) {
            try {
                if (url.indexOf("?") > 0)
                    ret = Uri.parse(url).getQueryParameter(key);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 此种方法是拼接参数的时候，校验参数是否已存在，存在则不添加
     *
     * @param path   to append params to
     * @param params to append to url
     * @return url + query parameters
     */
    public static String appendParams(String path, final String... params) {
        final String paramDelimiter = "&";
        final String questionDelimiter = "?";

        // An empty path yields null instead of the path.
        if (StringCheckUtils.isEmpty(path)) {
            return null;
        }

        if (params.length > 0) {
            String resultPath = path;
            for (String param : params) {
                // The key before '=' is skipped when the query already has it. Example: "/a?x=1"
                // plus "y=2" gives "/a?x=1&y=2", while "x=3" is skipped.
                String key = param.split("=")[0] + "=";
                if (!resultPath.contains(questionDelimiter + key) && !resultPath.contains(paramDelimiter + key)) {
                    if (resultPath.contains(questionDelimiter)) {
                        resultPath = resultPath + paramDelimiter + param;
                    } else {
                        resultPath = resultPath + questionDelimiter + param;
                    }
                }
            }
            return resultPath;
        } else {
            // With no params, the path comes back unchanged.
            return path;
        }
    }

    /**
     * 解析url链接？后面的参数
     */
    public static Map<String, Object> parseQuery(String query) {
        try {
            Map<String, Object> map = new HashMap<>();
            // Only the text between the first and second '?' is read, and a string without '?'
            // gives an empty map.
            String[] ps = query.split("\\?");
            if (ps.length > 1) {
                String[] params = ps[1].split("&");
                for (String param : params) {
                    // The value is the piece after the first '=' up to the next one, so "a=b=c"
                    // maps a to "b". A bare "a" maps to an empty string, and a repeated key keeps
                    // its last value.
                    String[] kvs = param.split("=");
                    map.put(URLDecoder.decode(kvs[0], "UTF-8"), kvs.length > 1 ? URLDecoder.decode(kvs[1], "UTF-8") : "");
                }
            }
            return map;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support, so this branch exists only
            // to satisfy the checked exception.
            throw new AssertionError(e);
        }
    }

    public static String appendParams(String url, Map<Object, Object> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            // A slash ends a path, never a query's last value.
            if (!url.endsWith("/") && !url.contains("?")){
                url = url + "/";
            }
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                if (url.contains("?")){
                    url = url + "&" + entry.getKey() + "=" + entry.getValue();
                } else {
                    url = url + "?" + entry.getKey() + "=" + entry.getValue();
                }
            }
            return url;
        }
    }
}
