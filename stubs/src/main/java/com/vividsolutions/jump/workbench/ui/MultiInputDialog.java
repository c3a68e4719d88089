// Stand-in for the workbench host: a form dialog.
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.plugin.*;
import java.awt.*;
import java.util.*;
import javax.swing.*;
import javax.swing.text.*;

public class MultiInputDialog extends JDialog {
    MultiEnableCheck checks = new MultiEnableCheck();
    JPanel form = new JPanel(new GridBagLayout()), south = new JPanel();
    JLabel side = new JLabel();
    JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
    boolean okPressed;
    int row;
    public MultiInputDialog(Frame o, String t, boolean m) {
        super(o, t, m);
        add(side, BorderLayout.WEST); add(form); add(south, BorderLayout.SOUTH);
        south.add(ok); south.add(cancel);
        cancel.addActionListener(e -> setVisible(okPressed = false));
        ok.addActionListener(e -> {
            var s = checks.check(null);
            if (s != null) JOptionPane.showMessageDialog(this, s);
            else setVisible(!(okPressed = true));
        });
    }
    public boolean wasOKPressed() { return okPressed; }
    public void setOKVisible(boolean b) { ok.setVisible(b); }
    public void setCancelVisible(boolean b) { cancel.setVisible(b); }
    public void setSideBarDescription(String s) { side.setText("<html><p style='width:150px'>" + s); }
    public boolean getBoolean(String l) { return ((AbstractButton) form.getClientProperty(l)).isSelected(); }
    public double getDouble(String l) { return Double.parseDouble(getText(l)); }
    public String getText(String l) { return ((JTextComponent) form.getClientProperty(l)).getText(); }
    public void addRow(JComponent c) { put(c, 0, 2); }
    public void addRow(String l, JComponent c, EnableCheck[] cs, String tip) {
        put(new JLabel(l), 0, 1).setToolTipText(tip);
        form.putClientProperty(l, put(c, 1, 1));
        if (cs != null) for (EnableCheck k : cs) checks.add(x -> k.check(c));
    }
    private <T extends JComponent> T put(T c, int x, int w) { // a row ends with the cell that reaches column 2
        form.add(c, new GridBagConstraints(x, row, w, 1, x, 0, 17, 2, new Insets(2, 4, 2, 4), 0, 0));
        row += (x + w) / 2;
        return c;
    }
    private <T extends JComponent> T row(String l, T c, String tip) { addRow(l, c, null, tip); return c; }
    public JComboBox addComboBox(String l, Object selected, Collection<?> items, String tip) {
        var b = new JComboBox<>(items.toArray());
        b.setSelectedItem(selected); return row(l, b, tip);
    }
    public JTextField addDoubleField(String l, double v, int cols, String tip) { return row(l, new JTextField("" + v, cols), tip); }
    public JTextField addIntegerField(String l, int v, int cols, String tip) { return row(l, new JTextField("" + v, cols), tip); }
    public JCheckBox addCheckBox(String l, boolean v, String tip) { return row(l, new JCheckBox("", v), tip); }
    public JLabel addSubTitle(String t) { return put(new JLabel("<html><b>" + t), 0, 2); }
}
