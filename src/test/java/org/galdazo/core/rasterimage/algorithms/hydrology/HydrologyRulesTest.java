/*
 * Unit tests for the hydrology algorithms on tiny hand-made DEMs. They check the steepest-descent
 * direction, flow accumulation, Strahler ordering of channel links, distances along flow paths to
 * the channel network, and tracing a main stream upstream from a point. Each DEM is built in
 * memory with unit cells, so expected coordinates are cell centres at half units. Cells set to N
 * stand for no-data in both the inputs and the expected outputs. The accumulation raster from acc
 * feeds the channel and distance algorithms.
 */
package org.galdazo.core.rasterimage.algorithms.hydrology;

import static org.junit.Assert.*;

import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.task.DummyTaskMonitor;

import java.awt.image.BandedSampleModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Set;
import java.util.TreeSet;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.junit.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.geom.Envelope;

public class HydrologyRulesTest {

    static final float N = -99999;
    static final DummyTaskMonitor M = new DummyTaskMonitor();

    // DEM of unit cells, rows from north to south
    static RasterImageLayer dem(int w, float... z) {
        // The height is z.length / w, so the values must fill whole rows. The envelope of 0..w by
        // 0..height makes every cell 1 by 1, with row 0 at the top.
        WritableRaster r = Raster.createWritableRaster(new BandedSampleModel(DataBuffer.TYPE_FLOAT, w, z.length / w, 1), null);
        r.setPixels(0, 0, w, z.length / w, z);
        return new RasterImageLayer("dem", null, r, new Envelope(0, w, 0, z.length / w));
    }

    static float[] values(Raster r) {
        return r.getPixels(0, 0, r.getWidth(), r.getHeight(), (float[]) null);
    }

    static Raster acc(RasterImageLayer l) {
        // Runs the accumulation synchronously with a monitor that does nothing and returns its
        // result raster.
        FlowAccumD8Algorithm a = new FlowAccumD8Algorithm(l, 0);
        a.process(M);
        return a.getRaster();
    }

    @Test
    public void d8TakesSteepestDropPerStepIgnoringNoData() {
        // east drops 1 over 1, south-east drops 1.3 over sqrt 2; west is no-data
        int k = FlowAccumD8Algorithm.d8Direction(dem(3, 20, 20, 20, N, 10, 9, 20, 20, 8.7f), 0, 1, 1);
        assertEquals(1, FlowAccumD8Algorithm.DX[k]);
        assertEquals(0, FlowAccumD8Algorithm.DY[k]);
        // A flat 2 by 2 DEM has no lower neighbour anywhere, so the direction is -1.
        assertEquals(-1, FlowAccumD8Algorithm.d8Direction(dem(2, 5, 5, 5, 5), 0, 0, 0));
    }

    @Test
    public void accumulationCountsUpstreamCells() {
        // Worked example: the centre (3) receives the three top cells. The side cells (4) drop 2
        // over sqrt 2, about 1.41, diagonally to the bottom 2, which is steeper than the drop of 1
        // to the centre. The bottom cell therefore counts itself, the centre's 4 and those two
        // cells: 7.
        float[] a = values(acc(dem(3, 5, 4, 5, 4, 3, 4, N, 2, N)));
        assertArrayEquals(new float[]{1, 1, 1, 1, 4, 1, N, 7, N}, a, 0);
    }

    @Test
    public void strahlerOrderOfLinks() {
        // a and b meet at c (order 2); head e joins d (stays 2)
        RasterImageLayer l = dem(3, 10, N, 10, N, 8, N, N, 6, 9, N, 5, N);
        ChannelNetworkAlgorithm c = new ChannelNetworkAlgorithm(l, acc(l), 1, true);
        c.process(M);
        Set<String> links = new TreeSet<>();
        for (Feature f : c.getFeatureCollection().getFeatures()) {
            links.add(f.getGeometry().toText() + " " + f.getAttribute("Strahler Order"));
        }
        assertEquals(new TreeSet<>(Set.of(
                "LINESTRING (0.5 3.5, 1.5 2.5) 1", "LINESTRING (2.5 3.5, 1.5 2.5) 1",
                "LINESTRING (1.5 2.5, 1.5 1.5) 2", "LINESTRING (2.5 1.5, 1.5 1.5) 1",
                "LINESTRING (1.5 1.5, 1.5 0.5) 2")), links);
    }

    @Test
    public void pathEndingInSinkOffChannelIsNoData() {
        // cells 0 and 1 are channel; cell 4 drains into sink 5
        RasterImageLayer l = dem(6, 1, 2, 3, 9, 5, 4);
        DistancesToChanelNetworkAlgorithm d = new DistancesToChanelNetworkAlgorithm(l, acc(l), 3);
        d.horizontalDistances(M);
        assertArrayEquals(new float[]{0, 0, 1, 2, N, N}, values(d.getRaster()), 1e-6f);
        d.verticalDistances(M);
        assertArrayEquals(new float[]{0, 0, 1, 7, N, N}, values(d.getRaster()), 1e-6f);
        d.slopeDistances(M);
        float s = (float) Math.sqrt(2);
        assertArrayEquals(new float[]{0, 0, s, s + (float) Math.sqrt(37), N, N}, values(d.getRaster()), 1e-5f);
    }

    @Test
    public void mainStreamClimbsLargerTributaryAboveThreshold() {
        // at s: r (3 cells) beats t (2 cells); above r only single cells, below threshold 2
        RasterImageLayer l = dem(4, 10.5f, 10, N, N, N, 8, N, N, N, 6, 7, 8, N, 5.8f, N, N);
        CoordinateList points = new CoordinateList();
        points.add(new Coordinate(1.5, 0.5));
        points.add(new Coordinate(10, 10));
        FindMainStreamsAlgorithm m = new FindMainStreamsAlgorithm(l, points, 2);
        m.process_coord(M);
        assertEquals(1, m.getFeatureCollection().getFeatures().size());
        assertEquals("LINESTRING (1.5 2.5, 1.5 1.5, 1.5 0.5)",
                m.getFeatureCollection().getFeatures().get(0).getGeometry().toText());
    }
}
