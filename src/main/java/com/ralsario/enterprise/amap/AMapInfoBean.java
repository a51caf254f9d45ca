/*
 * Holds a search result as six text fields with getters and setters, in the form handed to pages.
 */
package com.ralsario.enterprise.amap;

/**
 * A place found by a search, as pages receive it (all values as text).
 */
public class AMapInfoBean {
    /**
     * Kept as text, so a caller doing maths must parse it and handle a null or malformed value.
     */
    private String latitude;
    private String longitude;
    private String type;
    private String address;
    /**
     * Null when not set; nothing here fills a default.
     */
    private String city;
    private String name;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
