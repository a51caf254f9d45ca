/*
 * Stand-in for the AMap search SDK, which the code names unnamed.Geocode* and Poi* (a search
 * server that cannot be had here). One place found.
 */
package unnamed;

public class PoiItem {
    private final String name;
    private final String address;
    private final String city;
    private final String type;
    private final double latitude;
    private final double longitude;

    public PoiItem(String name, String address, String city, String type, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
