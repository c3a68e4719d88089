// Stand-in for the workbench host: the layer list.
package com.vividsolutions.jump.workbench.model;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.SwingUtilities;

public class LayerManager {
    private WorkbenchContext c;
    private List<Layerable> all = new CopyOnWriteArrayList<>();
    public LayerManager(WorkbenchContext context) { c = context; }
    public List<Layer> getLayers() { return all.stream().filter(Layer.class::isInstance).map(Layer.class::cast).toList(); }
    public List<Layerable> getLayerables(Class<?> type) { return all.stream().filter(type::isInstance).toList(); }
    public Layer addLayer(String category, String name, FeatureCollection fc) {
        Layer l = new Layer(name, fc);
        addLayerable(category, l);
        return l;
    }
    public void addLayerable(String category, Layerable l) {
        all.add(l);
        SwingUtilities.invokeLater(() -> c.getWorkbench().getFrame().showLayers(all));
    }
}
