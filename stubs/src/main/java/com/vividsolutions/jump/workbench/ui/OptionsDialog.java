// Stand-in for the workbench host: the options dialog.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.*;

public class OptionsDialog extends MultiInputDialog {
    private static final Map<JUMPWorkbench, OptionsDialog> ALL = new HashMap<>();
    private JTabbedPane tabs = new JTabbedPane();
    private List<OptionsPanel> panels = new ArrayList<>();
    private OptionsDialog(Frame owner) {
        super(owner, "Options", true);
        addRow("", tabs, new EnableCheck[] {c -> { // validates the tabs, then applies them
            for (OptionsPanel p : panels) if (p.validateInput() != null) return p.validateInput();
            panels.forEach(OptionsPanel::okPressed);
            return null;
        }}, null);
    }
    public static OptionsDialog instance(JUMPWorkbench wb) { return ALL.computeIfAbsent(wb, w -> new OptionsDialog(w.getFrame())); }
    public void addTab(String title, Icon icon, OptionsPanel p) {
        panels.add(p);
        tabs.addTab(title, icon, (Component) p);
    }
    public void setVisible(boolean v) {
        if (v) panels.forEach(OptionsPanel::init);
        pack();
        super.setVisible(v);
    }
}
