// Stand-in for the workbench host: a condition; null means OK.
package com.vividsolutions.jump.workbench.plugin;

import javax.swing.JComponent;

public interface EnableCheck {
    String check(JComponent component);
}
