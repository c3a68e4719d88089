// Stand-in for the workbench host: runs tasks in the background.
package com.vividsolutions.jump.workbench.ui.task;

import com.vividsolutions.jump.task.*;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;
import javax.swing.SwingUtilities;

public class TaskMonitorManager {
    public void execute(ThreadedPlugIn p, PlugInContext c) {
        WorkbenchFrame frame = c.getWorkbenchFrame();
        TaskMonitor monitor = new DummyTaskMonitor() {
            public void report(String d) { frame.setStatusMessage(d); }
        };
        new Thread(() -> {
            try { p.run(monitor, c); } catch (Throwable t) { SwingUtilities.invokeLater(() -> frame.handleThrowable(t)); }
        }).start();
    }
}
