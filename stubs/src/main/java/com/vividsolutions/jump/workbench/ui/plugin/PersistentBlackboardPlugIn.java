// Stand-in for the workbench host: the blackboard, in memory.
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.*;

public class PersistentBlackboardPlugIn {
    public static Blackboard get(WorkbenchContext c) { return c.getWorkbench().getBlackboard(); }
}
