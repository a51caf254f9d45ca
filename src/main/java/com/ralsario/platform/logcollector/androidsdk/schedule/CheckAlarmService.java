/*
 * Schedules and cancels one repeating broadcast to CheckAlarmReceiver.
 */
package com.ralsario.platform.logcollector.androidsdk.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;

/**
 * The repeating alarm that has CheckAlarmReceiver upload the logs.
 */
public class CheckAlarmService {

    private static PendingIntent operation(Context context) {
        // The same request code and intent each time, so cancel() matches the alarm that
        // startAlarm() set.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, CheckAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Every given number of seconds from now on. */
    public static void startAlarm(int seconds) {
        Context context = LogCollectorConfig.LogCollectorContext;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Multiplying by 1000L keeps the sum in long: 180 seconds gives 180000 ms.
        long interval = seconds * 1000L;
        // ELAPSED_REALTIME does not wake the device. The first alarm fires one interval from now,
        // not at once.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval,
                operation(context));
    }

    public static void stopAlarm() {
        Context context = LogCollectorConfig.LogCollectorContext;
        // Without a context, no alarm can be found, so nothing happens.
        if (context != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(operation(context));
        }
    }
}
