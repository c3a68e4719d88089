/*
 * Converts between GeoTIFF files and RasterImageLayer objects using the JDK's TIFF ImageIO
 * plug-in. read decodes the first image into a banded float raster. It derives the envelope from
 * the ModelPixelScale and ModelTiepoint tags and takes the no-data value from the GDAL_NODATA text
 * tag. write saves a raster as a single-channel float image and writes the same three tags, taken
 * from another layer's georeference, so that read can turn them back into an envelope. The
 * compression used by write comes from the option stored on the workbench blackboard.
 */
package org.galdazo.core.rasterimage.utils;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BandedSampleModel;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFImageReadParam;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.plugin.RasterOptionsPanel;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.locationtech.jts.geom.Envelope;

/**
 * Reads and writes single-image float32 GeoTIFF files through the JDK's TIFF ImageIO plug-in.
 */
public class GeoTiffUtils {

    /**
     * These are the tag numbers for ModelPixelScale, ModelTiepoint and GDAL_NODATA, the names
     * write gives them; read looks the tags up by the same numbers.
     */
    private static final int PIXEL_SCALE = 33550;
    private static final int TIEPOINT = 33922;
    private static final int GDAL_NODATA = 42113;

    public static RasterImageLayer read(File file) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            // Only the first reader found for the stream is checked. Its format name must be tif,
            // otherwise an IOException names the file.
            if (in == null || !readers.hasNext() || !readers.next().getFormatName().equalsIgnoreCase("tif")) {
                throw new IOException(file.getName() + ": not a TIFF file");
            }
            ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
            reader.setInput(in);
            // Unknown tags are kept, so tags outside the reader's tag sets, such as GDAL_NODATA,
            // are still in the metadata read below.
            TIFFImageReadParam param = new TIFFImageReadParam();
            param.setReadUnknownTags(true);
            IIOImage image = reader.readAll(0, param);
            Raster data = image.getRenderedImage().getData();
            // The pixels are copied into a new banded float raster whose origin is 0,0. The
            // negative offsets in setRect move the source, whose bounds may start elsewhere, onto
            // that origin, and the samples are converted to float on the way.
            WritableRaster raster = Raster.createWritableRaster(new BandedSampleModel(DataBuffer.TYPE_FLOAT,
                    data.getWidth(), data.getHeight(), data.getNumBands()), null);
            raster.setRect(-data.getMinX(), -data.getMinY(), data);
            TIFFDirectory dir = TIFFDirectory.createFromMetadata(image.getMetadata());
            // When the tags are missing, the code uses a pixel size of 1 and a tie point that puts
            // pixel (0,0) at (0, height). An ungeoreferenced file therefore spans 0..width by
            // 0..height in pixel units.
            double[] scale = doubles(dir.getTIFFField(PIXEL_SCALE), new double[]{1, 1, 0});
            double[] tie = doubles(dir.getTIFFField(TIEPOINT), new double[]{0, 0, 0, 0, raster.getHeight(), 0});
            // The tie point pairs raster position (tie[0], tie[1]) with model point (tie[3],
            // tie[4]), and stepping back whole cells gives the left and top edges. Example: tie
            // (0,0) at (1000, 2000), a scale of 10 by 10 and a 6 by 6 raster give x 1000..1060 and
            // y 1940..2000.
            double minX = tie[3] - tie[0] * scale[0];
            double maxY = tie[4] + tie[1] * scale[1];
            Envelope envelope = new Envelope(minX, minX + raster.getWidth() * scale[0],
                    maxY - raster.getHeight() * scale[1], maxY);
            // Drops only the last extension, so dem.tif becomes dem and a.b.tif becomes a.b.
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            RasterImageLayer layer = new RasterImageLayer(name, file, raster, envelope);
            TIFFField noData = dir.getTIFFField(GDAL_NODATA);
            // Without the tag, the layer keeps the no-data value its constructor gave it. With the
            // tag, the first ASCII value is parsed as a double.
            if (noData != null) {
                layer.setNoDataValue(Double.parseDouble(noData.getAsString(0).trim()));
            }
            return layer;
        }
    }

    /**
     * Overwrites the caller's defaults array in place, up to the shorter of the two lengths, so a
     * short field keeps the remaining defaults. read passes a new array on each call, so no values
     * carry over between files.
     */
    private static double[] doubles(TIFFField field, double[] defaults) {
        if (field == null) {
            return defaults;
        }
        for (int i = 0; i < defaults.length && i < field.getCount(); i++) {
            defaults[i] = field.getAsDouble(i);
        }
        return defaults;
    }

    public static void write(File file, Raster raster, RasterImageLayer georeferenceFrom) throws IOException {
        // Uses a one-band grey colour model over float samples. createCompatibleWritableRaster
        // gives a raster of the input's size with origin 0,0, and setRect copies the input into it
        // shifted by the input's minimum corner.
        ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), false, false,
                Transparency.OPAQUE, DataBuffer.TYPE_FLOAT);
        WritableRaster data = model.createCompatibleWritableRaster(raster.getWidth(), raster.getHeight());
        data.setRect(-raster.getMinX(), -raster.getMinY(), raster);
        BufferedImage image = new BufferedImage(model, data, false, null);

        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // The stored COMPRESSION choice is used as the ImageIO compression type name. A null value
        // or NO leaves the writer's default, and a name the writer does not support makes
        // setCompressionType throw.
        Object compression = DialogComponents.blackboard().get(RasterOptionsPanel.COMPRESSION);
        if (compression != null && !"NO".equals(compression)) {
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionType(compression.toString());
        }
        // The metadata starts from the writer's defaults for this image and these parameters, and
        // the three georeference tags are then added to it.
        TIFFDirectory dir = TIFFDirectory.createFromMetadata(
                writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param));
        Envelope envelope = georeferenceFrom.getEnvelope();
        // The tags describe the grid of georeferenceFrom, not of raster. The cell width is that
        // layer's cell size, and the cell height is its envelope height divided by its row count:
        // 60 over 6 rows gives 10.
        double cellSize = georeferenceFrom.getCellSize();
        double cellHeight = envelope.getHeight() / georeferenceFrom.getRaster().getHeight();
        dir.addTIFFField(new TIFFField(new TIFFTag("ModelPixelScale", PIXEL_SCALE, 1 << TIFFTag.TIFF_DOUBLE),
                TIFFTag.TIFF_DOUBLE, 3, new double[]{cellSize, cellHeight, 0}));
        // Ties pixel (0,0), the top-left corner, to the envelope's minimum x and maximum y; read
        // undoes this pairing.
        dir.addTIFFField(new TIFFField(new TIFFTag("ModelTiepoint", TIEPOINT, 1 << TIFFTag.TIFF_DOUBLE),
                TIFFTag.TIFF_DOUBLE, 6, new double[]{0, 0, 0, envelope.getMinX(), envelope.getMaxY(), 0}));
        // No-data is written as String.valueOf of a double, for example -99999.0, which read
        // parses back with Double.parseDouble.
        dir.addTIFFField(new TIFFField(new TIFFTag("GDAL_NODATA", GDAL_NODATA, 1 << TIFFTag.TIFF_ASCII),
                TIFFTag.TIFF_ASCII, 1, new String[]{String.valueOf(georeferenceFrom.getNoDataValue())}));
        // The file is deleted first because the ImageIO file output stream writes into an existing
        // file without truncating it, which could leave old bytes after a shorter image.
        file.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            // Writes one image with the edited directory as its metadata. The writer is disposed
            // even when writing fails, and try-with-resources closes the stream.
            writer.write(null, new IIOImage(image, null, dir.getAsMetadata()), param);
        } finally {
            writer.dispose();
        }
    }
}
