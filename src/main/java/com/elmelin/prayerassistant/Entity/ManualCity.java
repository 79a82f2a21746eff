package com.elmelin.prayerassistant.Entity;

import java.util.List;

/**
 * Places autocomplete reply: the list of predicted cities.
 */
public class ManualCity {
    private List<ManualCity$Prediction> predictions;

    public List<ManualCity$Prediction> getPredictions() {
        return predictions;
    }
}
