// Stand-in for the workbench host: icons, blank if missing.
package com.vividsolutions.jump.workbench.ui.images;

import java.awt.image.BufferedImage;
import java.net.URL;
import javax.swing.ImageIcon;

public class IconLoader {
    public static ImageIcon icon(String name) {
        URL url = IconLoader.class.getResource(name);
        return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(16, 16, 2));
    }
}
