/*
 * Builds a vector stream network from a flow-accumulation raster. A cell counts as channel when it
 * is valid in the layer and its accumulation reaches the threshold. process first ranks channel
 * cells by accumulation and assigns Strahler orders upstream-first, counting each cell's inflowing
 * channel neighbours. It then traces a line from every head or confluence down the D8 directions
 * to the next confluence. process must run before getFeatureCollection, and each call appends to
 * the same collection.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import static org.galdazo.core.rasterimage.algorithms.hydrology.FlowAccumD8Algorithm.*;

import com.vividsolutions.jump.feature.BasicFeature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.task.TaskMonitor;

import java.awt.image.Raster;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.GeometryFactory;

public class ChannelNetworkAlgorithm {

    private final RasterImageLayer layer;
    private final Raster flowAcc;
    private final double threshold;
    private final boolean strahler;
    private final FeatureCollection features = new FeatureDataset();

    public ChannelNetworkAlgorithm(RasterImageLayer layer, Raster flowAcc, double threshold, boolean strahler) {
        this.layer = layer;
        this.flowAcc = flowAcc;
        this.threshold = threshold;
        this.strahler = strahler;
    }

    /**
     * The validity test runs first, so coordinates off the grid return false before flowAcc is
     * sampled. Both rasters are read on band 0.
     */
    static boolean isChannel(RasterImageLayer l, Raster flowAcc, double threshold, int x, int y) {
        return valid(l, 0, x, y) && flowAcc.getSampleDouble(x, y, 0) >= threshold;
    }

    public void process(TaskMonitor monitor) {
        monitor.report("Channel network");
        int w = flowAcc.getWidth();
        // Both arrays are indexed by x + y * w over the flowAcc grid, which is taken to match the
        // layer's grid.
        int[] order = new int[w * flowAcc.getHeight()], inflows = new int[order.length];
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < order.length; i++) {
            // A flat index splits into column and row: with w = 4, index 9 is x = 1, y = 2.
            if (isChannel(layer, flowAcc, threshold, i % w, i / w)) cells.add(i);
        }
        // upstream cells have less accumulation, so they get their order first
        cells.sort(Comparator.comparingDouble(i -> flowAcc.getSampleDouble(i % w, i / w, 0)));
        for (int i : cells) {
            int x = i % w, y = i / w, max = 0, n = 0;
            for (int k = 0; k < 8; k++) {
                int nx = x + DX[k], ny = y + DY[k];
                // Only neighbours whose own D8 direction points back at this cell, and which are
                // channel cells themselves, count as tributaries.
                if (!drainsInto(layer, x, y, k) || !isChannel(layer, flowAcc, threshold, nx, ny)) continue;
                inflows[i]++;
                int o = order[nx + ny * w];
                // n counts how many inflows share the highest order seen so far, and resets to 1
                // whenever a higher order appears.
                n = o > max ? 1 : o == max ? n + 1 : n;
                max = Math.max(max, o);
            }
            // No channel inflow gives 1. Inflow orders 2 and 2 give 3, because two streams of the
            // top order meet. Inflow orders 2 and 1 give 2.
            order[i] = max == 0 ? 1 : n > 1 ? max + 1 : max;
        }
        // a link starts at a head or a confluence and ends at the next confluence or the last cell
        GeometryFactory gf = new GeometryFactory();
        for (int i : cells) {
            // A cell with exactly one inflow lies inside a link, so it is reached by the trace
            // from upstream rather than starting one. Heads (0 inflows) and confluences (2 or
            // more) start links.
            if (inflows[i] == 1) continue;
            CoordinateList line = new CoordinateList();
            int x = i % w, y = i / w, k;
            line.add(centre(layer, x, y));
            // Follows the steepest-descent chain until d8Direction returns -1, at an edge, pit,
            // flat or no-data boundary.
            while ((k = d8Direction(layer, 0, x, y)) >= 0) {
                x += DX[k];
                y += DY[k];
                line.add(centre(layer, x, y));
                // The confluence cell is added before stopping, so consecutive links share that
                // vertex and the network stays connected.
                if (inflows[x + y * w] > 1) break;
            }
            // A start cell with no downstream direction yields a single point, which cannot form a
            // LineString.
            if (line.size() < 2) continue;
            BasicFeature f = new BasicFeature();
            f.setGeometry(gf.createLineString(line.toCoordinateArray()));
            // The attribute records the order of the link's first cell.
            if (strahler) f.setAttribute("Strahler Order", order[i]);
            features.add(f);
        }
    }

    public FeatureCollection getFeatureCollection() {
        return features;
    }
}
