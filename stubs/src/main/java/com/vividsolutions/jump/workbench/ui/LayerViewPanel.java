// Stand-in for the workbench host: the map view.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.ui.cursortool.*;

public class LayerViewPanel {
    public LayerViewPanelContext getContext() { return JUMPWorkbench.getInstance().getFrame()::setStatusMessage; }
    public void setCurrentCursorTool(CursorTool t) {}
}
