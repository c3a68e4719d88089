// Stand-in for the workbench host: windows.
package com.vividsolutions.jump.workbench.ui;

import java.awt.*;

public class GUIUtil {
    public static void centreOnWindow(Window w) { w.setLocationRelativeTo(w.getOwner()); }
}
