/*
 * Holds three public static ramps of five RGB colours each. These arrays can be passed to
 * WorkbenchUtils.loadRasterWithColors, which spreads a ramp evenly over a raster's range of
 * values.
 */
package org.galdazo.core.rasterimage.utils;

import java.awt.Color;

/**
 * Sequential colour ramps, lightest first.
 */
public class ColorSchemeUtils {

    public static final Color[] BuPu = {new Color(237, 248, 251), new Color(179, 205, 227),
        new Color(140, 150, 198), new Color(136, 86, 167), new Color(129, 15, 124)};
    public static final Color[] YlOrBr = {new Color(255, 255, 212), new Color(254, 217, 142),
        new Color(254, 153, 41), new Color(217, 95, 14), new Color(153, 52, 4)};
    public static final Color[] YlGn = {new Color(255, 255, 204), new Color(194, 230, 153),
        new Color(120, 198, 121), new Color(49, 163, 84), new Color(0, 104, 55)};
}
