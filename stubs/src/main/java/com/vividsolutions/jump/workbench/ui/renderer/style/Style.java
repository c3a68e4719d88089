// Stand-in for the workbench host: a style.
package com.vividsolutions.jump.workbench.ui.renderer.style;

public interface Style {
}
