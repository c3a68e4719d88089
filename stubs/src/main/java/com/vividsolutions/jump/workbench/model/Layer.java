// Stand-in for the workbench host: a vector layer.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.ui.renderer.style.Style;
import java.util.*;

public class Layer implements Layerable {
    private String name;
    private FeatureCollection fc;
    private List<Style> styles = new ArrayList<>();
    public Layer(String name, FeatureCollection fc) { this.name = name; this.fc = fc; }
    public String getName() { return name; }
    public FeatureCollection getFeatureCollectionWrapper() { return fc; }
    public void addStyle(Style s) { styles.add(s); }
}
