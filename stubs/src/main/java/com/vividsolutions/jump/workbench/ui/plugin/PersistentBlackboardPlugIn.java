// Stand-in for the workbench host: kept in memory.
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.util.*;
import com.vividsolutions.jump.workbench.*;

public class PersistentBlackboardPlugIn {
    public static Blackboard get(WorkbenchContext c) { return c.getWorkbench().getBlackboard(); }
}
