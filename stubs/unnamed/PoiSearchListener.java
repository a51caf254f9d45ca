/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). Told the places found for a keyword.
 */
package unnamed;

public interface PoiSearchListener {
    void onPoiSearched(PoiResult result);
}
