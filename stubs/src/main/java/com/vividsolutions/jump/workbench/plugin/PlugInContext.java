// Stand-in for the workbench host: plug-in access.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.feature.*;
import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.model.*;
import com.vividsolutions.jump.workbench.ui.*;
import com.vividsolutions.jump.workbench.ui.plugin.*;

public record PlugInContext(WorkbenchContext c) {
    public WorkbenchContext getWorkbenchContext() { return c; }
    public FeatureInstaller getFeatureInstaller() { return new FeatureInstaller(c); }
    public EnableCheckFactory getCheckFactory() { return new EnableCheckFactory(c); }
    public WorkbenchFrame getWorkbenchFrame() { return c.getWorkbench().getFrame(); }
    public LayerManager getLayerManager() { return c.getLayerManager(); }
    public LayerViewPanel getLayerViewPanel() { return c.getLayerViewPanel(); }
    public Layer addLayer(String cat, String name, FeatureCollection fc) { return c.getLayerManager().addLayer(cat, name, fc); }
}
