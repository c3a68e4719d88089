// Stand-in for the workbench host: null means OK.
package com.vividsolutions.jump.workbench.plugin;

import javax.swing.*;

public interface EnableCheck {
    String check(JComponent c);
}
