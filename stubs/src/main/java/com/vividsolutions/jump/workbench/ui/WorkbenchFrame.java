// Stand-in for the workbench host: the main window.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.model.Layerable;
import java.awt.*;
import java.util.List;
import javax.swing.*;

public class WorkbenchFrame extends JFrame {
    private JList<String> list = new JList<>();
    private JLabel status = new JLabel(" ");
    public WorkbenchFrame() {
        super("Workbench");
        setJMenuBar(new JMenuBar());
        add(new JScrollPane(list));
        add(status, BorderLayout.SOUTH);
        setSize(900, 600);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
    public void setStatusMessage(String m) { status(m, Color.BLACK); }
    public void warnUser(String m) { status(m, Color.RED); }
    public void showLayers(List<Layerable> ls) { list.setListData(ls.stream().map(Layerable::getName).toArray(String[]::new)); }
    private void status(String m, Color color) {
        SwingUtilities.invokeLater(() -> { status.setText(" " + m); status.setForeground(color); });
    }
    public void handleThrowable(Throwable t) {
        t.printStackTrace();
        JDialog d = new JOptionPane(String.valueOf(t), JOptionPane.ERROR_MESSAGE).createDialog(this, "Error");
        d.setModal(false);
        d.setVisible(true);
    }
}
