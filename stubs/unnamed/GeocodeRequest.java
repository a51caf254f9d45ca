/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). What to search for.
 */
package unnamed;

public class GeocodeRequest {
    String keyword;
    String category;
    String city;
    int pageSize = 20;
    int pageNumber = 1;
    int coordinateType;

    public String getKeyword() {
        return keyword;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public int getPageSize() {
        return pageSize;
    }
}
