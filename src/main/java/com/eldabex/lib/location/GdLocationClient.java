/*
 * Adapts the AMap location SDK to the SyLocationClient contract. startLocation builds an AMap
 * client from the inherited option, and the listener made in the constructor turns each AMap fix
 * into a SyLocation for the inherited listener. Both inherited fields must be set before
 * startLocation runs, which realLocation in the base class does. On Android O and later the client
 * also runs as background location under a notification whose channel is created once per
 * instance. startLocation calls stopLocation first, so the client from an earlier start on this
 * instance is detached before the new one begins.
 */
package com.eldabex.lib.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;

public class GdLocationClient extends SyLocationClient {

    private Context context;

    private AMapLocationClient aMapLocationClient;

    private AMapLocationListener aMapLocationListener;

    private NotificationManager notificationManager = null;
    /**
     * Set after the first channel creation so later starts on the same instance reuse the channel
     * instead of creating it again.
     */
    boolean isCreateChannel = false;
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";

    public GdLocationClient(Context context) {
        this.context = context;
        // One listener object serves every AMap client this instance creates, so stopLocation can
        // unregister it from whichever client is current.
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                VdsAgent.onLocationChanged(this, amapLocation);
                // Fixes that arrive while no listener is set are dropped.
                if (locationListener != null) {
                    SyLocation syLocation = new SyLocation();
                    // AMap reports GCJ-02 coordinates. BD converts them, GD passes them through,
                    // and any other coordinate value leaves latitude and longitude unset.
                    if (locationClientOption.getCoordinate() == SyLocationClientOption.COORDINATE_BD) {
                        // The converter returns longitude at index 0 and latitude at index 1,
                        // which is why the indices look swapped here.
                        Double[] coordinate = SyCoordinateConversionUtil.gcj02ToBd09(amapLocation.getLongitude(), amapLocation.getLatitude());
                        syLocation.setLatitude(coordinate[1]);
                        syLocation.setLongitude(coordinate[0]);
                    } else if (locationClientOption.getCoordinate() == SyLocationClientOption.COORDINATE_GD) {
                        syLocation.setLatitude(amapLocation.getLatitude());
                        syLocation.setLongitude(amapLocation.getLongitude());
                    }
                    // Error code and info are copied for failed fixes too, so a failure reaches
                    // the caller through the same callback as a success.
                    syLocation.setErrorCode(amapLocation.getErrorCode());
                    syLocation.setErrorInfo(amapLocation.getErrorInfo());

                    syLocation.setAddress(amapLocation.getAddress());
                    syLocation.setCityName(amapLocation.getCity());
                    syLocation.setCityCode(amapLocation.getCityCode());
                    syLocation.setCountryName(amapLocation.getCountry());
                    // Bearing, accuracy and speed are floats widened to double; accuracy is stored
                    // as the radius.
                    syLocation.setDirection((double) amapLocation.getBearing());
                    syLocation.setDistrict(amapLocation.getDistrict());
                    syLocation.setLocationDetail(amapLocation.getLocationDetail());
                    syLocation.setProvince(amapLocation.getProvince());
                    syLocation.setRadius((double) amapLocation.getAccuracy());
                    syLocation.setSatelliteNumber(amapLocation.getSatellites());
                    syLocation.setSpeed((double) amapLocation.getSpeed());
                    syLocation.setTimestamp(amapLocation.getTime());
                    syLocation.setStreetNumber(amapLocation.getStreetNum());
                    syLocation.setStreet(amapLocation.getStreet());
                    locationListener.onLocationChanged(syLocation);
                }
            }
        };
    }

    private Notification buildNotification() {
        // Below O nothing is built and null is returned; startLocation only calls this on O and
        // later.
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name is the channel id, and its hashCode is the notification id used in
            // startLocation.
            String channelId = context.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            Notification.Builder builder = new Notification.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.v3_icon)
                    .setContentTitle("")
                    .setContentText("正在努力定位中")
                    .setWhen(System.currentTimeMillis());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
        }
        return notification;
    }

    @Override
    public void startLocation() {
        // Each start stops the AMap client of the last start, then creates a new one in the field.
        stopLocation();
        aMapLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption clientOptions = new AMapLocationClientOption();
        clientOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A positive interval gives repeated fixes at that interval. Zero or negative, including
        // the default -1, asks for a single fix with the once-latest flag also set.
        if (locationClientOption.getInterval() > 0) {
            clientOptions.setInterval(locationClientOption.getInterval());
        } else {
            clientOptions.setOnceLocation(true);
            clientOptions.setOnceLocationLatest(true);
        }
        clientOptions.setHttpTimeOut(locationClientOption.getHttpTimeOut());
        // With the cache off, each fix comes from a fresh request rather than a stored result.
        clientOptions.setLocationCacheEnable(false);
        aMapLocationClient.setLocationOption(clientOptions);
        // The listener is registered before startLocation so the first fix is not missed.
        aMapLocationClient.setLocationListener(aMapLocationListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Derived from the package name, so every start uses the same notification id.
            int id = context.getPackageName().hashCode();
            aMapLocationClient.enableBackgroundLocation(id, buildNotification());
        }
        aMapLocationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        // Null before the first start. After a stop the field still holds the stopped client, so a
        // second stop repeats both calls on it.
        if (aMapLocationClient != null) {
            aMapLocationClient.unRegisterLocationListener(aMapLocationListener);
            aMapLocationClient.stopLocation();
        }
    }
}
