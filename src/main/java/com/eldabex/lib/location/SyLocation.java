/*
 * Holds one location result as plain fields. A producer fills it through the setters, and a
 * listener reads back the coordinates, the error code and text, and the city name through getters.
 * The other fields have only setters here.
 */
package com.eldabex.lib.location;

/**
 * One location result: the fix in the option's coordinates with its address, or an error code
 * (0 is a fix; 12 is a missing permission) and its text.
 */
public class SyLocation {
    /**
     * A boxed Double, so it stays null until set, for example on an error result; unboxing a null
     * into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Defaults to 0, which the class comment takes as a fix, so a result built without setting it
     * reads as a success.
     */
    private int errorCode;
    private String errorInfo;
    private String address;
    private String cityName;
    private String cityCode;
    private String countryName;
    /**
     * Boxed like the coordinates, so null means no value was given, not zero.
     */
    private Double direction;
    private String district;
    private String locationDetail;
    private String province;
    /**
     * Null when not set, which is distinct from a radius of 0.
     */
    private Double radius;
    /**
     * A plain int, so an unset count reads 0 and cannot be told apart from no satellites.
     */
    private int satelliteNumber;
    private Double speed;
    /**
     * A long that reads 0 when never set.
     */
    private long timestamp;
    private String streetNumber;
    private String street;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDirection(Double direction) {
        this.direction = direction;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
