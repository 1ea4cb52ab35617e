package database;

/**
 * A city as the location tables hold it.
 */
public final class LocationRecord {

    public int id;
    public int ikodu, kkod, ukod, ikod, ekod;
    public String ulkeadi, ulkeadiEn;
    public String cityName, cityNameEn, cityTitle, cityTitleEn;
    /** Decimal degrees, as text. */
    public String latitude, longitude;
    /** The city's time meridian in degrees; sm / 15 is its standard offset from UTC in hours. */
    public int sm;
    public String ps;
    public int kible;
    public String aktif;
    /** Lower-case names the search matches. */
    public String arama, aramaEn;
    /** The district id of the official times. */
    public int siraNo;
    public int varsay, hes, dil;
}
