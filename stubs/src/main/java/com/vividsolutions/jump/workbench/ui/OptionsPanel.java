// Stand-in for the workbench host: an options tab.
package com.vividsolutions.jump.workbench.ui;

public interface OptionsPanel {
    void init();
    String validateInput();
    void okPressed();
}
