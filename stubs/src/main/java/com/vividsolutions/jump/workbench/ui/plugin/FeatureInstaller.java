// Stand-in for the workbench host: menus.
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.task.*;
import java.awt.*;
import javax.swing.*;

public record FeatureInstaller(WorkbenchContext c) {
    public JMenuBar menuBar() { return c.getWorkbench().getFrame().getJMenuBar(); }
    public JMenu menuBarMenu(String name) { return find(menuBar().getComponents(), name); }
    public void addMenuSeparator(String[] path) { sub(menuBar(), path).addSeparator(); }
    /**
     * Returns the item unchanged; the real method assigns a keyboard mnemonic to it.
     */
    public static <T extends JMenuItem> T installMnemonic(T item, MenuElement p) { return item; }
    public static MenuWrapper wrapMenu(JMenu menu) { return new MenuWrapper(menu); }
    public MenuWrapper createMenusIfNecessary(MenuWrapper parent, String[] path) { return wrapMenu(sub(parent.menu, path)); }
    private static JMenu find(Component[] cs, String name) {
        for (Component c : cs) if (c instanceof JMenu m && name.equals(m.getText())) return m;
        return null;
    }
    private static JMenu sub(JComponent m, String[] path) {
        for (String name : path) {
            var s = find(m instanceof JMenu j ? j.getMenuComponents() : m.getComponents(), name);
            m = s != null ? s : (JMenu) m.add(new JMenu(name));
        }
        return (JMenu) m;
    }
    /**
     * The checkBox flag is ignored; the real installer makes a check-box item when it is true.
     */
    public void addMainMenuPlugin(PlugIn p, String[] path, String name, boolean checkBox, Icon icon, EnableCheck k) {
        var run = AbstractPlugIn.toActionListener(p, c, new TaskMonitorManager());
        sub(menuBar(), path).add(new JMenuItem(name, icon)).addActionListener(e -> {
            var m = k == null ? null : k.check(null);
            if (m == null) run.actionPerformed(e);
            else c.getWorkbench().getFrame().warnUser(m);
        });
    }
    public record MenuWrapper(JMenu menu) {
        public Object getWrappee() { return menu; }
    }
}
