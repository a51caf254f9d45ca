package com.ralsario.enterprise.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service in which the push SDK keeps its connection; the app registers it at start.
 */
public class GeTuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
