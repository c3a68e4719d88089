// Stand-in for the workbench host: how a layer is drawn.
package com.vividsolutions.jump.workbench.ui.renderer.style;

public interface Style {
}
