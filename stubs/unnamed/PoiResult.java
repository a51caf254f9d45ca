/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). The answer to a search: result code 0 with the places, or an error code.
 */
package unnamed;

import java.util.ArrayList;

public class PoiResult {
    private final int resultCode;
    private final ArrayList<PoiItem> poiList;

    public PoiResult(int resultCode, ArrayList<PoiItem> poiList) {
        this.resultCode = resultCode;
        this.poiList = poiList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ArrayList<PoiItem> getPoiList() {
        return poiList;
    }

    public int getErrorCode() {
        return resultCode;
    }

    public ArrayList<PoiItem> getPois() {
        return poiList;
    }
}
