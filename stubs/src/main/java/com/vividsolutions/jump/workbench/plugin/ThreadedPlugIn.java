// Stand-in for the workbench host: background work.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.task.*;

public interface ThreadedPlugIn extends PlugIn {
    void run(TaskMonitor m, PlugInContext c) throws Exception;
}
