package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class UrlUtils2 {
    public static String appendParams(String url, Map<Object, Object> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            // A slash ends a path, never a query's last value.
            if (!url.endsWith("/") && !url.contains("?")){
                url = url + "/";
            }
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                // Keys and values are not encoded. Map iteration order sets the parameter order.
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
