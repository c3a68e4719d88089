// Stand-in for the workbench host: its status line.
package com.vividsolutions.jump.workbench.ui;

public interface LayerViewPanelContext {
    void setStatusMessage(String m);
}
