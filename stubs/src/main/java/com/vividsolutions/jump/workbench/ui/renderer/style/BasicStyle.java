// Stand-in for the workbench host: a fill.
package com.vividsolutions.jump.workbench.ui.renderer.style;

import java.awt.*;

public class BasicStyle implements Style {
    public BasicStyle(Color fill) {}
}
