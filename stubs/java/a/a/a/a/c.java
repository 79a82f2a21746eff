/*
 * Stand-in for a qibla library's location type under the short name the code calls: latitude
 * and longitude in degrees (north and east positive). The constructor also takes the offset from
 * GMT in hours and a daylight-saving flag, which the qibla does not need.
 */
package a.a.a.a;

public class c {
    public final double latitude;
    public final double longitude;

    public c(double latitude, double longitude, double gmtDiff, int dst) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
