// Stand-in for the workbench host: a mouse tool.
package com.vividsolutions.jump.workbench.ui.cursortool;

public interface CursorTool {
}
