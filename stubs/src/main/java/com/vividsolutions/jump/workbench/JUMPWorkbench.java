// Stand-in for the workbench host: the app.
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.feature.*;
import com.vividsolutions.jump.util.*;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.*;
import javax.swing.*;
import org.locationtech.jts.geom.*;
import org.locationtech.jts.io.*;

public class JUMPWorkbench {
    static JUMPWorkbench instance;
    WorkbenchContext c = new WorkbenchContext(this);
    WorkbenchFrame f = new WorkbenchFrame();
    Blackboard bb = new Blackboard();
    public JUMPWorkbench() { instance = this; }
    public static JUMPWorkbench getInstance() { return instance; }
    public WorkbenchContext getContext() { return c; }
    public WorkbenchFrame getFrame() { return f; }
    public Blackboard getBlackboard() { return bb; }
    public static void main(String[] args) throws Exception {
        SwingUtilities.invokeAndWait(JUMPWorkbench::new);
        var pc = new PlugInContext(instance.c);
        // Unlike the workbench's own launcher, each argument here is read either as a .wkt file to
        // load into a layer or as an Extension class name to construct and configure.
        for (String a : args) {
            if (a.endsWith(".wkt")) {
                var fc = new FeatureDataset();
                for (Object g : new WKTFileReader(a, new WKTReader()).read()) {
                    var f = new BasicFeature();
                    f.setGeometry((Geometry) g); fc.add(f);
                }
                pc.addLayer("Working", a.replaceAll(".*[/\\\\]|\\.wkt$", ""), fc);
            } else ((Extension) Class.forName(a).getConstructor().newInstance()).configure(pc);
        }
        SwingUtilities.invokeLater(() -> instance.f.setVisible(true));
    }
}
