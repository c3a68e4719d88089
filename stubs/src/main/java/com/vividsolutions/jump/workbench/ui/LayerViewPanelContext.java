// Stand-in for the workbench host: the map view's status line.
package com.vividsolutions.jump.workbench.ui;

public interface LayerViewPanelContext {
    void setStatusMessage(String message);
}
