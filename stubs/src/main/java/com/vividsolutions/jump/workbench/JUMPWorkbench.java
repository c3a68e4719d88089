// Stand-in for the workbench host: the application.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.feature.*;
import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;
import java.io.File;
import javax.swing.SwingUtilities;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.*;

public class JUMPWorkbench {
    private static volatile JUMPWorkbench instance;
    private WorkbenchContext c = new WorkbenchContext(this);
    private WorkbenchFrame frame = new WorkbenchFrame();
    private Blackboard blackboard = new Blackboard();
    public JUMPWorkbench() { instance = this; }
    public static JUMPWorkbench getInstance() { return instance; }
    public WorkbenchContext getContext() { return c; }
    public WorkbenchFrame getFrame() { return frame; }
    public Blackboard getBlackboard() { return blackboard; }
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(JUMPWorkbench::new);
        PlugInContext pc = new PlugInContext(instance.c);
        for (String a : args) {
            if (a.endsWith(".wkt")) {
                FeatureDataset fc = new FeatureDataset();
                for (Object g : new WKTFileReader(a, new WKTReader()).read()) {
                    BasicFeature f = new BasicFeature();
                    f.setGeometry((Geometry) g);
                    fc.add(f);
                }
                pc.addLayer("Working", new File(a).getName().replace(".wkt", ""), fc);
            } else ((Extension) Class.forName(a).getConstructor().newInstance()).configure(pc);
        }
        SwingUtilities.invokeLater(() -> instance.frame.setVisible(true));
    }
}
