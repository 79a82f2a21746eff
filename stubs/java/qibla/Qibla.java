/*
 * Stand-in for a qibla library: the initial great-circle
 * direction from a location to the Kaaba.
 */
package qibla;

public final class Qibla {
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    private Qibla() {
    }

    /** The qibla direction seen from the location. */
    public static Bearing direction(Location location) {
        double lat = Math.toRadians(location.latitude);
        double kaabaLat = Math.toRadians(KAABA_LATITUDE);
        double dLng = Math.toRadians(KAABA_LONGITUDE - location.longitude);
        double clockwise = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(kaabaLat),
                Math.cos(lat) * Math.sin(kaabaLat) - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(dLng)));
        return new Bearing(clockwise);
    }

    /** A direction, in degrees from -180 to 180 clockwise from north. */
    public static final class Bearing {
        private final double clockwise;

        Bearing(double clockwise) {
            this.clockwise = clockwise;
        }

        /**
         * The angle from the given direction (north), counter-clockwise positive: a qibla 45
         * degrees east of north gives -45, one 45 degrees west of north gives 45.
         */
        public double degreesFrom(Direction from) {
            return -clockwise;
        }
    }
}
