/*
 * Swing panel that shows a legend in two columns, with a coloured swatch on the left and its label
 * on the right. It builds one row for each entry of the labels map and looks up each swatch colour
 * in the colors map by the same class value.
 */
package org.galdazo.core.rasterimage.plugin.terrain.landformclassification;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled panel with one colour swatch and label per class value.
 */
public class LegendComponent extends JPanel {

    private static final long serialVersionUID = 1L;

    public LegendComponent(Map<Double, String> labels, Map<Double, Color> colors, String title) {
        // Zero rows means the grid takes as many rows as it needs in two columns, so each entry
        // fills exactly one row.
        super(new GridLayout(0, 2, 6, 4));
        setBorder(BorderFactory.createTitledBorder(title));
        // Rows follow the iteration order of the labels map, so TreeMap legends come out in
        // ascending class value. A value that has no colour gets a null background.
        for (Map.Entry<Double, String> entry : labels.entrySet()) {
            JLabel swatch = new JLabel();
            // A JLabel is transparent by default, so the background colour would not be painted
            // without setOpaque.
            swatch.setOpaque(true);
            swatch.setBackground(colors.get(entry.getKey()));
            swatch.setPreferredSize(new Dimension(30, 16));
            add(swatch);
            add(new JLabel(entry.getValue()));
        }
    }
}
