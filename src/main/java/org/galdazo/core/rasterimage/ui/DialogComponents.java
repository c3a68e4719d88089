/*
 * Builds the widgets that raster tool dialogs share and keeps them in static fields, so a plug-in
 * can read the user's input after its MultiInputDialog has been filled. A plug-in calls the add or
 * create methods while it sets up the dialog, then calls the matching getters. Each add replaces
 * the earlier widget, so the getters always read the dialog that was built last. getMainRaster,
 * getCoordinate and getInputVector throw NullPointerException if they run before their builder.
 * Stored options and the output folder live on the workbench's persistent blackboard, which
 * createTiffFile also updates.
 */
package org.galdazo.core.rasterimage.ui;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.plugin.PersistentBlackboardPlugIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.plugin.RasterOptionsPanel;
import org.galdazo.core.rasterimage.utils.RasterEnableCheckFactory;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;
import org.locationtech.jts.geom.Coordinate;

/**
 * Dialog parts shared by the raster tools. The fields are static: they belong to the dialog that
 * was built last.
 */
public class DialogComponents {

    static I18N i18n = I18N.getInstance("RasterTools");
    /**
     * The key is built from the class name, and the last output folder is stored under it. The
     * tests preset this key to choose where output files are written.
     */
    public static final String FILE_CHOOSER_DIRECTORY_KEY = DialogComponents.class.getName() + " - FILE_CHOOSER_DIRECTORY_KEY";

    private static JComboBox<RasterImageLayer> rasterCombo;
    private static JComboBox<Layer> layerCombo;
    private static JLabel coordinateLabel;
    private static JPanel coordinatePanel;
    private static JTextField xField;
    private static JTextField yField;
    private static JTextField folderField;

    public static Blackboard blackboard() {
        return PersistentBlackboardPlugIn.get(JUMPWorkbench.getInstance().getContext());
    }

    public static void addMainRasterComboBox(MultiInputDialog dialog, int bands) {
        // Lists only the raster layers that have exactly the given number of bands at the moment
        // the dialog is built. WorkbenchUtils.updateSourceLayerComboBox refills the list later.
        rasterCombo = new JComboBox<>(WorkbenchUtils.rasterLayers(
                JUMPWorkbench.getInstance().getContext().getLayerManager(), bands).toArray(new RasterImageLayer[0]));
        dialog.addRow(i18n.get("Source-layer"), rasterCombo, null, null);
    }

    public static RasterImageLayer getMainRaster() {
        // Returns null when the combo is empty, for example when no layer has the requested band
        // count.
        return (RasterImageLayer) rasterCombo.getSelectedItem();
    }

    public static JComboBox<RasterImageLayer> getRasterImageLayerCombo() {
        return rasterCombo;
    }

    /**
     * The label and the X/Y panel are added as two separate rows, and both fields start empty.
     */
    public static void addCoordinatePanel(MultiInputDialog dialog) {
        coordinateLabel = new JLabel(i18n.get("Coordinate"));
        xField = new JTextField(10);
        yField = new JTextField(10);
        coordinatePanel = new JPanel();
        coordinatePanel.add(new JLabel("X"));
        coordinatePanel.add(xField);
        coordinatePanel.add(new JLabel("Y"));
        coordinatePanel.add(yField);
        dialog.addRow(coordinateLabel);
        dialog.addRow(coordinatePanel);
    }

    public static JPanel getCoordinatePanel() {
        return coordinatePanel;
    }

    public static JLabel getCoordinatePanelLabel() {
        return coordinateLabel;
    }

    public static Coordinate getCoordinate() {
        // Parses the trimmed text of each field: X 1025 and Y 1955 give the coordinate (1025,
        // 1955). Empty or non-numeric text throws NumberFormatException.
        return new Coordinate(Double.parseDouble(xField.getText().trim()), Double.parseDouble(yField.getText().trim()));
    }

    /**
     * Only builds and returns the panel; the caller must place it in a dialog itself. The new
     * combo replaces the one that getInputVector reads.
     */
    public static JPanel createComboBoxListVectorLayers(List<Layer> layers, String label) {
        layerCombo = new JComboBox<>(layers.toArray(new Layer[0]));
        JPanel panel = new JPanel();
        panel.add(new JLabel(label));
        panel.add(layerCombo);
        return panel;
    }

    public static JComboBox<Layer> getLayerCombox() {
        return layerCombo;
    }

    public static Layer getInputVector() {
        return (Layer) layerCombo.getSelectedItem();
    }

    public static void HydroAlgorithmsPanel(MultiInputDialog dialog) {
        addOptionComboBox(dialog, "Hydrology.FlowAlgorithm", RasterOptionsPanel.HYDRO);
    }

    public static void addNeighborComboBox(MultiInputDialog dialog) {
        addOptionComboBox(dialog, "Neighborhood", RasterOptionsPanel.NEIGHBORHOOD);
    }

    private static void addOptionComboBox(MultiInputDialog dialog, String label, String option) {
        // Preselects the value stored on the blackboard under the option key and offers the
        // choices from RasterOptionsPanel.choices for that option. The translated label names the
        // row.
        dialog.addComboBox(i18n.get(label), blackboard().get(option), Arrays.asList(RasterOptionsPanel.choices(option)), null);
    }

    public static void addOutputFilePanel(MultiInputDialog dialog) {
        // The check is attached only when addOutputPanel actually adds the folder row. It reads
        // getOutputFolder at the moment it runs.
        addOutputPanel(dialog, new EnableCheck[]{
            RasterEnableCheckFactory.getInstance(JUMPWorkbench.getInstance().getContext()).createOutputFolderIsEmpty()});
    }

    /**
     * The output-folder row is shown only while the FOLDER_PANEL option is on; otherwise outputs go
     * to the stored folder.
     */
    public static void addOutputPanel(MultiInputDialog dialog, EnableCheck[] checks) {
        // Resets the field first, so a field left over from an earlier dialog is not read when
        // this dialog hides the row.
        folderField = null;
        if (Boolean.TRUE.equals(blackboard().get(RasterOptionsPanel.FOLDER_PANEL))) {
            // The field starts with the stored folder as its text.
            folderField = new JTextField(String.valueOf(blackboard().get(FILE_CHOOSER_DIRECTORY_KEY)), 25);
            dialog.addRow(i18n.get("Output-folder"), folderField, checks, null);
        }
    }

    public static String getOutputFolder() {
        // Text typed in the visible row takes precedence; otherwise the folder stored on the
        // blackboard is used.
        return folderField != null ? folderField.getText().trim() : String.valueOf(blackboard().get(FILE_CHOOSER_DIRECTORY_KEY));
    }

    public static File createTiffFile(String name) {
        String folder = getOutputFolder();
        // Stores the folder that was used, so the next dialog starts with it and a hidden row
        // keeps using it. For example, folder F and name noFlow give F/noFlow.tif.
        blackboard().put(FILE_CHOOSER_DIRECTORY_KEY, folder);
        return new File(folder, name + ".tif");
    }
}
