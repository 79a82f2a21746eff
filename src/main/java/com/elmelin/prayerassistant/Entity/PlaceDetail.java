/*
 * Read-only reply shape, walked as getResult().getGeometry().getLocation().getLat(); the classes
 * have only getters, and any level never filled stays null, so each step of that chain can be
 * null.
 */
package com.elmelin.prayerassistant.Entity;

/**
 * Places details reply: result.name and result.geometry.location.lat/lng.
 */
public class PlaceDetail {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String name;
        private Geometry geometry;

        public String getName() {
            return name;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    /** Also used by NearBy's results. */
    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * Unfilled coordinates read as 0.0, which cannot be told apart from a real 0° latitude or
         * longitude.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
