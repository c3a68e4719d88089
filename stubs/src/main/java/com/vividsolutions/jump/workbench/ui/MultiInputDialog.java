// Stand-in for the workbench host: a form dialog.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.plugin.*;
import java.awt.*;
import java.util.*;
import javax.swing.*;
import javax.swing.text.JTextComponent;

public class MultiInputDialog extends JDialog {
    private Map<String, JComponent> fields = new HashMap<>();
    private MultiEnableCheck checks = new MultiEnableCheck();
    private JPanel form = new JPanel(new GridBagLayout()), south = new JPanel();
    private JLabel side = new JLabel();
    private JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
    private boolean okPressed;
    private int row;
    public MultiInputDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        add(side, BorderLayout.WEST);
        add(form);
        add(south, BorderLayout.SOUTH);
        south.add(ok);
        south.add(cancel);
        ok.addActionListener(e -> close(checks.check(null)));
        cancel.addActionListener(e -> setVisible(false));
    }
    private void close(String message) {
        if (message != null) JOptionPane.showMessageDialog(this, message);
        else setVisible(!(okPressed = true));
    }
    public boolean wasOKPressed() { return okPressed; }
    public void setOKVisible(boolean b) { ok.setVisible(b); }
    public void setCancelVisible(boolean b) { cancel.setVisible(b); }
    public void setSideBarDescription(String s) { side.setText("<html><p style='width:150px'>" + s); }
    public boolean getBoolean(String label) { return ((AbstractButton) fields.get(label)).isSelected(); }
    public double getDouble(String label) { return Double.parseDouble(getText(label).trim()); }
    public String getText(String label) { return ((JTextComponent) fields.get(label)).getText(); }
    public void addRow(JComponent c) { put(c, 0, 2); }
    public void addRow(String label, JComponent c, EnableCheck[] cs, String tip) {
        JLabel l = put(new JLabel(label), 0, 1);
        l.setToolTipText(tip);
        fields.put(label, put(c, 1, 1));
        if (cs != null) for (EnableCheck k : cs) checks.add(x -> k.check(c));
    }
    private <T extends JComponent> T put(T c, int x, int w) {
        form.add(c, new GridBagConstraints(x, row, w, 1, x, 0, 17, 2, new Insets(2, 4, 2, 4), 0, 0)); // WEST, HORIZONTAL
        row += (x + w) / 2;
        return c;
    }
    private <T extends JComponent> T row(String label, T c, String tip) {
        addRow(label, c, null, tip);
        return c;
    }
    public JComboBox addComboBox(String label, Object selected, Collection<?> items, String tip) {
        JComboBox<Object> b = new JComboBox<>(items.toArray());
        b.setSelectedItem(selected);
        return row(label, b, tip);
    }
    public JTextField addDoubleField(String label, double v, int cols, String tip) { return row(label, new JTextField("" + v, cols), tip); }
    public JTextField addIntegerField(String label, int v, int cols, String tip) { return row(label, new JTextField("" + v, cols), tip); }
    public JCheckBox addCheckBox(String label, boolean v, String tip) { return row(label, new JCheckBox("", v), tip); }
    public JLabel addSubTitle(String text) { return put(new JLabel("<html><b>" + text), 0, 2); }
}
