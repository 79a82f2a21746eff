package com.elmelin.prayerassistant.Entity;

/**
 * One autocomplete prediction. A top-level class under this name, because its users import
 * ManualCity$Prediction; the field place_id keeps the JSON name.
 */
public class ManualCity$Prediction {
    private String description;
    private String place_id;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return place_id;
    }
}
