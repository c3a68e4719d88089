/*
 * Wraps AbstractPlugIn.toActionListener, which turns a plug-in, a workbench context and a task
 * monitor manager into an ActionListener. All three arguments are passed through unchanged.
 */
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.ui.task.TaskMonitorManager;

import java.awt.event.ActionListener;

public class PlugInUtils {

    public static ActionListener toActionListener(PlugIn plugIn, WorkbenchContext context, TaskMonitorManager manager) {
        return AbstractPlugIn.toActionListener(plugIn, context, manager);
    }
}
