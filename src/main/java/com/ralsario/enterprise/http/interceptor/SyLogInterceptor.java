package com.ralsario.enterprise.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs the app's requests and answers to logcat (tag "SyHttp"), as much as the level says:
 * BODY logs the lines, headers and bodies.
 */
public class SyLogInterceptor implements Interceptor {
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.d("SyHttp", message);
        }
    });

    public SyLogInterceptor setLevel(Level level) {
        logger.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }
}
