/*
 * Returns the localized names of the two watershed input methods in a fixed order, which callers
 * select by index.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import com.vividsolutions.jump.I18N;

import java.util.List;

public class ElementsByOutletsAlgorithm {

    // index 0: a typed coordinate, index 1: a pour-points layer
    public static List<String> getMethods() {
        I18N i18n = I18N.getInstance("RasterTools");
        return List.of(i18n.get("Hydrology.Watershed.Set-coordinates"), i18n.get("Hydrology.Watershed.pour-points-layer"));
    }
}
