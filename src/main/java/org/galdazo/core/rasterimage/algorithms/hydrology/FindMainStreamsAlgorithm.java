/*
 * Traces a main stream upstream from each pour point. It first computes flow accumulation on band
 * 0, then repeatedly climbs from the pour point's cell to the inflowing neighbour with the largest
 * accumulation, until no neighbour drains in or the best falls below the threshold. The visited
 * cells are marked in result with the pour point's number, and their centres become a line
 * feature. process_coord must run before saveToGeoTIFF or getFeatureCollection.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import static org.galdazo.core.rasterimage.algorithms.hydrology.FlowAccumD8Algorithm.*;

import com.vividsolutions.jump.feature.BasicFeature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.task.TaskMonitor;

import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.utils.GeoTiffUtils;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.GeometryFactory;

public class FindMainStreamsAlgorithm {

    private final RasterImageLayer layer;
    private final CoordinateList pourPoints;
    private final double threshold;
    private WritableRaster result;
    private final FeatureCollection features = new FeatureDataset();

    public FindMainStreamsAlgorithm(RasterImageLayer layer, CoordinateList pourPoints, double threshold) {
        this.layer = layer;
        this.pourPoints = pourPoints;
        this.threshold = threshold;
    }

    public void process_coord(TaskMonitor monitor) {
        // The accumulation is recomputed on every call, because nothing is cached between runs.
        FlowAccumD8Algorithm accumulation = new FlowAccumD8Algorithm(layer, 0);
        accumulation.process(monitor);
        Raster acc = accumulation.getRaster();
        Envelope e = layer.getEnvelope();
        double cs = layer.getCellSize();
        result = newRaster(layer);
        for (int p = 0; p < pourPoints.size(); p++) {
            Coordinate c = pourPoints.getCoordinate(p);
            // With min X 0, max Y 1000 and cell size 10, the point (25, 978) maps to x =
            // floor(2.5) = 2, y = floor(2.2) = 2. Points outside the envelope give indexes off the
            // grid, and valid then rejects them.
            int x = (int) Math.floor((c.x - e.getMinX()) / cs), y = (int) Math.floor((e.getMaxY() - c.y) / cs);
            if (!valid(layer, 0, x, y)) continue;
            CoordinateList line = new CoordinateList();
            while (true) {
                // Marks start at 1 so that they differ from a pour-point index of 0. Where paths
                // overlap, a later pour point overwrites an earlier mark.
                result.setSample(x, y, 0, p + 1);
                // Inserting at the front makes the finished line run from the upstream head down
                // to the pour point.
                line.add(0, centre(layer, x, y));
                // climb to the inflowing neighbour with the largest accumulation
                int n = -1;
                double best = -1;
                for (int k = 0; k < 8; k++) {
                    // best starts at -1, so any inflowing neighbour is taken first. On equal
                    // accumulation the earlier direction clockwise from north wins, because the
                    // test is strict.
                    if (drainsInto(layer, x, y, k) && acc.getSampleDouble(x + DX[k], y + DY[k], 0) > best) {
                        best = acc.getSampleDouble(x + DX[k], y + DY[k], 0);
                        n = k;
                    }
                }
                // The current cell is already marked and added, but a neighbour below the
                // threshold is not. Each climb moves to a strictly higher cell, so the loop always
                // ends.
                if (n < 0 || best < threshold) break;
                x += DX[n];
                y += DY[n];
            }
            // a single-cell stream gives no line
            if (line.size() < 2) continue;
            BasicFeature f = new BasicFeature();
            f.setGeometry(new GeometryFactory().createLineString(line.toCoordinateArray()));
            features.add(f);
        }
    }

    public void saveToGeoTIFF(File file) throws IOException {
        GeoTiffUtils.write(file, result, layer);
    }

    public FeatureCollection getFeatureCollection() {
        return features;
    }
}
