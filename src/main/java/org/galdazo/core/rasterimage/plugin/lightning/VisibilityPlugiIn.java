/*
 * Declares a plug-in that inherits all behaviour from AbstractPlugIn unchanged.
 */
package org.galdazo.core.rasterimage.plugin.lightning;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class VisibilityPlugiIn extends AbstractPlugIn {
}
