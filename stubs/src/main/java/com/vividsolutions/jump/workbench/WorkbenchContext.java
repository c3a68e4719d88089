// Stand-in for the workbench host: its parts.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.workbench.model.*;
import com.vividsolutions.jump.workbench.ui.*;

public class WorkbenchContext {
    JUMPWorkbench wb;
    LayerManager lm = new LayerManager();
    public WorkbenchContext(JUMPWorkbench wb) { this.wb = wb; }
    public JUMPWorkbench getWorkbench() { return wb; }
    public LayerManager getLayerManager() { return lm; }
    /**
     * Returns a new panel on every call in this stub, while the workbench returns the panel of the
     * active map window.
     */
    public LayerViewPanel getLayerViewPanel() { return new LayerViewPanel(); }
}
