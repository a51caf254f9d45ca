/*
 * Tests location features under Robolectric, with a shadowed Geocoder and a shadowed last-known
 * GPS fix. It checks that the Weex MapModule answers a fix with its city and caches that city. It
 * checks that LocationHelper sends a request without permission to SyLocationPermissionActivity
 * and that a denial answers error code 12. It also checks that LocationHelper's place search turns
 * geocoder addresses into PoiResults. Asynchronous answers are collected in lists and awaited by
 * idling the main looper.
 */
package com.eldabex.lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ralsario.enterprise.weex.module.MapModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CityCacheManager;
import unnamed.LocationHelper;
import unnamed.PoiResult;
import unnamed.PoiSearchListener;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.PlacesGeocoder.class)
public class LocationTest {

    /** A geocoder whose answers the test sets, for every Geocoder the app makes. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Static because Robolectric makes a new shadow for each Geocoder. Swapping this list
         * changes what every geocoder returns, and since it outlives a single test, setUp resets
         * it.
         */
        static List<Address> places = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }

        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(places);
        }
    }

    private Application app;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Records one-shot and keep-alive answers in the same list, so tests count answers whichever
     * form the module uses.
     */
    private final JSCallback recorder = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    @Before
    public void setUp() {
        // Before each test, the geocoder is reset to a single address with locality, feature name
        // and coordinates, which the assertions below read back.
        app = RuntimeEnvironment.getApplication();
        Address beijing = new Address(Locale.CHINA);
        beijing.setLocality("北京市");
        beijing.setFeatureName("天安门");
        beijing.setLatitude(39.9);
        beijing.setLongitude(116.4);
        PlacesGeocoder.places = Collections.singletonList(beijing);
    }

    /**
     * Grants both location permissions, enables GPS and sets its last known location, stamped with
     * the current time.
     */
    private void setFix(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Looks the module class up by its registered name "MapModule" and instantiates it
     * reflectively. The module needs a WXSDKInstance, so a new one is attached.
     */
    private MapModule mapModule() throws Exception {
        MapModule module = (MapModule) WXSDKEngine.getModuleClass("MapModule").newInstance();
        module.mWXSDKInstance = new WXSDKInstance(app);
        return module;
    }

    /**
     * Polls up to 100 times with 20 ms sleeps (about 2 s), stopping early once the list reaches
     * count.
     */
    private void waitFor(List<?> list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theWeexModuleAnswersTheFixAndCachesTheCityThenAnswersFromTheCache() throws Exception {
        setFix(39.9, 116.4);
        mapModule().getLocation(recorder);
        waitFor(answers, 1);
        Map answer = (Map) answers.get(0);
        assertEquals("success", answer.get("result"));
        Map data = (Map) answer.get("data");
        assertEquals("北京市", data.get("city"));
        // Latitude is answered as the string "39.9", not as a number.
        assertEquals("39.9", data.get("lat"));
        assertEquals("北京市", CityCacheManager.INSTANCE.getLocalCity().cityName);

        // The fix moves to another position, yet the next answer still carries lat "39.9", showing
        // that the second call was served from the cached city rather than the new fix.
        setFix(31.2, 121.5);
        mapModule().getLocation(recorder);
        waitFor(answers, 2);
        assertEquals("39.9", ((Map) ((Map) answers.get(1)).get("data")).get("lat"));
    }

    @Test
    public void withoutPermissionThePermissionScreenAsksAndADenialAnswersError12() {
        // This test grants no permissions, so startLocation opens the permission screen instead of
        // locating.
        final List<SyLocation> fixes = new ArrayList<>();
        LocationHelper.getInstance().startLocation(new SyLocationListener() {
            @Override
            public void onLocationChanged(SyLocation location) {
                fixes.add(location);
            }
        });
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(SyLocationPermissionActivity.class.getName(), asked.getComponent().getClassName());
        ActivityController<SyLocationPermissionActivity> controller = Robolectric.buildActivity(SyLocationPermissionActivity.class, asked).setup();
        // Recreation mimics a configuration change. The null check below shows that the recreated
        // screen has not requested permission again.
        controller.recreate();
        SyLocationPermissionActivity screen = controller.get();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        // Request code 101 with coarse location denied. The listener then receives a location
        // carrying error code 12, and the screen finishes.
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(12, fixes.get(0).getErrorCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPlaceSearchAnswersTheGeocodersPlacesOrAnEmptyList() throws Exception {
        final List<PoiResult> results = new ArrayList<>();
        PoiSearchListener listener = new PoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result) {
                results.add(result);
            }
        };
        // The type "景点" is echoed back as each POI's type, while the name comes from the address's
        // feature name.
        LocationHelper.getInstance().requestPoiSearch("天安门", "北京市", "景点", listener);
        waitFor(results, 1);
        assertEquals(0, results.get(0).getResultCode());
        assertEquals("天安门", results.get(0).getPoiList().get(0).getName());
        assertEquals("景点", results.get(0).getPoiList().get(0).getType());

        // With no geocoder places, the search still answers, with an empty POI list.
        PlacesGeocoder.places = new ArrayList<>();
        LocationHelper.getInstance().requestPoiSearch("无此地", "北京市", "", listener);
        waitFor(results, 2);
        assertTrue(results.get(1).getPoiList().isEmpty());
    }
}
