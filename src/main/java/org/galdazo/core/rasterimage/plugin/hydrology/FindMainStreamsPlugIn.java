/*
 * Finds main streams from pour points on a chosen raster, through a non-modal dialog that can be
 * applied repeatedly. execute only shows the dialog and returns false. The dialog's apply button
 * runs a threaded plug-in: its execute copies the dialog values into fields, and its run calls
 * createMainStreams and then refreshes the raster list. The method combo's index selects both the
 * visible input panel and the pour-point source: a typed coordinate for 0, the points of a vector
 * layer's features for 1. Closing or cancelling the dialog restores the feature-selection cursor
 * tool.
 */
package org.galdazo.core.rasterimage.plugin.hydrology;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.JUMPWorkbench;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.model.StandardCategoryNames;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.ButtonPanel;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;
import com.vividsolutions.jump.workbench.ui.cursortool.SelectFeaturesTool;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;
import com.vividsolutions.jump.workbench.ui.task.TaskMonitorManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.locationtech.jts.geom.CoordinateList;
import org.locationtech.jts.util.UniqueCoordinateArrayFilter;
import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.algorithms.hydrology.ElementsByOutletsAlgorithm;
import org.galdazo.core.rasterimage.algorithms.hydrology.FindMainStreamsAlgorithm;
import org.galdazo.core.rasterimage.plugin.AExtension;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.RasterEnableCheckFactory;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;
import org.galdazo.core.ui.plugin.AbstractThreadedUiPlugIn;

public class FindMainStreamsPlugIn extends AbstractPlugIn {

    static I18N i18n = I18N.getInstance("RasterTools");
    /**
     * Written by setDialogValues and again by getDialogValues on each apply; createMainStreams
     * reads it, and refreshList reselects it after rebuilding the combo.
     */
    private RasterImageLayer inputLayer;
    private MultiInputDialog dialog;
    /**
     * Replaced on each refreshList by the mono-band rasters present at that moment.
     */
    private List<RasterImageLayer> rLayers = new ArrayList<>();

    //Descriptions
    private final String name = i18n.get("Hydrology.MainStream.name");
    private final String menu = i18n.get("Hydrology.menu");
    private final String description = i18n.get("Hydrology.MainStream.tip");

    // buttons
    private String apply = I18N.getInstance().get("ui.OKCancelApplyPanel.apply");
    private String cancel = I18N.getInstance().get("ui.OKCancelPanel.cancel");

    // methods selection
    private final String method = i18n.get("Method");
    // vector snap
    private final String pourPointsLayer = i18n.get("Hydrology.Watershed.pour-points-layer");
    private final String setCoordinates = i18n.get("Hydrology.Watershed.Set-coordinates");
    /**
     * Replaced by the combo the dialog creates in setDialogValues; the panel switch and
     * createMainStreams both read its selected index at the time they run.
     */
    private JComboBox<String> methodComboBox = new JComboBox<>();

    /**
     * Replaced in setDialogValues by the vector-layer chooser, which is shown only for method
     * index 1.
     */
    private JPanel layerPane = new JPanel();

    // threshold
    private final String ThresholdString = i18n.get("Hydrology.ChannelNetwork.Threshold");
    private final String ThresholdStringTip = i18n.get("Hydrology.ChannelNetwork.Threshold.tip");
    private JTextField ThresholdField;
    /**
     * Parsed from ThresholdField on each apply and passed to the algorithm.
     */
    private double ThresholdValue;
    //extract vectors
    private boolean extractVectorsB;
    private final String extractVectorsS = i18n.get("Hydrology.ChannelNetwork.Creating_vector_layer");

    /**
     * Kept from initialize so that the close and cancel handlers can build a SelectFeaturesTool.
     */
    WorkbenchContext wcontext;

    @Override
    public void initialize(PlugInContext context) throws Exception {
        FeatureInstaller featureInstaller = context.getFeatureInstaller();
        featureInstaller.addMainMenuPlugin(this,
                new String[]{
                    i18n.get("Geoprocessing"),
                    menu
                },
                getName(), false, null,
                new MultiEnableCheck()
                .add(context.getCheckFactory().createTaskWindowMustBeActiveCheck())
                .add(context.getCheckFactory().
                        createAtLeastNLayerablesOfTypeMustExistCheck(1, RasterImageLayer.class)));

        // Adds a separator to the hydrology menu once this entry has been registered.
        featureInstaller.addMenuSeparator(new String[]{
            i18n.get("Geoprocessing"),
            i18n.get("Hydrology.menu")
        });

        wcontext = context.getWorkbenchContext();

    }

