/*
 * Stand-in for the GeTui push SDK (not served; a push server cannot be had here). It keeps the
 * registered services, the initialisation and the bound alias; messages reach the app's
 * GTIntentService only as the server would send them (a run or test builds them).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private boolean initialized;
    private String alias;
    private final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        pushService = userServiceClass;
        initialized = true;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Class<? extends Service> getPushService() {
        return pushService;
    }

    public Class<? extends GTIntentService> getIntentService() {
        return intentService;
    }

    public boolean bindAlias(Context context, String alias) {
        if (alias == null || alias.length() == 0) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public String getAlias() {
        return alias;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        feedback.add(taskId + ":" + messageId + ":" + actionId);
        return true;
    }

    /** Receipts sent so far, as taskId:messageId:actionId. */
    public List<String> getFeedback() {
        return feedback;
    }
}
