package com.elmelin.prayerassistant.Entity;

import java.util.List;

/**
 * Places nearby search reply: results[] with name, vicinity (the address) and
 * geometry.location.
 */
public class NearBy {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String name;
        private String vicinity;
        private PlaceDetail.Geometry geometry;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public PlaceDetail.Geometry getGeometry() {
            return geometry;
        }
    }
}
