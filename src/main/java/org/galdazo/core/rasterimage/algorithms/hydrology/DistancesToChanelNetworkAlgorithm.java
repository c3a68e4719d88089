/*
 * Produces a raster holding, for each cell, the distance along its D8 flow path down to the first
 * channel cell. The distance is measured as 3D slope length, vertical drop or horizontal length.
 * Each public method recomputes and replaces result, so getRaster and saveToGeoTIFF see only the
 * most recent computation, and result is null before any call.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import static org.galdazo.core.rasterimage.algorithms.hydrology.FlowAccumD8Algorithm.*;

import com.vividsolutions.jump.task.TaskMonitor;

import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.utils.GeoTiffUtils;

public class DistancesToChanelNetworkAlgorithm {

    /**
     * Selectors passed to distances to pick which measure is summed at each step.
     */
    private static final int SLOPE = 0, VERTICAL = 1, HORIZONTAL = 2;
    private final RasterImageLayer layer;
    private final Raster flowAcc;
    private final double threshold;
    private WritableRaster result;

    public DistancesToChanelNetworkAlgorithm(RasterImageLayer layer, Raster flowAcc, double threshold) {
        this.layer = layer;
        this.flowAcc = flowAcc;
        this.threshold = threshold;
    }

    public void slopeDistances(TaskMonitor monitor) {
        distances(monitor, SLOPE);
    }

    public void verticalDistances(TaskMonitor monitor) {
        distances(monitor, VERTICAL);
    }

    public void horizontalDistances(TaskMonitor monitor) {
        distances(monitor, HORIZONTAL);
    }

    // follows D8 from each cell down to the first channel cell; no-data when the path ends before one
    private void distances(TaskMonitor monitor, int type) {
        monitor.report("Distances to channel network");
        Raster dem = layer.getRaster();
        result = newRaster(layer);
        for (int y = 0; y < dem.getHeight(); y++) {
            for (int x = 0; x < dem.getWidth(); x++) {
                // k starts at 0 so that a cell that is already a channel skips the loop, still
                // passes the k >= 0 test, and is written as distance 0.
                int cx = x, cy = y, k = 0;
                double d = 0;
                // Each step moves to a strictly lower cell, so the walk always ends, either on a
                // channel cell or where no lower valid neighbour exists.
                while (!ChannelNetworkAlgorithm.isChannel(layer, flowAcc, threshold, cx, cy)
                        && (k = d8Direction(layer, 0, cx, cy)) >= 0) {
                    double s = step(k, layer.getCellSize());
                    // D8 only picks lower neighbours, so dz is positive and the vertical distance
                    // grows with every step.
                    double dz = dem.getSampleDouble(cx, cy, 0) - dem.getSampleDouble(cx + DX[k], cy + DY[k], 0);
                    // With cell size 10, a diagonal step has s = 14.142. A drop of 3 then adds
                    // 14.457 for slope, 3 for vertical and 14.142 for horizontal.
                    d += type == SLOPE ? Math.hypot(s, dz) : type == VERTICAL ? dz : s;
                    cx += DX[k];
                    cy += DY[k];
                }
                // A walk that ends with k = -1 never reached a channel, so the cell keeps the
                // no-data fill from newRaster. No-data cells fall here too.
                if (k >= 0) result.setSample(x, y, 0, d);
            }
        }
    }

    public WritableRaster getRaster() {
        return result;
    }

    public void saveToGeoTIFF(File file) throws IOException {
        GeoTiffUtils.write(file, result, layer);
    }
}
