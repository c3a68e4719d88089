/*
 * Helpers that read GeoTIFF files through GeoTiffUtils into layers in the workbench's Working
 * category, with no symbology, a given one, or one computed from a colour ramp. They also list the
 * current raster layers by band count and refill the source-layer combo box that DialogComponents
 * built for the last dialog.
 */
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.model.Layerable;
import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.model.StandardCategoryNames;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

import java.awt.Color;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.ui.DialogComponents;

public class WorkbenchUtils {

    private static LayerManager layerManager() {
        return JUMPWorkbench.getInstance().getContext().getLayerManager();
    }

    public static RasterImageLayer loadRasterFile(File file) throws IOException {
        // Passes null as the symbology.
        return loadRasterFileWithSymbology(file, null);
    }

    public static RasterImageLayer loadRasterFileWithSymbology(File file, Map<Double, Color> symbology) throws IOException {
        RasterImageLayer layer = GeoTiffUtils.read(file);
        layer.setSymbology(symbology);
        layerManager().addLayerable(StandardCategoryNames.WORKING, layer);
        return layer;
    }

    /**
     * Spreads the colours evenly from the raster's minimum to its maximum valid value.
     */
    public static RasterImageLayer loadRasterWithColors(File file, Color[] colors, String type, boolean inverse)
            throws IOException {
        RasterImageLayer layer = GeoTiffUtils.read(file);
        Raster raster = layer.getRaster();
        // The scan covers band 0 only and skips cells equal to the layer's no-data value, so
        // no-data cells do not stretch the range.
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int y = 0; y < raster.getHeight(); y++) {
            for (int x = 0; x < raster.getWidth(); x++) {
                double value = raster.getSampleDouble(x, y, 0);
                if (value != layer.getNoDataValue()) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        Map<Double, Color> symbology = new TreeMap<>();
        for (int i = 0; i < colors.length; i++) {
            // The keys are spaced evenly from min to max: five colours, min 0 and max 100 give
            // keys 0, 25, 50, 75 and 100. With inverse set, the last colour goes to min. Math.max
            // keeps a single colour from dividing by zero and places it at min. If min equals max,
            // all keys are the same and the map keeps only the last colour put.
            symbology.put(min + (max - min) * i / Math.max(1, colors.length - 1),
                    colors[inverse ? colors.length - 1 - i : i]);
        }
        layer.setSymbology(symbology);
        layerManager().addLayerable(StandardCategoryNames.WORKING, layer);
        return layer;
    }

    public static List<RasterImageLayer> inputMonobandLayers(PlugInContext context) {
        return rasterLayers(context.getLayerManager(), 1);
    }

    public static List<RasterImageLayer> rasterLayers(LayerManager manager, int bands) {
        List<RasterImageLayer> layers = new ArrayList<>();
        for (Layerable layerable : manager.getLayerables(RasterImageLayer.class)) {
            // Keeps only layers whose band count equals bands exactly, in the order of the layer
            // manager.
            if (((RasterImageLayer) layerable).getNumBands() == bands) {
                layers.add((RasterImageLayer) layerable);
            }
        }
        return layers;
    }

    public static void updateSourceLayerComboBox(RasterImageLayer layer) {
        // Requires DialogComponents.addMainRasterComboBox to have run first, otherwise the combo
        // is null. The items are rebuilt from the current layers that have the same band count as
        // layer, so a newly added layer appears and is then selected.
        JComboBox<RasterImageLayer> combo = DialogComponents.getRasterImageLayerCombo();
        combo.removeAllItems();
        for (RasterImageLayer rasterLayer : rasterLayers(layerManager(), layer.getNumBands())) {
            combo.addItem(rasterLayer);
        }
        combo.setSelectedItem(layer);
    }
}
