/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). Told the places found for an address.
 */
package unnamed;

public interface GeocodeListener {
    void onGeocodeSearched(PoiResult result);
}
