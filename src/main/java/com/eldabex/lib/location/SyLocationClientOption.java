/*
 * Immutable settings for one location run, built through the nested Builder. interval chooses
 * repeated or single fixes, httpTimeOut is handed to the AMap option, and coordinate chooses BD or
 * GD output.
 */
package com.eldabex.lib.location;

public class SyLocationClientOption {
    public static final int COORDINATE_BD = 0;
    public static final int COORDINATE_GD = 1;


    //定位时间间隔  <1后只定位一次,否则按interval定位
    private long interval = -1L;

    //设置请求时访问网络的超时时间
    private long httpTimeOut = 20000L;

    //坐标系 bd百度 gd高德  这个值影响location返回的坐标系
    private int coordinate = COORDINATE_BD;

    public int getCoordinate() {
        return coordinate;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Copies all three Builder values, so the field initializers above are always replaced; the
     * Builder defaults mirror them.
     */
    public SyLocationClientOption(Builder builder) {
        this.coordinate = builder.coordinate;
        this.httpTimeOut = builder.httpTimeOut;
        this.interval = builder.interval;
    }

    public static class Builder {


        /**
         * Nothing limits this to the two constants; in GdLocationClient, any other value yields
         * locations with latitude and longitude unset.
         */
        int coordinate = SyLocationClientOption.COORDINATE_BD;
        long interval = -1L;
        long httpTimeOut = 20000L;


        public Builder coordinate(int coordinate) {
            this.coordinate = coordinate;
            return this;
        }

        public Builder httpTimeOut(long httpTimeOut) {
            this.httpTimeOut = httpTimeOut;
            return this;
        }

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }


        public SyLocationClientOption build() {
            return new SyLocationClientOption(this);
        }
    }
}
