/*
 * Creates EnableCheck lambdas for raster dialogs. Each check returns a translated message when its
 * condition fails and null otherwise, and it reads its inputs when it runs, not when it is
 * created.
 */
package org.galdazo.core.rasterimage.utils;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.EnableCheck;

import java.io.File;

import org.galdazo.core.rasterimage.RasterImageLayer;
import org.galdazo.core.rasterimage.ui.DialogComponents;

public class RasterEnableCheckFactory {

    static I18N i18n = I18N.getInstance("RasterTools");

    /**
     * The context is not used; every call returns a new factory that holds no state.
     */
    public static RasterEnableCheckFactory getInstance(WorkbenchContext context) {
        return new RasterEnableCheckFactory();
    }

    public EnableCheck createOutputFolderIsEmpty() {
        return component -> DialogComponents.getOutputFolder().isEmpty() ? i18n.get("Output-folder-is-empty") : null;
    }

    public EnableCheck createCannotOverwriteRasterFile(RasterImageLayer layer) {
        return component -> {
            File file = layer.getImageFile();
            // A null file, or a file that does not exist yet, passes the check. Only an existing
            // file that cannot be written fails, and the message then ends with the file's path.
            return file != null && file.exists() && !file.canWrite()
                    ? i18n.get("Cannot-overwrite-raster-file") + ": " + file : null;
        };
    }
}
