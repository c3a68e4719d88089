/*
 * Declares a plug-in that inherits all behaviour from AbstractPlugIn unchanged.
 */
package org.galdazo.core.rasterimage.plugin.imageprocessing;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class RemoveHolesPlugIn extends AbstractPlugIn {
}
