package com.tencent.bugly.nativecrashreport;

/**
 * Holds the same id as app_name in com.dortefen.configcenter.R$string.
 */
public final class R$string {
    public static final int app_name = 2131296319;
}
