/*
 * The options tab for raster tools: a checkbox and three choice boxes. init copies stored values
 * from DialogComponents' blackboard into the widgets, and okPressed writes the widget states back
 * under the same keys. The lists offered come from choices.
 */
package org.galdazo.core.rasterimage.plugin;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.ui.OptionsPanel;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.galdazo.core.rasterimage.ui.DialogComponents;

/**
 * The raster tab of the options dialog; the choices are kept in the persistent blackboard.
 */
public class RasterOptionsPanel extends JPanel implements OptionsPanel {

    private static final long serialVersionUID = 1L;
    static I18N i18n = I18N.getInstance("RasterTools");
    /**
     * Each key is prefixed with this class's name, so it cannot clash with other blackboard
     * entries that use the same suffix.
     */
    public static final String FOLDER_PANEL = RasterOptionsPanel.class.getName() + " - FOLDER_PANEL";
    public static final String HYDRO = RasterOptionsPanel.class.getName() + " - HYDRO";
    public static final String COMPRESSION = RasterOptionsPanel.class.getName() + " - COMPRESSION";
    public static final String NEIGHBORHOOD = RasterOptionsPanel.class.getName() + " - NEIGHBORHOOD";

    private final JCheckBox folderPanel = new JCheckBox(i18n.get("Show-output-folder-panel"));
    private final JComboBox<String> hydro = new JComboBox<>(choices(HYDRO));
    private final JComboBox<String> compression = new JComboBox<>(choices(COMPRESSION));
    private final JComboBox<String> neighborhood = new JComboBox<>(choices(NEIGHBORHOOD));

    public RasterOptionsPanel() {
        // Zero rows lets the grid add rows as needed in two columns. The blank label fills the
        // checkbox row's second cell so each label lines up beside its combo box.
        super(new GridLayout(0, 2, 6, 6));
        add(folderPanel);
        add(new JLabel());
        add(new JLabel(i18n.get("Hydrology.FlowAlgorithm")));
        add(hydro);
        add(new JLabel(i18n.get("Compression")));
        add(compression);
        add(new JLabel(i18n.get("Neighborhood")));
        add(neighborhood);
    }

    public static String[] choices(String option) {
        // Any option other than HYDRO or COMPRESSION, including an unknown key, gets the
        // SQUARE/CIRCLE list. A null option throws, because equals is called on it.
        return option.equals(HYDRO) ? new String[]{"D8"}
                : option.equals(COMPRESSION) ? new String[]{"NO", "LZW", "Deflate"} : new String[]{"SQUARE", "CIRCLE"};
    }

    @Override
    public void init() {
        Blackboard blackboard = DialogComponents.blackboard();
        // A missing, null or non-Boolean entry leaves the box unchecked.
        folderPanel.setSelected(Boolean.TRUE.equals(blackboard.get(FOLDER_PANEL)));
        // On these uneditable combo boxes, a stored value that is not among the choices leaves the
        // current selection unchanged.
        hydro.setSelectedItem(blackboard.get(HYDRO));
        compression.setSelectedItem(blackboard.get(COMPRESSION));
        neighborhood.setSelectedItem(blackboard.get(NEIGHBORHOOD));
    }

    @Override
    public String validateInput() {
        return null;
    }

    @Override
    public void okPressed() {
        Blackboard blackboard = DialogComponents.blackboard();
        // Stored as a Boolean, which is what init's Boolean.TRUE test reads back.
        blackboard.put(FOLDER_PANEL, folderPanel.isSelected());
        blackboard.put(HYDRO, hydro.getSelectedItem());
        blackboard.put(COMPRESSION, compression.getSelectedItem());
        blackboard.put(NEIGHBORHOOD, neighborhood.getSelectedItem());
    }
}
