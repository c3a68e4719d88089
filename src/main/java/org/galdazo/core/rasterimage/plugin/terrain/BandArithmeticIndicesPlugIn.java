/*
 * Declares a plug-in class whose body is empty, so AbstractPlugIn supplies everything.
 */
package org.galdazo.core.rasterimage.plugin.terrain;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class BandArithmeticIndicesPlugIn extends AbstractPlugIn {
}
