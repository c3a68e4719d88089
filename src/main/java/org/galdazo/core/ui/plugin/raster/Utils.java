/*
 * Colour-themes a vector layer by one attribute. The distinct values of that attribute, in sorted
 * order, get colours interpolated linearly between two end colours, and the result is added to the
 * layer as a ColorThemingStyle.
 */
package org.galdazo.core.ui.plugin.raster;

import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.ui.renderer.style.BasicStyle;
import com.vividsolutions.jump.workbench.ui.renderer.style.ColorThemingStyle;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

public class Utils {

    /**
     * Themes the layer by the attribute's distinct values, in order, with colours going from
     * {@code from} to {@code to}.
     */
    public static void applyGradualStyle(Layer layer, String attribute, Color from, Color to) {
        // The TreeSet keeps each value once and sorts by natural order, so the values must be
        // mutually comparable and non-null, or add throws.
        TreeSet<Object> values = new TreeSet<>();
        for (Feature feature : layer.getFeatureCollectionWrapper().getFeatures()) {
            values.add(feature.getAttribute(attribute));
        }
        // The LinkedHashMap keeps the sorted order of the values.
        Map<Object, BasicStyle> styles = new LinkedHashMap<>();
        int i = 0;
        for (Object value : values) {
            // t runs from 0 to 1 in equal steps. Three values give t = 0, 0.5 and 1, so the middle
            // value gets each channel of from and to averaged and rounded. A single value gets t =
            // 0, which is the from colour.
            double t = values.size() > 1 ? (double) i++ / (values.size() - 1) : 0;
            styles.put(value, new BasicStyle(new Color(
                    (int) Math.round(from.getRed() + t * (to.getRed() - from.getRed())),
                    (int) Math.round(from.getGreen() + t * (to.getGreen() - from.getGreen())),
                    (int) Math.round(from.getBlue() + t * (to.getBlue() - from.getBlue())))));
        }
        // Values that are not in the map, such as those of features added later, fall back to the
        // from colour.
        layer.addStyle(new ColorThemingStyle(attribute, styles, new BasicStyle(from)));
    }
}
