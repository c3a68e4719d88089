/*
 * Classifies every valid cell that has no D8 direction. It writes 1 where any of its 8 neighbours
 * is off the grid or no-data, and 2 otherwise. All other cells keep the no-data fill. process must
 * run before saveToGeoTIFF.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import static org.galdazo.core.rasterimage.algorithms.hydrology.FlowAccumD8Algorithm.*;

import com.vividsolutions.jump.task.TaskMonitor;

import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.utils.GeoTiffUtils;

public class FindOutletsAndSinksAlgorithm {

    private final RasterImageLayer layer;
    private WritableRaster result;

    public FindOutletsAndSinksAlgorithm(RasterImageLayer layer) {
        this.layer = layer;
    }

    public void process(TaskMonitor monitor) {
        monitor.report("Outlets and sinks");
        result = newRaster(layer);
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                // Cells with a downstream direction are neither outlets nor sinks and stay
                // no-data.
                if (!valid(layer, 0, x, y) || d8Direction(layer, 0, x, y) >= 0) continue;
                // outlet when a neighbour is off the grid or no-data
                int v = 2;
                for (int k = 0; k < 8; k++) {
                    if (!valid(layer, 0, x + DX[k], y + DY[k])) v = 1;
                }
                // d8Direction needs a strictly lower neighbour, so an interior cell on a flat with
                // only equal neighbours is also written as 2.
                result.setSample(x, y, 0, v);
            }
        }
    }

    public void saveToGeoTIFF(File file) throws IOException {
        GeoTiffUtils.write(file, result, layer);
    }
}