    @Override
    public boolean execute(PlugInContext context) throws Exception {

        // The false argument makes the dialog non-modal, so setVisible returns at once and execute
        // ends while the dialog stays open.
        dialog = new MultiInputDialog(context.getWorkbenchFrame(), getName(), false);
        setDialogValues(context);

        dialog.pack();
        GUIUtil.centreOnWindow(dialog);
        dialog.setVisible(true);
        // the dialog is non-modal: processing is started by its own apply button
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    public void getDialogValues(MultiInputDialog dialog) throws ParseException {
        inputLayer = DialogComponents.getMainRaster();
        // NumberFormat uses the default locale, so "1,5" reads as 1.5 in a comma-decimal locale.
        // It reads the leading number and ignores trailing text, so "100m" gives 100.0, and it
        // throws ParseException when the text does not start with a number.
        ThresholdValue = NumberFormat.getInstance().parse(ThresholdField.getText()).doubleValue();
        extractVectorsB = dialog.getBoolean(extractVectorsS);
    }

    public void setDialogValues(PlugInContext context) {

        dialog.setSideBarDescription(description);

        // windowClosed fires once the dialog is disposed, for example by cancel; it clears the
        // status message and puts back the selection tool.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                context.getLayerViewPanel().getContext().setStatusMessage("");
                context.getLayerViewPanel().setCurrentCursorTool(new SelectFeaturesTool(wcontext));
            }
        });

        // New layers box
        DialogComponents.addMainRasterComboBox(dialog, 1);
        // Read immediately so that the overwrite check built below refers to the raster
        // preselected in the combo.
        inputLayer = DialogComponents.getMainRaster();

        List<String> methods = ElementsByOutletsAlgorithm.getMethods();

        // The first method is preselected. Its index drives both the panel switch and
        // createMainStreams, so index 0 means a typed coordinate and index 1 means a pour-points
        // layer.
        methodComboBox = dialog.addComboBox(method, methods.get(0), methods, null);

       methodComboBox.addActionListener(this::modifyDialogActionPerformed);

        // Hidden at the start because method index 0, the coordinate panel, is preselected.
        layerPane = DialogComponents.createComboBoxListVectorLayers(context.getLayerManager().getLayers(), pourPointsLayer);
        layerPane.setVisible(false);

        DialogComponents.addCoordinatePanel(dialog);

        // Placed in its own row so that toggling its visibility shows or hides the layer chooser
        // without rebuilding the dialog.
        dialog.addRow("layers", layerPane, null, null);

        // The returned field is kept because getDialogValues parses its text directly instead of
        // asking the dialog.
        ThresholdField = dialog.addDoubleField(ThresholdString, 100.0, 20, ThresholdStringTip);

        dialog.addCheckBox(extractVectorsS, false, null);

        RasterEnableCheckFactory factory = RasterEnableCheckFactory.getInstance(context.getWorkbenchContext());

        // Handed to the output panel; under the EnableCheck contract, each check returns null to
        // pass or a message to report.
        EnableCheck[] enableAll = new EnableCheck[]{
            factory.createOutputFolderIsEmpty(),
            factory.createCannotOverwriteRasterFile(inputLayer),
            new EnableCheck() {
        @Override
        public String check(JComponent component) {
            // With the pour-points layer method, blocks the run when the layer combo is empty, has
            // no selection, or shows the "None" entry. The message is the pour-points label
            // followed by "!".
            return methodComboBox.getSelectedIndex() == 1 && (DialogComponents.getLayerCombox().getItemCount() == 0
                    || DialogComponents.getLayerCombox().getSelectedItem() == null
                    || DialogComponents.getLayerCombox().getSelectedItem().toString().contentEquals("None"))
                    ? pourPointsLayer + "!" : null;
        }
            }

        };

        DialogComponents.addOutputPanel(dialog, enableAll);

        // The custom cancel and apply buttons replace the hidden OK and Cancel, so the dialog
        // stays open after each run.
        dialog.getContentPane().add(buttonpanel(), BorderLayout.SOUTH);
        dialog.setOKVisible(false);
        dialog.setCancelVisible(false);
        dialog.pack();

    }

    /**
     * Index 0 shows the coordinate panel and its label and hides the layer pane, index 1 does the
     * reverse; revalidate and repaint then lay out and redraw the dialog for the changed rows.
     */
    private void modifyDialogActionPerformed(ActionEvent e) {
        switch (methodComboBox.getSelectedIndex()) {
            case 0:
                layerPane.setVisible(false);
                DialogComponents.getCoordinatePanel().setVisible(true);
                DialogComponents.getCoordinatePanelLabel().setVisible(true);
                dialog.revalidate();
                dialog.repaint();
                break;

            case 1:
                layerPane.setVisible(true);
                DialogComponents.getCoordinatePanel().setVisible(false);
                DialogComponents.getCoordinatePanelLabel().setVisible(false);
                dialog.revalidate();
                dialog.repaint();
                break;
        }
    }

    private ButtonPanel buttonpanel() {

        ButtonPanel buttonpanel = new ButtonPanel(new String[]{cancel, apply});
        buttonpanel.getButton(apply).addActionListener(this::applyActionPerformed);
        buttonpanel.getButton(cancel).addActionListener(this::exitActionPerformed);
        return buttonpanel;
    }

    private void exitActionPerformed(ActionEvent e) {

        dialog.dispose();
        // Sets the selection tool again, using the workbench instance rather than a stored plug-in
        // context.
        JUMPWorkbench.getInstance().getContext().getLayerViewPanel().setCurrentCursorTool(new SelectFeaturesTool(wcontext));
    }

    private void applyActionPerformed(ActionEvent e) {
        // Each apply builds its own monitor manager and plug-in instance.
        TaskMonitorManager manager = new TaskMonitorManager();
        AbstractThreadedUiPlugIn pl = new AbstractThreadedUiPlugIn() {
            @Override
            public String getName() {
                return null;
            }

            @Override
            public boolean execute(PlugInContext context) throws Exception {
                // Runs before run, so the fields hold this apply's choices when createMainStreams
                // reads them.
                getDialogValues(dialog);
                return true;
            }

            @Override
            public void run(TaskMonitor monitor, PlugInContext context) throws Exception {
                reportNothingToUndoYet(context);
                monitor.allowCancellationRequests();
                // Once the streams are created, the source combo is updated and the raster list
                // rebuilt so the new output can be chosen in the next apply.
                createMainStreams(monitor, context);
                WorkbenchUtils.updateSourceLayerComboBox(inputLayer);
                refreshList(context);
            }
        };

        // Wraps the plug-in in the workbench's usual launch path, with execute first and run only
        // if execute returns true; the null event is passed straight in.
        ActionListener action = AbstractPlugIn.toActionListener(pl, JUMPWorkbench.getInstance().getContext(), manager);
        action.actionPerformed(null);
    }

    private void createMainStreams(TaskMonitor monitor, PlugInContext context) throws Exception {

        // Local, so a later apply cannot swap this run's output or vector choice.
        FindMainStreamsAlgorithm extract = null;
        boolean extractVectors = extractVectorsB;
        CoordinateList pourPoints = new CoordinateList();
        // The method index is read here at run time rather than copied in getDialogValues.
        switch (methodComboBox.getSelectedIndex()) {
            case 0:
                pourPoints.add(DialogComponents.getCoordinate()); 
                extract = new FindMainStreamsAlgorithm(inputLayer,pourPoints,ThresholdValue);
              break;
            case 1:
                // Each feature's geometry is reduced to its distinct coordinates, so a line with
                // vertices A, B, A gives A, B. All features' points go into one list, and the
                // false argument drops a coordinate equal to the last one appended.
                for (Feature f : DialogComponents.getInputVector().getFeatureCollectionWrapper().getFeatures()) {
                    UniqueCoordinateArrayFilter filter = new UniqueCoordinateArrayFilter();
                    f.getGeometry().apply(filter);
                    pourPoints.add(filter.getCoordinates(), false);
                }
                extract = new FindMainStreamsAlgorithm(inputLayer,pourPoints,ThresholdValue);
        }

        // Pour points and threshold are already fixed in the constructor; this call does the
        // stream search.
        extract.process_coord(monitor);

        // write raster
        File output = DialogComponents.createTiffFile("mainStream");
        extract.saveToGeoTIFF(output);
        WorkbenchUtils.loadRasterFile(output);

        //create vector
        if (extractVectors) {
            FeatureCollection fc = extract.getFeatureCollection();
            context.getLayerManager().addLayer(StandardCategoryNames.WORKING, "mainStream", fc);
        }
    }

    /**
     * Rebuilds the raster combo from the mono-band rasters now present, including any raster just
     * loaded, and reselects the input layer so the next apply starts from the same source; it also
     * records the plug-in among the recent ones.
     */
    private void refreshList(PlugInContext context) {
        //We get all mono band RasterImageLayer present
        rLayers = WorkbenchUtils.inputMonobandLayers(context);
        //we add the list of RasterImageLayer on the JComboBox
        DialogComponents.getRasterImageLayerCombo().removeAllItems();
        for (RasterImageLayer layer : rLayers) {
            DialogComponents.getRasterImageLayerCombo().addItem(layer);
        }
        DialogComponents.getRasterImageLayerCombo().setSelectedItem(inputLayer);
        AExtension.addRecentPlugIn(this, context);
    }

}
