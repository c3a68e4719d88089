// Stand-in for the workbench host: the layers.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.*;
import com.vividsolutions.jump.workbench.*;
import java.util.*;
import java.util.concurrent.*;
import javax.swing.*;

public class LayerManager {
    List<Layerable> all = new CopyOnWriteArrayList<>();
    public List<Layer> getLayers() { return (List<Layer>) (List<?>) getLayerables(Layer.class); }
    public List<Layerable> getLayerables(Class<?> type) { return all.stream().filter(type::isInstance).toList(); }
    public Layer addLayer(String cat, String name, FeatureCollection fc) {
        var l = new Layer(name, fc);
        addLayerable(cat, l); return l;
    }
    /**
     * Ignores the category, which the real LayerManager uses to group layers.
     */
    public void addLayerable(String cat, Layerable l) {
        all.add(l);
        SwingUtilities.invokeLater(() -> JUMPWorkbench.getInstance().getFrame().showLayers(all));
    }
}
