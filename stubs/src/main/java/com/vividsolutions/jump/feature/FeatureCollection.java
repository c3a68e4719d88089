// Stand-in for the workbench host: a collection of features.
package com.vividsolutions.jump.feature;

import java.util.List;

public interface FeatureCollection {
    List<Feature> getFeatures();

    void add(Feature feature);
}
