// Stand-in for the workbench host: buttons.
package com.vividsolutions.jump.workbench.ui;

import java.awt.*;
import javax.swing.*;

public class ButtonPanel extends JPanel {
    public ButtonPanel(String[] texts) { for (String t : texts) add(new JButton(t)); }
    public JButton getButton(String text) {
        for (Component c : getComponents()) if (c instanceof JButton b && text.equals(b.getText())) return b;
        return null;
    }
}
