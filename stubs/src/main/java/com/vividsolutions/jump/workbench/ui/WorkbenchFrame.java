// Stand-in for the workbench host: main window.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.model.*;
import java.awt.*;
import java.util.List;
import javax.swing.*;

public class WorkbenchFrame extends JFrame {
    JList<String> list = new JList<>();
    JLabel status = new JLabel(" ");
    public WorkbenchFrame() {
        super("Workbench");
        setJMenuBar(new JMenuBar()); add(new JScrollPane(list)); add(status, BorderLayout.SOUTH);
        // Closing exits at once in this stub, while the workbench first asks before discarding
        // unsaved layer changes.
        setSize(900, 600); setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
    public void setStatusMessage(String m) { status.setText(" " + m); status.setForeground(Color.BLACK); }
    public void warnUser(String m) { setStatusMessage(m); status.setForeground(Color.RED); }
    public void showLayers(List<Layerable> ls) { list.setListData(ls.stream().map(Layerable::getName).toArray(String[]::new)); }
    public void handleThrowable(Throwable t) {
        t.printStackTrace();
        var d = new JOptionPane("" + t, JOptionPane.ERROR_MESSAGE).createDialog(this, "Error");
        d.setModal(false); d.setVisible(true);
    }
}
