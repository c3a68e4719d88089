/*
 * Abstract plug-in base that joins AbstractPlugIn with the ThreadedPlugIn interface and adds no
 * members of its own.
 */
package org.galdazo.core.ui.plugin;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;

public abstract class AbstractThreadedUiPlugIn extends AbstractPlugIn implements ThreadedPlugIn {
}
