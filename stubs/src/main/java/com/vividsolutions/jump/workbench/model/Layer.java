// Stand-in for the workbench host: a layer.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.*;
import com.vividsolutions.jump.workbench.ui.renderer.style.*;
import java.util.*;

public class Layer implements Layerable {
    String name;
    FeatureCollection fc;
    List<Style> styles = new ArrayList<>();
    public Layer(String name, FeatureCollection fc) { this.name = name; this.fc = fc; }
    public String getName() { return name; }
    public String toString() { return name; }
    public FeatureCollection getFeatureCollectionWrapper() { return fc; }
    public void addStyle(Style s) { styles.add(s); }
}
