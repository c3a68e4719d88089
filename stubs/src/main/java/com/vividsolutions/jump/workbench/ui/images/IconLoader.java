// Stand-in for the workbench host: icons.
package com.vividsolutions.jump.workbench.ui.images;

import java.awt.image.*;
import javax.swing.*;

public class IconLoader {
    public static ImageIcon icon(String name) {
        var u = IconLoader.class.getResource(name);
        return u != null ? new ImageIcon(u) : new ImageIcon(new BufferedImage(16, 16, 2));
    }
}
