/*
 * Adds an entry under the localized Geoprocessing menu. Running it shows the workbench's shared
 * options dialog, where the raster settings are edited. The menu label comes from getName.
 */
package org.galdazo.core.rasterimage.plugin;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.workbench.plugin.AbstractPlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.OptionsDialog;

/**
 * Opens the options dialog, where AExtension adds the raster tab.
 */
public class RasterOptionPlugIn extends AbstractPlugIn {

    static I18N i18n = I18N.getInstance("RasterTools");

    @Override
    public void initialize(PlugInContext context) throws Exception {
        context.getFeatureInstaller().addMainMenuPlugin(this, new String[]{i18n.get("Geoprocessing")},
                getName(), false, null, null);
    }

    @Override
    public boolean execute(PlugInContext context) throws Exception {
        OptionsDialog.instance(context.getWorkbenchContext().getWorkbench()).setVisible(true);
        // The dialog is only made visible; this plug-in reads nothing back from it.
        return false;
    }

    @Override
    public String getName() {
        return i18n.get("RasterOptionPanel");
    }
}
