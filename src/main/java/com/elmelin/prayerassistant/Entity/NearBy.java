package com.elmelin.prayerassistant.Entity;

import java.util.List;

/**
 * Places nearby search reply: results[] with name and vicinity (the address).
 */
public class NearBy {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String name;
        private String vicinity;

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }
    }
}
