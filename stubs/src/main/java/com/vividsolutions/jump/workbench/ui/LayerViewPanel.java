// Stand-in for the workbench host: the map view (not drawn).
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.ui.cursortool.CursorTool;

public class LayerViewPanel {
    private WorkbenchContext c;
    public LayerViewPanel(WorkbenchContext context) { c = context; }
    public LayerViewPanelContext getContext() { return m -> c.getWorkbench().getFrame().setStatusMessage(m); }
    public void setCurrentCursorTool(CursorTool tool) {}
}
