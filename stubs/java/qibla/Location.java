/*
 * Stand-in for a qibla library's location type: latitude and longitude in degrees (north and
 * east positive). The constructor also takes the offset from GMT in hours and a daylight-saving
 * flag, which the qibla does not need.
 */
package qibla;

public class Location {
    public final double latitude;
    public final double longitude;

    public Location(double latitude, double longitude, double gmtDiff, int dst) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
