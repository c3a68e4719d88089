/*
 * Builds the legend labels for outlets and sinks: class value 1.0 maps to the translated Outlet
 * text and 2.0 to Sink. The TreeMap iterates in ascending order, and its keys match
 * SymbologyUtils.outletSymbology.
 */
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.I18N;

import java.util.Map;
import java.util.TreeMap;

public class LegendUtils {

    static I18N i18n = I18N.getInstance("RasterTools");

    public static Map<Double, String> hydroMapPitsLegend() {
        Map<Double, String> legend = new TreeMap<>();
        legend.put(1.0, i18n.get("Outlet"));
        legend.put(2.0, i18n.get("Sink"));
        return legend;
    }
}
