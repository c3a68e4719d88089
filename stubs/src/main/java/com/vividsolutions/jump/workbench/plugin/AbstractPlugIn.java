// Stand-in for the workbench host: plug-in base.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.ui.task.*;
import java.awt.event.*;

public abstract class AbstractPlugIn implements PlugIn {
    public void initialize(PlugInContext c) throws Exception {}
    public boolean execute(PlugInContext c) throws Exception { return false; }
    public String getName() { return getClass().getSimpleName(); }
    /**
     * Does nothing here; the real method tells the undo receiver nothing is undoable yet.
     */
    protected void reportNothingToUndoYet(PlugInContext c) {}
    public static ActionListener toActionListener(PlugIn p, WorkbenchContext c, TaskMonitorManager m) {
        return e -> {
            var pc = new PlugInContext(c);
            try {
                if (p.execute(pc) && p instanceof ThreadedPlugIn t) m.execute(t, pc);
            } catch (Throwable t) { pc.getWorkbenchFrame().handleThrowable(t); }
        };
    }
}
