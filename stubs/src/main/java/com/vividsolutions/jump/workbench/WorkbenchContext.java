// Stand-in for the workbench host: the workbench's parts.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.ui.LayerViewPanel;

public class WorkbenchContext {
    private JUMPWorkbench wb;
    private LayerManager lm = new LayerManager(this);
    private LayerViewPanel panel = new LayerViewPanel(this);
    public WorkbenchContext(JUMPWorkbench workbench) { wb = workbench; }
    public JUMPWorkbench getWorkbench() { return wb; }
    public LayerManager getLayerManager() { return lm; }
    public LayerViewPanel getLayerViewPanel() { return panel; }
}
