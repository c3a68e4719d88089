// Stand-in for the workbench host: menus of plug-ins.
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.workbench.*;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.task.TaskMonitorManager;
import java.awt.Component;
import javax.swing.*;

public class FeatureInstaller {
    private WorkbenchContext c;
    public FeatureInstaller(WorkbenchContext context) { c = context; }
    public JMenuBar menuBar() { return c.getWorkbench().getFrame().getJMenuBar(); }
    public JMenu menuBarMenu(String name) { return find(menuBar().getComponents(), name); }
    public void addMenuSeparator(String[] path) { sub(menuBar(), path).addSeparator(); }
    public static <T extends JMenuItem> T installMnemonic(T item, MenuElement parent) { return item; }
    public static MenuWrapper wrapMenu(JMenu menu) { return new MenuWrapper(menu); }
    public MenuWrapper createMenusIfNecessary(MenuWrapper parent, String[] path) { return wrapMenu(sub(parent.menu, path)); }
    private static JMenu find(Component[] cs, String name) {
        for (Component c : cs) if (c instanceof JMenu m && name.equals(m.getText())) return m;
        return null;
    }
    private static JMenu sub(JComponent m, String[] path) {
        for (String name : path) {
            JMenu s = find(m instanceof JMenu j ? j.getMenuComponents() : m.getComponents(), name);
            m = s != null ? s : (JMenu) m.add(new JMenu(name));
        }
        return (JMenu) m;
    }
    public void addMainMenuPlugin(PlugIn p, String[] path, String name, boolean checkBox, Icon icon, EnableCheck check) {
        var run = AbstractPlugIn.toActionListener(p, c, new TaskMonitorManager());
        sub(menuBar(), path).add(new JMenuItem(name, icon)).addActionListener(e -> {
            String m = check == null ? null : check.check(null);
            if (m == null) run.actionPerformed(e);
            else c.getWorkbench().getFrame().warnUser(m);
        });
    }
    public record MenuWrapper(JMenu menu) {
        public Object getWrappee() { return menu; }
    }
}
