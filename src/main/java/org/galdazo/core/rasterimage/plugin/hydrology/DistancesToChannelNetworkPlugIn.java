/*
 * Derives distance-to-channel rasters and a vector channel network from the raster the user picks.
 * execute shows a modal dialog and copies the chosen raster and threshold into fields. run is then
 * started by the workbench on its task thread and reads those fields together with the three
 * output check boxes. run computes a D8 flow accumulation once and shares it with both the
 * distance algorithm and the channel extraction. It writes one GeoTIFF per ticked measure, loads
 * each with its own color ramp, and always adds a styled channel-network vector layer, even when
 * no box is ticked.
 */
package org.galdazo.core.rasterimage.plugin.hydrology;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.model.Layer;
import com.vividsolutions.jump.workbench.model.StandardCategoryNames;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;

import java.awt.Color;
import java.awt.image.WritableRaster;
import java.io.File;

import javax.swing.JCheckBox;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.algorithms.hydrology.ChannelNetworkAlgorithm;
import org.galdazo.core.rasterimage.algorithms.hydrology.DistancesToChanelNetworkAlgorithm;
import org.galdazo.core.rasterimage.algorithms.hydrology.FlowAccumD8Algorithm;
import org.galdazo.core.rasterimage.plugin.AExtension;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.ColorSchemeUtils;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;
import org.galdazo.core.ui.plugin.raster.Utils;

public class DistancesToChannelNetworkPlugIn implements ThreadedPlugIn {

    static I18N i18n = I18N.getInstance("RasterTools");
    /**
     * Set by getDialogValues and read by run, so run relies on execute having finished with OK.
     */
    private RasterImageLayer inputLayer;
    private MultiInputDialog dialog;
    /**
     * The same channel threshold goes to both the distance algorithm and the network extraction,
     * so the vector network and the distance rasters start channels under the same rule.
     */
    private int threshold;

    private final String description = i18n.get("Hydrology.DistanceToChannelNetwork.tip");
    private final String name = i18n.get("Hydrology.DistanceToChannelNetwork.name");
    private final String menu = i18n.get("Hydrology.DistanceToOutlet.menu");
    // threshold
    private final String thresholdS = i18n.get("Hydrology.ChannelNetwork.Threshold");
    private final String ThresholdStringTip = i18n.get("Hydrology.ChannelNetwork.Threshold.tip");

    // Label and check box
    private String outputL = i18n.get("output-layers");
    private final String vertical = i18n.get("Hydrology.DistanceToChannelNetwork.VerticalDistance");
    private final String slope = i18n.get("Hydrology.DistanceToChannelNetwork.SlopeDistance");
    private final String horizontal = i18n.get("Hydrology.DistanceToChannelNetwork.HorizontalDistance");
    /**
     * Created in setDialogValues and queried in run; each ticked box adds one output raster.
     */
    private JCheckBox cSlope;
    private JCheckBox cVertical;
    private JCheckBox cHorizontal;

    @Override
    public void initialize(PlugInContext context) throws Exception {

        context.getFeatureInstaller().addMainMenuPlugin(this,
                new String[]{
                    i18n.get("Geoprocessing"),
                    i18n.get("Hydrology.menu"),
                    menu
                },
                getName(), false, null,
                new MultiEnableCheck()
                        .add(context.getCheckFactory().createTaskWindowMustBeActiveCheck())
                        .add(context.getCheckFactory().
                                createAtLeastNLayerablesOfTypeMustExistCheck(1, RasterImageLayer.class))
        );
    }

