/*
 * Declares a plug-in class with no members; all behaviour comes from AbstractPlugIn.
 */
package org.galdazo.core.rasterimage.plugin.terrain.derivates;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class AspectPlugIn extends AbstractPlugIn {
}
