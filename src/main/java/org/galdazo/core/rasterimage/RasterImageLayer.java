/*
 * Pairs a raster with its name, source file, ground envelope and a mutable no-data value, and
 * derives the band count and cell size from them. The hydrology algorithms read the pixels,
 * envelope, cell size and no-data value through these getters to place cells on the ground and to
 * skip empty ones.
 */
package org.galdazo.core.rasterimage;

import com.vividsolutions.jump.workbench.model.Layerable;

import java.awt.Color;
import java.awt.image.Raster;
import java.io.File;
import java.util.Map;

import org.locationtech.jts.geom.Envelope;

/**
 * A georeferenced raster: column x runs east from the envelope's min X, row y runs south from
 * its max Y.
 */
public class RasterImageLayer implements Layerable {

    private final String name;
    private final File imageFile;
    private final Raster raster;
    private final Envelope envelope;
    /**
     * A sample exactly equal to this value makes FlowAccumD8Algorithm.valid reject the cell. New
     * output rasters are also pre-filled with it.
     */
    private double noDataValue = -99999;
    /**
     * Stays null until setSymbology is called.
     */
    private Map<Double, Color> symbology;

    public RasterImageLayer(String name, File imageFile, Raster raster, Envelope envelope) {
        this.name = name;
        this.imageFile = imageFile;
        this.raster = raster;
        this.envelope = envelope;
    }

    @Override
    public String getName() {
        return name;
    }

    public File getImageFile() {
        return imageFile;
    }

    public Raster getRaster() {
        return raster;
    }

    public Envelope getEnvelope() {
        return envelope;
    }

    public double getNoDataValue() {
        return noDataValue;
    }

    public void setNoDataValue(double noDataValue) {
        this.noDataValue = noDataValue;
    }

    public Map<Double, Color> getSymbology() {
        return symbology;
    }

    public void setSymbology(Map<Double, Color> symbology) {
        this.symbology = symbology;
    }

    public int getNumBands() {
        return raster.getNumBands();
    }

    public double getCellSize() {
        // Only the horizontal extent is used, so cells are taken as square: an envelope 1000 wide
        // over 200 columns gives 5. The same figure also places rows in centre and in the
        // coordinate-to-row conversion.
        return envelope.getWidth() / raster.getWidth();
    }

    @Override
    public String toString() {
        return name;
    }
}
