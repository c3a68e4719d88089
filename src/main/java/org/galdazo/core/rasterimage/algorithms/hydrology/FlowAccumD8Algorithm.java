/*
 * Holds the D8 helpers shared by the hydrology algorithms: neighbour offsets, step length, cell
 * validity, steepest-descent direction, inflow test, no-data-filled output rasters and cell
 * centres. It also computes flow accumulation. Each valid cell starts at 1, and cells are visited
 * from highest to lowest elevation, each adding its total to its downstream neighbour. Because
 * every D8 step goes strictly downhill, a cell's total is complete before it is passed on.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import com.vividsolutions.jump.task.TaskMonitor;

import java.awt.image.BandedSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Arrays;
import java.util.Comparator;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class FlowAccumD8Algorithm {

    // neighbour offsets clockwise from north: odd indexes are diagonals, k and k+4 are opposite
    static final int[] DX = {0, 1, 1, 1, 0, -1, -1, -1};
    /**
     * Rows grow southwards, so DY = -1 is north. For example, k = 1 is north-east (1, -1), and its
     * opposite k = 5 is (-1, 1).
     */
    static final int[] DY = {-1, -1, 0, 1, 1, 1, 0, -1};

    private final RasterImageLayer layer;
    private final int band;
    private WritableRaster result;

    public FlowAccumD8Algorithm(RasterImageLayer layer, int band) {
        this.layer = layer;
        this.band = band;
    }

    static double step(int k, double cellSize) {
        // With cell size 10, a diagonal step is 14.142 and an orthogonal step is 10.
        return k % 2 == 1 ? cellSize * Math.sqrt(2) : cellSize;
    }

    static boolean valid(RasterImageLayer l, int band, int x, int y) {
        Raster r = l.getRaster();
        // Bounds are checked before sampling, so coordinates off the grid return false instead of
        // throwing. The no-data test is exact equality.
        return x >= 0 && y >= 0 && x < r.getWidth() && y < r.getHeight()
                && r.getSampleDouble(x, y, band) != l.getNoDataValue();
    }

    // D8 direction of a cell: index of the steepest lower valid neighbour, or -1 (also for invalid cells)
    public static int d8Direction(RasterImageLayer l, int band, int x, int y) {
        if (!valid(l, band, x, y)) return -1;
        Raster r = l.getRaster();
        // best starts at 0, so only strictly lower neighbours qualify. Pits and flats return -1.
        double z = r.getSampleDouble(x, y, band), best = 0;
        int dir = -1;
        for (int k = 0; k < 8; k++) {
            if (!valid(l, band, x + DX[k], y + DY[k])) continue;
            // The drop is divided by the step length, so a drop of 2 diagonally (0.141 at cell
            // size 10) loses to a drop of 1.5 orthogonally (0.150). Ties keep the earlier k.
            double s = (z - r.getSampleDouble(x + DX[k], y + DY[k], band)) / step(k, l.getCellSize());
            if (s > best) {
                best = s;
                dir = k;
            }
        }
        return dir;
    }

    // true when neighbour k of (x, y) drains into (x, y)
    static boolean drainsInto(RasterImageLayer l, int x, int y, int k) {
        // The east neighbour (k = 2) drains into (x, y) when its own direction is 6 (west).
        // Off-grid neighbours give -1 and never match. Band 0 is always used here.
        return d8Direction(l, 0, x + DX[k], y + DY[k]) == (k + 4) % 8;
    }

    static WritableRaster newRaster(RasterImageLayer l) {
        // createBandedRaster rejects TYPE_FLOAT, so the float raster is built from its sample model
        WritableRaster r = Raster.createWritableRaster(new BandedSampleModel(DataBuffer.TYPE_FLOAT,
                l.getRaster().getWidth(), l.getRaster().getHeight(), 1), null);
        float[] data = new float[r.getWidth() * r.getHeight()];
        // The fill is the layer's no-data value cast to float, so untouched cells read back as
        // no-data.
        Arrays.fill(data, (float) l.getNoDataValue());
        r.setSamples(0, 0, r.getWidth(), r.getHeight(), 0, data);
        return r;
    }

    static Coordinate centre(RasterImageLayer l, int x, int y) {
        Envelope e = l.getEnvelope();
        double cs = l.getCellSize();
        // With min X 0, max Y 1000 and cell size 10, cell (2, 3) centres at (25, 965).
        return new Coordinate(e.getMinX() + (x + 0.5) * cs, e.getMaxY() - (y + 0.5) * cs);
    }

    public void process(TaskMonitor monitor) {
        monitor.report("Flow accumulation");
        Raster dem = layer.getRaster();
        int w = dem.getWidth();
        result = newRaster(layer);
        Integer[] cells = new Integer[w * dem.getHeight()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = i;
            // Every index enters the sort, but only valid cells are seeded with 1. The rest stay
            // no-data.
            if (valid(layer, band, i % w, i / w)) result.setSample(i % w, i / w, 0, 1);
        }
        // Sorting on the negated elevation gives descending order. Boxed Integer is used because
        // Arrays.sort with a Comparator needs objects.
        Arrays.sort(cells, Comparator.comparingDouble(i -> -dem.getSampleDouble(i % w, i / w, band)));
        for (int i : cells) {
            int x = i % w, y = i / w, k = d8Direction(layer, band, x, y);
            // Pits, flats, edges without a lower neighbour and no-data cells keep their value and
            // pass nothing on.
            if (k < 0) continue;
            int nx = x + DX[k], ny = y + DY[k];
            // For example, two cells of 1 draining into a third cell raise it to 3, and the third
            // cell then passes 3 further down.
            result.setSample(nx, ny, 0, result.getSampleFloat(nx, ny, 0) + result.getSampleFloat(x, y, 0));
        }
    }

    public WritableRaster getRaster() {
        return result;
    }
}
