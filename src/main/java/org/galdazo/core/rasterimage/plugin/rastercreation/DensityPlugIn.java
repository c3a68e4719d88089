/*
 * Declares a plug-in that inherits all behaviour from AbstractPlugIn unchanged.
 */
package org.galdazo.core.rasterimage.plugin.rastercreation;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class DensityPlugIn extends AbstractPlugIn {
}
