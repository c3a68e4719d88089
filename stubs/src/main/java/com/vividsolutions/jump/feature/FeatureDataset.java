// Stand-in for the workbench host: a feature collection kept in a list.
package com.vividsolutions.jump.feature;

import java.util.ArrayList;
import java.util.List;

public class FeatureDataset implements FeatureCollection {
    private final List<Feature> features = new ArrayList<>();

    public List<Feature> getFeatures() {
        return features;
    }

    public void add(Feature feature) {
        features.add(feature);
    }
}
