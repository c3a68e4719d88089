// Stand-in for the workbench host: a background command.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.task.TaskMonitor;

public interface ThreadedPlugIn extends PlugIn {
    void run(TaskMonitor monitor, PlugInContext c) throws Exception;
}
