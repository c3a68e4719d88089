/*
 * Declares a plug-in class whose body is empty, so AbstractPlugIn supplies everything.
 */
package org.galdazo.core.rasterimage.plugin.terrain.landformclassification;

import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;

public class ModLindsayPlugIn extends AbstractPlugIn {
}
