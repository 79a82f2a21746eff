/*
 * Stand-in for a qibla library's location type under the short name the code calls: latitude
 * and longitude in degrees (north and east positive), the offset from GMT in hours and a
 * daylight-saving flag. Only the coordinates matter for the qibla.
 */
package a.a.a.a;

public class c {
    public final double latitude;
    public final double longitude;
    public final double gmtDiff;
    public final int dst;

    public c(double latitude, double longitude, double gmtDiff, int dst) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.gmtDiff = gmtDiff;
        this.dst = dst;
    }
}
