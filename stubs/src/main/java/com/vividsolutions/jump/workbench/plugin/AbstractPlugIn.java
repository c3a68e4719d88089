// Stand-in for the workbench host: base of plug-ins.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.ui.task.TaskMonitorManager;
import java.awt.event.ActionListener;

public abstract class AbstractPlugIn implements PlugIn {
    public void initialize(PlugInContext c) throws Exception {}
    public boolean execute(PlugInContext c) throws Exception { return false; }
    public String getName() { return getClass().getSimpleName(); }
    protected void reportNothingToUndoYet(PlugInContext c) {}
    public static ActionListener toActionListener(PlugIn p, WorkbenchContext c, TaskMonitorManager manager) {
        return e -> {
            PlugInContext pc = new PlugInContext(c);
            try {
                if (p.execute(pc) && p instanceof ThreadedPlugIn t) manager.execute(t, pc);
            } catch (Throwable t) { pc.getWorkbenchFrame().handleThrowable(t); }
        };
    }
}
