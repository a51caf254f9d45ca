/*
 * Splits the raw text on ';' and matches each part by key prefix. It then takes the value after
 * the key, minus one pair of surrounding braces. Missing parts leave status 0 and memo and result
 * "".
 */
package com.ralsario.pay.alipay;

import android.text.TextUtils;

/**
 * The Alipay SDK's answer, "resultStatus={9000};memo={...};result={...}", read into its parts.
 */
public class Result {
    private int status;
    private String memo = "";
    private String result = "";

    public Result(String rawResult) {
        // Null or empty input keeps all three defaults.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each part is matched on its own. A ';' inside a value starts a new part, which matches
        // no key and is dropped.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = valueOf(part, "resultStatus=");
                // For "resultStatus={9000}" the value is "9000", giving 9000; "{abc}" gives 0. The
                // isEmpty check matters because isDigitsOnly("") is true, and parseInt("") would
                // throw.
                status = TextUtils.isDigitsOnly(value) && !value.isEmpty() ? Integer.parseInt(value) : 0;
            } else if (part.startsWith("memo=")) {
                memo = valueOf(part, "memo=");
            } else if (part.startsWith("result=")) {
                result = valueOf(part, "result=");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String value = part.substring(key.length());
        // Braces are removed only as a pair, so "{9000" keeps its brace.
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public int getStatus() {
        return status;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
