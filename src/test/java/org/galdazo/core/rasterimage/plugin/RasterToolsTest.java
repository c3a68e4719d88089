/*
 * Integration tests that start a JUMPWorkbench, point the stored output folder at a temporary
 * directory, install the extension's tools and drive them the way a user would. They work through
 * the MultiInputDialog each plug-in builds, the static widgets of DialogComponents and the Swing
 * component tree. Inputs are written as GeoTIFF and loaded the way imported rasters are. Results
 * are found as layers by name, polling because some runs finish in the background. All tests share
 * one workbench and blackboard, so a test that changes stored options restores them in finally.
 */
package org.galdazo.core.rasterimage.plugin;

import static org.junit.Assert.*;

import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.task.DummyTaskMonitor;
import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.plugin.*;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.PersistentBlackboardPlugIn;

import java.awt.*;
import java.awt.image.*;
import java.io.File;
import java.util.*;
import java.util.function.*;

import javax.imageio.*;
import javax.imageio.plugins.tiff.*;
import javax.swing.*;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.plugin.hydrology.*;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.locationtech.jts.geom.Envelope;

public class RasterToolsTest {

    static final float N = -99999;
    /**
     * One temporary folder serves the whole class; the tools write every output file into it
     * unless a test stores another folder.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static JUMPWorkbench workbench;
    static PlugInContext context;
    static Blackboard blackboard;

    @BeforeClass
    public static void configure() throws Exception {
        workbench = new JUMPWorkbench();
        blackboard = PersistentBlackboardPlugIn.get(workbench.getContext());
        // The folder is stored before the extension is configured, and
        // configureInstallsToolsAndKeepsStoredOptions expects it to survive configuration.
        blackboard.put(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY, folder.getRoot().getPath());
        context = new PlugInContext(workbench.getContext());
        new AExtension().configure(context);
    }

    // writes a DEM of 10 m cells with its corner at (1000, 2000) and loads it as Import raster does
    static RasterImageLayer load(String name, int w, float... z) throws Exception {
        WritableRaster r = Raster.createWritableRaster(new BandedSampleModel(DataBuffer.TYPE_FLOAT, w, z.length / w, 1), null);
        r.setPixels(0, 0, w, z.length / w, z);
        File file = new File(folder.getRoot(), name + ".tif");
        // Example: w 6 with 36 values gives an envelope of 1000..1060 by 1940..2000. The layer
        // built here only supplies the georeference written into the file, and loadRasterFile then
        // reads the file back into the Working category.
        GeoTiffUtils.write(file, r, new RasterImageLayer(name, file, r, new Envelope(1000, 1000 + 10 * w, 2000 - 10 * z.length / w, 2000)));
        return WorkbenchUtils.loadRasterFile(file);
    }

    static float[] values(String name) throws Exception {
        Raster r = layer(RasterImageLayer.class, name).getRaster();
        return r.getPixels(0, 0, r.getWidth(), r.getHeight(), (float[]) null);
    }

    static <T> T plugIn(Class<T> type) {
        // Returns the first registered tool of that class; get() throws NoSuchElementException
        // when none is registered.
        return type.cast(Arrays.stream(AExtension.getPlugIn()).filter(type::isInstance).findFirst().get());
    }

    static <T> T find(Container c, Class<T> type, Predicate<T> test) {
        // Searches depth-first, testing a child before its descendants, and returns the first
        // match in that order. The tests rely on this order when one type has several fields.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) return type.cast(child);
            T found = child instanceof Container ? find((Container) child, type, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    static JMenuItem item(JMenu menu, String text) {
        // A JMenu's items live in its popup menu, not among the JMenu's own children.
        return find(menu.getPopupMenu(), JMenuItem.class, i -> i.getText().equals(text));
    }

    // the newest layer of that name, waiting for background runs
    static <T> T layer(Class<T> type, String name) throws InterruptedException {
        // reduce keeps the last matching layerable in the manager's list, and the result is null
        // until such a layer exists.
        return waitFor(() -> workbench.getContext().getLayerManager().getLayerables(type).stream()
                .filter(l -> l.getName().equals(name)).reduce((a, b) -> b).map(type::cast).orElse(null));
    }

    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, then returns one last read, which
        // may still be null.
        for (int i = 0; i < 100 && value.get() == null; i++) Thread.sleep(100);
        return value.get();
    }

    static void runOutlets(RasterImageLayer dem, Predicate<MultiInputDialog> dialogCheck) throws Exception {
        FindOutletsAndSinksPlugIn p = plugIn(FindOutletsAndSinksPlugIn.class);
        MultiInputDialog d = new MultiInputDialog(workbench.getFrame(), p.getName(), true);
        // The order matters. setDialogValues builds the widgets, including the static source combo
        // selected next, and getDialogValues must come after that selection for run to use it.
        p.setDialogValues(d, context);
        DialogComponents.getRasterImageLayerCombo().setSelectedItem(dem);
        assertTrue(dialogCheck.test(d));
        p.getDialogValues(d);
        // run executes on the test thread with a monitor that does nothing.
        p.run(new DummyTaskMonitor(), context);
    }

    @Test
    public void configureInstallsToolsAndKeepsStoredOptions() {
        JMenu geo = context.getFeatureInstaller().menuBarMenu("Geoprocessing");
        JMenu hydro = (JMenu) item(geo, "Hydrology");
        assertNotNull(item(geo, "Import raster"));
        assertNotNull(item(hydro, "Find main streams"));
        assertNotNull(item((JMenu) item(hydro, "Pre-processing DEM"), "Find outlets and sinks"));
        assertNotNull(item((JMenu) item(hydro, "Distances"), "Distances to channel network"));
        // After configure, the test expects these stored options: folder row on, D8 flow, no
        // compression, square neighbourhood, and the folder stored before configure.
        assertEquals(Arrays.asList(true, "D8", "NO", "SQUARE", folder.getRoot().getPath()), Arrays.asList(
                blackboard.get(RasterOptionsPanel.FOLDER_PANEL), blackboard.get(RasterOptionsPanel.HYDRO),
                blackboard.get(RasterOptionsPanel.COMPRESSION), blackboard.get(RasterOptionsPanel.NEIGHBORHOOD),
                blackboard.get(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY)));
    }

    @Test
    public void outletsAndSinks() throws Exception {
        // slopes down to the south-west corner, with a pit at x 3, y 2
        float[] z = new float[36], expected = new float[36];
        // z = 2·column + 2·(5 − row) + 1 falls to 1 at index 30, the south-west corner. Index 15
        // is row 2, column 3, normally 13, and is lowered to 0.5 to form a pit.
        for (int i = 0; i < 36; i++) z[i] = 2 * (i % 6) + 2 * (5 - i / 6) + 1;
        z[15] = 0.5f;
        RasterImageLayer dem = load("dem6", 6, z);
        runOutlets(dem, d -> true);
        RasterImageLayer out = layer(RasterImageLayer.class, "noFlow");
        assertEquals(new File(folder.getRoot(), "noFlow.tif"), out.getImageFile());
        assertEquals(dem.getEnvelope(), out.getEnvelope());
        assertEquals(N, out.getNoDataValue(), 0);
        Arrays.fill(expected, N);
        // Only the corner is marked 1 and the pit 2; every other cell is expected to be no-data.
        expected[30] = 1;
        expected[15] = 2;
        assertArrayEquals(expected, values("noFlow"), 0);
        assertEquals(SymbologyUtils.outletSymbology(), out.getSymbology());
    }

    @Test
    public void optionsChooseCompressionAndHideOutputFolder() throws Exception {
        RasterOptionsPanel panel = new RasterOptionsPanel();
        panel.init();
        // Unticks the panel's first check box and sets its three-entry combo to Deflate, and
        // okPressed stores both. The dialog below is then expected to have no text field, that is,
        // no output-folder row.
        find(panel, JCheckBox.class, c -> true).setSelected(false);
        find(panel, JComboBox.class, c -> c.getItemCount() == 3).setSelectedItem("Deflate");
        panel.okPressed();
        File stored = folder.newFolder();
        // With the folder row hidden, the output goes to the stored folder, so a new folder shows
        // which folder was used.
        blackboard.put(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY, stored.getPath());
        try {
            runOutlets(load("flat", 2, 1, 2, 3, 4), d -> find(d, JTextField.class, f -> true) == null);
            ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
            // The written file is opened directly to read its Compression tag.
            reader.setInput(ImageIO.createImageInputStream(new File(stored, "noFlow.tif")));
            assertEquals(BaselineTIFFTagSet.COMPRESSION_DEFLATE, TIFFDirectory.createFromMetadata(reader.getImageMetadata(0))
                    .getTIFFField(BaselineTIFFTagSet.TAG_COMPRESSION).getAsInt(0));
        } finally {
            // Restores the stored options so later tests see the folder row, no compression and
            // the shared folder again.
            blackboard.put(RasterOptionsPanel.FOLDER_PANEL, true);
            blackboard.put(RasterOptionsPanel.COMPRESSION, "NO");
            blackboard.put(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY, folder.getRoot().getPath());
        }
    }

    @Test
    public void mainStreamFromTypedCoordinateByApply() throws Exception {
        // a valley down the middle column to the south border
        float[] z = new float[25], expected = new float[25];
        // z = 10·|column − 2| + 5 − row, so the middle column falls 5, 4, 3, 2, 1 going south, and
        // the sides rise by 10 for each column away from it.
        for (int i = 0; i < 25; i++) z[i] = 10 * Math.abs(i % 5 - 2) + 5 - i / 5;
        RasterImageLayer dem = load("valley", 5, z);
        FindMainStreamsPlugIn p = plugIn(FindMainStreamsPlugIn.class);
        p.execute(context);
        // execute returns with the dialog still open, so its window is found through the
        // coordinate panel that DialogComponents holds.
        JDialog d = (JDialog) SwingUtilities.getWindowAncestor(DialogComponents.getCoordinatePanel());
        DialogComponents.getRasterImageLayerCombo().setSelectedItem(dem);
        // The first text field in the panel is X, and the field still empty after that is Y. The
        // point (1025, 1955) is the centre of column 2 in the bottom row.
        find(DialogComponents.getCoordinatePanel(), JTextField.class, f -> true).setText("1025");
        find(DialogComponents.getCoordinatePanel(), JTextField.class, f -> f.getText().isEmpty()).setText("1955");
        // Matches the field whose text starts with 100. The coordinates typed above start with 102
        // and 195, so neither can be picked instead.
        find(d, JTextField.class, f -> f.getText().startsWith("100")).setText("3");
        find(d, JCheckBox.class, c -> true).setSelected(true);
        find(d, JButton.class, b -> b.getText().equals("Apply")).doClick();
        // The stream runs from the top cell centre at y 1995 down to the typed point, along the
        // middle column.
        assertEquals("LINESTRING (1025 1995, 1025 1985, 1025 1975, 1025 1965, 1025 1955)", layer(Layer.class, "mainStream")
                .getFeatureCollectionWrapper().getFeatures().get(0).getGeometry().toText());
        Arrays.fill(expected, N);
        for (int y = 0; y < 5; y++) expected[2 + 5 * y] = 1;
        assertArrayEquals(expected, values("mainStream"), 0);
        // The tool's name shows up in the recent menu once the run has registered it; waitFor
        // covers a run that finishes in the background.
        assertNotNull(waitFor(() -> item(AExtension.createRecentMenu(context), p.getName())));
        d.dispose();
    }

    @Test
    public void distancesToChannelNetwork() throws Exception {
        // two valleys join at x 2, y 2 and leave by the south border
        RasterImageLayer dem = load("fork", 5, 20, 10, 20, 10, 20, 20, 8, 15, 8, 20, 20, 15, 5, 15, 20, 20, 20, 1, 20, 20);
        DistancesToChannelNetworkPlugIn p = plugIn(DistancesToChannelNetworkPlugIn.class);
        MultiInputDialog d = new MultiInputDialog(workbench.getFrame(), p.getName(), true);
        p.setDialogValues(d, context);
        DialogComponents.getRasterImageLayerCombo().setSelectedItem(dem);
        // The field showing 100 is set to 2, and each of the next two check boxes found unticked
        // is ticked before the values are read.
        find(d, JTextField.class, f -> f.getText().equals("100")).setText("2");
        find(d, JCheckBox.class, c -> !c.isSelected()).setSelected(true);
        find(d, JCheckBox.class, c -> !c.isSelected()).setSelected(true);
        p.getDialogValues(d);
        p.run(new DummyTaskMonitor(), context);
        assertNotNull(layer(RasterImageLayer.class, "Slope_distance"));
        // Index 6 (z 8) is a channel cell. Cell 0 (z 20) drops 10 over 10 m to the east but only
        // 12 over about 14.1 m to the south-east. It therefore drains east to the 10 cell one 10 m
        // step away: horizontal 10, vertical 20 − 10 = 10.
        assertEquals(0, values("Horizontal_distance")[6], 0);
        assertEquals(10, values("Horizontal_distance")[0], 0);
        assertEquals(10, values("Vertical_distance")[0], 0);
        // The orders are compared as Integer values, so the attribute must hold Integers for the
        // two sets to be equal.
        Set<Object> orders = new TreeSet<>();
        for (Feature f : layer(Layer.class, "Channel_Network").getFeatureCollectionWrapper().getFeatures()) {
            orders.add(f.getAttribute("Strahler Order"));
        }
        assertEquals(new TreeSet<>(Arrays.asList(1, 2)), orders);
    }

    @Test
    public void recentMenuKeepsTenNewestFirstAndCleans() {
        AExtension.emptyRecentMenu(context);
        PlugIn[] tools = AExtension.getPlugIn();
        // Needs at least 11 tools; tools[5] is added again after the other eleven.
        for (int i = 0; i < 11; i++) AExtension.addRecentPlugIn(tools[i], context);
        AExtension.addRecentPlugIn(tools[5], context);
        JMenu recent = AExtension.createRecentMenu(context);
        assertEquals(12, recent.getItemCount());
        // Items 0 and 1 are fixed entries. The ten listed run from tools[10] down to tools[1], so
        // tools[0], the oldest, is dropped, and adding tools[5] again does not move it forward.
        for (int i = 0; i < 10; i++) assertEquals(tools[10 - i].getName(), recent.getItem(2 + i).getText());
        // Clicking item 0 empties the list, leaving three items and a disabled Empty entry.
        recent.getItem(0).doClick();
        assertEquals(3, recent.getItemCount());
        assertFalse(item(recent, "Empty").isEnabled());
    }
}
