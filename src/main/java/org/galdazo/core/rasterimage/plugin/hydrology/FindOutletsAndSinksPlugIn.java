/*
 * Marks the outlets and sinks of a chosen raster and loads the result as a symbolized raster.
 * execute shows a modal dialog with a raster chooser, a legend and an output file panel, and
 * stores the chosen raster only when OK is pressed. After a true return, the workbench starts run,
 * which runs the algorithm, writes its result to a GeoTIFF created from the "noFlow" name and
 * loads it.
 */
package org.galdazo.core.rasterimage.plugin.hydrology;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedPlugIn;
import com.vividsolutions.jump.workbench.ui.GUIUtil;
import com.vividsolutions.jump.workbench.ui.MultiInputDialog;

import java.io.File;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.algorithms.hydrology.FindOutletsAndSinksAlgorithm;
import org.galdazo.core.rasterimage.plugin.AExtension;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.LegendComponent;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.LegendUtils;
import org.galdazo.core.rasterimage.utils.SymbologyUtils;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;

/**
 * This class identify outlets and sinks 
 */
public class FindOutletsAndSinksPlugIn implements ThreadedPlugIn {
    static I18N i18n = I18N.getInstance("RasterTools");
    /**
     * Set only by getDialogValues, so run works on the raster chosen when OK was pressed.
     */
    private RasterImageLayer inputLayer;   
    private MultiInputDialog dialog;
    
    private final String description = i18n.get("Hydrology.PreprocessingDem.MapAllOutlets.tip");
    private final String name =  i18n.get("Hydrology.PreprocessingDem.MapAllOutlets.name");
    private final String menu = i18n.get("Hydrology.PreprocessingDem.menu");
    private final String Legend = i18n.get("Legend");

    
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
    public boolean execute(PlugInContext context) throws Exception{     
        
        dialog = new MultiInputDialog(context.getWorkbenchFrame(), getName(), true);
        setDialogValues(dialog, context);
        dialog.pack();
        GUIUtil.centreOnWindow(dialog);
        dialog.setVisible(true);
        // On cancel, false keeps the workbench from starting run, and inputLayer keeps any earlier
        // value.
        if(!dialog.wasOKPressed()) return false;
        getDialogValues(dialog);
        return true;    
    }    
    
    @Override
    public String getName(){
        return name;    
    }
    
    @Override
    public void run(TaskMonitor monitor, PlugInContext context) throws Exception { 
        monitor.allowCancellationRequests(); 
         
        // The output file is created before processing starts.
        File output = DialogComponents.createTiffFile("noFlow");
        
        FindOutletsAndSinksAlgorithm calc = new FindOutletsAndSinksAlgorithm(inputLayer);
        calc.process(monitor);
        calc.saveToGeoTIFF(output);
        // Loaded with the same outlet symbology that builds the dialog legend, so the map colors
        // match what the legend showed.
        WorkbenchUtils.loadRasterFileWithSymbology(output, SymbologyUtils.outletSymbology());

        // Recorded as a recent plug-in only when the run gets this far without an exception.
        AExtension.addRecentPlugIn(this, context);        
    }
    
    public void getDialogValues(MultiInputDialog dialog) throws Exception{
        inputLayer = DialogComponents.getMainRaster();      
    }
    
    public void setDialogValues(MultiInputDialog dialog, PlugInContext context){
        dialog.setSideBarDescription(description);
        DialogComponents.addMainRasterComboBox(dialog, 1);
        // The legend pairs the pits legend entries with the outlet symbology that is used again
        // when the result is loaded.
        dialog.addRow(new LegendComponent(LegendUtils.hydroMapPitsLegend(),SymbologyUtils.outletSymbology(),Legend));
        DialogComponents.addOutputFilePanel(dialog);  
    }
}
