/*
 * Adds an entry under the localized Geoprocessing menu that lets the user pick a .tif or .tiff
 * file and loads it through WorkbenchUtils. The chooser opens in the directory kept in the
 * blackboard. After a pick, the file's parent directory is stored back so the next import starts
 * there, and the plug-in is registered with AExtension as recently used.
 */
package org.galdazo.core.rasterimage.plugin.data;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.galdazo.core.rasterimage.plugin.AExtension;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.WorkbenchUtils;

public class ImportRasterDataPlugIn extends AbstractPlugIn {

    static I18N i18n = I18N.getInstance("RasterTools");

    @Override
    public void initialize(PlugInContext context) throws Exception {
        context.getFeatureInstaller().addMainMenuPlugin(this, new String[]{i18n.get("Geoprocessing")},
                getName(), false, null, null);
    }

    @Override
    public boolean execute(PlugInContext context) throws Exception {
        // String.valueOf turns a missing entry into the text "null" rather than passing null.
        JFileChooser chooser = new JFileChooser(String.valueOf(
                DialogComponents.blackboard().get(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY)));
        chooser.setFileFilter(new FileNameExtensionFilter("GeoTIFF", "tif", "tiff"));
        // Cancelling or closing the chooser returns before the stored directory or the recent list
        // is touched.
        if (chooser.showOpenDialog(context.getWorkbenchFrame()) != JFileChooser.APPROVE_OPTION) {
            return false;
        }
        File file = chooser.getSelectedFile();
        // The directory is saved before loading, so it is remembered even if loadRasterFile
        // throws.
        DialogComponents.blackboard().put(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY, file.getParent());
        WorkbenchUtils.loadRasterFile(file);
        // Reached only when loading returns normally.
        AExtension.addRecentPlugIn(this, context);
        return false;
    }

    @Override
    public String getName() {
        return i18n.get("Import-raster");
    }
}
