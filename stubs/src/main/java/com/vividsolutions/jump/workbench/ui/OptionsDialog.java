// Stand-in for the workbench host: options.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.*;
import java.awt.*;
import java.util.*;
import javax.swing.*;

public class OptionsDialog extends MultiInputDialog {
    static Map<Object, OptionsDialog> all = new HashMap<>();
    JTabbedPane tabs = new JTabbedPane();
    ArrayList<OptionsPanel> panels = new ArrayList<>();
    private OptionsDialog(Frame owner) {
        super(owner, "Options", true);
        addRow(tabs);
        checks.add(c -> { // on OK
            for (OptionsPanel p : panels) if (p.validateInput() != null) return p.validateInput();
            panels.forEach(OptionsPanel::okPressed);
            return null;
        });
    }
    public static OptionsDialog instance(JUMPWorkbench wb) { return all.computeIfAbsent(wb, k -> new OptionsDialog(wb.getFrame())); }
    public void addTab(String title, Icon icon, OptionsPanel p) { panels.add(p); tabs.addTab(title, icon, (Component) p); }
    public void setVisible(boolean v) {
        if (v) panels.forEach(OptionsPanel::init);
        pack();
        super.setVisible(v);
    }
}
