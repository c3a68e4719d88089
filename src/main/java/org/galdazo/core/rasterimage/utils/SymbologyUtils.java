/*
 * Supplies the outlet and sink colours as a new TreeMap on each call, keyed by the same class
 * values that LegendUtils.hydroMapPitsLegend labels.
 */
package org.galdazo.core.rasterimage.utils;

import java.awt.Color;
import java.util.Map;
import java.util.TreeMap;

public class SymbologyUtils {

    /**
     * 1 = outlet, 2 = sink, as written by FindOutletsAndSinksAlgorithm.
     */
    public static Map<Double, Color> outletSymbology() {
        Map<Double, Color> symbology = new TreeMap<>();
        symbology.put(1.0, new Color(33, 102, 172));
        symbology.put(2.0, new Color(215, 48, 39));
        return symbology;
    }
}