    @Override
    public boolean execute(PlugInContext context) throws Exception {

        // A fresh modal dialog on every call, so the check boxes and fields are rebuilt;
        // setVisible blocks until the user closes it.
        dialog = new MultiInputDialog(context.getWorkbenchFrame(), getName(), true);
        setDialogValues(dialog, context);
        dialog.pack();
        GUIUtil.centreOnWindow(dialog);
        dialog.setVisible(true);
        if (!dialog.wasOKPressed()) {
            return false;
        }
        // Reached only after OK; on cancel the fields keep their earlier values and, since false
        // is returned, the workbench does not start run.
        getDialogValues(dialog);

        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void run(TaskMonitor monitor, PlugInContext context) throws Exception {
        monitor.allowCancellationRequests();

        // flow accumulation d8
        FlowAccumD8Algorithm calc = new FlowAccumD8Algorithm(inputLayer, 0);
        // The flow accumulation is computed once here; its raster feeds the distance algorithm
        // below and later the channel extraction.
        calc.process(monitor);
        WritableRaster flowRaster = calc.getRaster();

        DistancesToChanelNetworkAlgorithm cDistances = new DistancesToChanelNetworkAlgorithm(inputLayer, flowRaster, threshold);

        // Each measure is computed and saved right away, before the next measure is computed on
        // the same algorithm object, so every GeoTIFF is written straight after its own
        // computation.
        if (cSlope.isSelected()) {
            File output = DialogComponents.createTiffFile("Slope_distance");
            cDistances.slopeDistances(monitor);
            cDistances.saveToGeoTIFF(output);
            WorkbenchUtils.loadRasterWithColors(output, ColorSchemeUtils.BuPu, "RAMP",false);
        }
        if (cVertical.isSelected()) {
            File output = DialogComponents.createTiffFile("Vertical_distance");
            cDistances.verticalDistances(monitor);
            cDistances.saveToGeoTIFF(output);
            WorkbenchUtils.loadRasterWithColors(output, ColorSchemeUtils.YlOrBr, "RAMP",false);
        }
        if (cHorizontal.isSelected()) {
            File output = DialogComponents.createTiffFile("Horizontal_distance");
            cDistances.horizontalDistances(monitor);
            cDistances.saveToGeoTIFF(output);
            WorkbenchUtils.loadRasterWithColors(output, ColorSchemeUtils.YlGn, "RAMP",false);
        }

        // create vector channel network
        ChannelNetworkAlgorithm extract = new ChannelNetworkAlgorithm(inputLayer, flowRaster, threshold, true);
        extract.process(monitor);

        FeatureCollection fc = extract.getFeatureCollection();

        Layer outLayer = context.addLayer(
                StandardCategoryNames.WORKING,
                "Channel_Network",
                fc);

        // Colors the network features by their "Strahler Order" attribute, as a gradient between
        // the two given colors.
        Utils.applyGradualStyle(outLayer, "Strahler Order", new Color(227, 74, 51), new Color(254, 232, 200));

        AExtension.addRecentPlugIn(this, context);

    }

    public void getDialogValues(MultiInputDialog dialog) throws Exception {
        inputLayer = DialogComponents.getMainRaster();
        // The field is an integer field but is read as a double and truncated by the cast: 100
        // stays 100, and 250.0 gives 250.
        threshold = (int) dialog.getDouble(thresholdS);

    }

    public void setDialogValues(MultiInputDialog dialog, PlugInContext context) {

        dialog.setSideBarDescription(description);
        DialogComponents.addMainRasterComboBox(dialog, 1);

        // Integer field preset to 100, about 10 columns wide.
        dialog.addIntegerField(thresholdS, 100, 10, ThresholdStringTip);

        dialog.addSubTitle(outputL);
        // Only slope distance is ticked by default, so a run with untouched defaults writes one
        // raster plus the vector network.
        cSlope = dialog.addCheckBox(slope, true, null);
        cVertical = dialog.addCheckBox(vertical, false, null);
        cHorizontal = dialog.addCheckBox(horizontal, false, null);

        DialogComponents.HydroAlgorithmsPanel(dialog);
        DialogComponents.addNeighborComboBox(dialog);
        DialogComponents.addOutputFilePanel(dialog);

    }

}
