// Stand-in for the workbench host: styles by value (not drawn).
package com.vividsolutions.jump.workbench.ui.renderer.style;

import java.util.Map;

public class ColorThemingStyle implements Style {
    public ColorThemingStyle(String attribute, Map<Object, BasicStyle> valueToStyle, BasicStyle defaultStyle) {}
}
