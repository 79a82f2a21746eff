package com.elmelin.prayerassistant.Entity;

import java.util.List;

/**
 * Places autocomplete reply: the list of predicted cities.
 */
public class ManualCity {
    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }

    /**
     * One autocomplete prediction; the field place_id keeps the JSON name.
     */
    public static class Prediction {
        private String description;
        private String place_id;

        public String getDescription() {
            return description;
        }

        public String getPlaceId() {
            return place_id;
        }
    }
}
