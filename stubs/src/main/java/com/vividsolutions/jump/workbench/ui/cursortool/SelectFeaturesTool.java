// Stand-in for the workbench host: selection.
package com.vividsolutions.jump.workbench.ui.cursortool;

import com.vividsolutions.jump.workbench.*;

public class SelectFeaturesTool implements CursorTool {
    public SelectFeaturesTool(WorkbenchContext c) {}
}
