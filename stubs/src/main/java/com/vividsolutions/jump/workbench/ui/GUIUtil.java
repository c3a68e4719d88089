// Stand-in for the workbench host: window helpers.
package com.vividsolutions.jump.workbench.ui;

import java.awt.Window;

public class GUIUtil {
    public static void centreOnWindow(Window w) { w.setLocationRelativeTo(w.getOwner()); }
}
