/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). Builds a search.
 */
package unnamed;

public class GeocodeRequestBuilder {
    private final GeocodeRequest request = new GeocodeRequest();

    public GeocodeRequestBuilder keyword(String keyword) {
        request.keyword = keyword;
        return this;
    }

    public GeocodeRequestBuilder category(String category) {
        request.category = category;
        return this;
    }

    public GeocodeRequestBuilder city(String city) {
        request.city = city;
        return this;
    }

    public GeocodeRequestBuilder pageSize(int pageSize) {
        request.pageSize = pageSize;
        return this;
    }

    public GeocodeRequestBuilder pageNumber(int pageNumber) {
        request.pageNumber = pageNumber;
        return this;
    }

    public GeocodeRequestBuilder coordinateType(int coordinateType) {
        request.coordinateType = coordinateType;
        return this;
    }

    public GeocodeRequest build() {
        return request;
    }
}
