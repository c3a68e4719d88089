// Stand-in for the workbench host: a fill (not drawn).
package com.vividsolutions.jump.workbench.ui.renderer.style;

import java.awt.Color;

public class BasicStyle implements Style {
    public BasicStyle(Color fill) {}
}
