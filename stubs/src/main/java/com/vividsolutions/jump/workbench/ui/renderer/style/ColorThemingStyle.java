// Stand-in for the workbench host: themes.
package com.vividsolutions.jump.workbench.ui.renderer.style;

import java.util.*;

public class ColorThemingStyle implements Style {
    public ColorThemingStyle(String attribute, Map<Object, BasicStyle> styles, BasicStyle other) {}
}
