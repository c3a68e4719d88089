/*
 * Declares a plug-in that inherits all behaviour from AbstractPlugIn unchanged.
 */
package org.galdazo.core.rasterimage.plugin.distance;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class DistancesPlugIn extends AbstractPlugIn {
}
