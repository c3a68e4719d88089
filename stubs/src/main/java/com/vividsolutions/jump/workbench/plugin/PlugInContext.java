// Stand-in for the workbench host: what a plug-in sees.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.model.*;
import com.vividsolutions.jump.workbench.ui.*;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

public class PlugInContext {
    private WorkbenchContext c;
    public PlugInContext(WorkbenchContext context) { c = context; }
    public WorkbenchContext getWorkbenchContext() { return c; }
    public FeatureInstaller getFeatureInstaller() { return new FeatureInstaller(c); }
    public EnableCheckFactory getCheckFactory() { return new EnableCheckFactory(c); }
    public WorkbenchFrame getWorkbenchFrame() { return c.getWorkbench().getFrame(); }
    public LayerManager getLayerManager() { return c.getLayerManager(); }
    public LayerViewPanel getLayerViewPanel() { return c.getLayerViewPanel(); }
    public Layer addLayer(String category, String name, FeatureCollection fc) { return c.getLayerManager().addLayer(category, name, fc); }
}
