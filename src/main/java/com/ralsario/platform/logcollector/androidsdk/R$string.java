package com.ralsario.platform.logcollector.androidsdk;

/**
 * Resource ids are referenced by name only. The numeric value is generated and must not be
 * hard-coded elsewhere.
 */
public final class R$string {
    /**
     * <p>This is the string value of <code>app_name</code>.</p>
     */
    public static final int app_name = 2131296319;
}
