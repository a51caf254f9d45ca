/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). It hands the search on to android.location.Geocoder (keyword,
 * in the city when one is given) and answers on the main thread: result code 0 with the places,
 * or 1 when the geocoder fails.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GeocodeClient(Context context) {
        this.context = context;
    }

    public void geocode(GeocodeRequest request, final GeocodeListener listener) {
        search(request, new Answer() {
            @Override
            public void with(PoiResult result) {
                listener.onGeocodeSearched(result);
            }
        });
    }

    public void searchPoi(GeocodeRequest request, final PoiSearchListener listener) {
        search(request, new Answer() {
            @Override
            public void with(PoiResult result) {
                listener.onPoiSearched(result);
            }
        });
    }

    private interface Answer {
        void with(PoiResult result);
    }

    /**
     * This stub searches with Android's Geocoder instead of AMap's search server. The request's
     * pageNumber and coordinateType are ignored, and pageSize only caps how many addresses come
     * back.
     */
    private void search(final GeocodeRequest request, final Answer answer) {
        final String query = TextUtils.isEmpty(request.city) || request.keyword.contains(request.city)
                ? request.keyword : request.city + " " + request.keyword;
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, request.pageSize, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    post(answer, new PoiResult(0, items(request, addresses)));
                }

                @Override
                public void onError(String errorMessage) {
                    post(answer, new PoiResult(1, new ArrayList<PoiItem>()));
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    post(answer, new PoiResult(0, items(request, geocoder.getFromLocationName(query, request.pageSize))));
                } catch (Exception e) {
                    post(answer, new PoiResult(1, new ArrayList<PoiItem>()));
                }
            }
        }).start();
    }

    /**
     * Each place's type is the request's category copied as it is, not a type returned by a search
     * service.
     */
    private static ArrayList<PoiItem> items(GeocodeRequest request, List<Address> found) {
        ArrayList<PoiItem> items = new ArrayList<>();
        if (found != null) {
            for (Address a : found) {
                String name = a.getFeatureName() != null ? a.getFeatureName() : request.keyword;
                items.add(new PoiItem(name, a.getAddressLine(0), a.getLocality(), request.category,
                        a.getLatitude(), a.getLongitude()));
            }
        }
        return items;
    }

    private void post(final Answer answer, final PoiResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer.with(result);
            }
        });
    }
}
