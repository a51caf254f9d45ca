/*
 * Plain data for one cached city. saveLocalCity sets updateTime in milliseconds.
 */
package unnamed;

public class LocalCity {
    public String cityCode;
    public String cityName;
    public String cityAlias;
    public long updateTime;
}
