// Stand-in for the workbench host: background tasks.
package com.vividsolutions.jump.workbench.ui.task;

import com.vividsolutions.jump.task.*;
import com.vividsolutions.jump.workbench.plugin.*;
import javax.swing.*;

public class TaskMonitorManager {
    /**
     * Runs without a progress dialog, unlike the real manager.
     */
    public void execute(ThreadedPlugIn p, PlugInContext c) {
        var f = c.getWorkbenchFrame();
        var m = new DummyTaskMonitor() {
            public void report(String d) { f.setStatusMessage(d); }
        };
        new Thread(() -> {
            try { p.run(m, c); } catch (Throwable t) { SwingUtilities.invokeLater(() -> f.handleThrowable(t)); }
        }).start();
    }
}
