package com.ralsario.platform.logcollector.androidsdk.exception;

/**
 * A misuse of the SDK (a second init, a missing context or app code) or too little space to log.
 */
public class LogCollectorSDKException extends Exception {
    public LogCollectorSDKException(String message) {
        super(message);
    }

    public LogCollectorSDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
