// Stand-in for the workbench host: bundled strings.
package com.vividsolutions.jump;

import java.util.ResourceBundle;

public class I18N {
    private ResourceBundle b;
    private I18N(String name) {
        try { b = ResourceBundle.getBundle(name); } catch (RuntimeException e) {}
    }
    public static I18N getInstance(String name) { return new I18N(name); }
    public static I18N getInstance() { return new I18N("jump"); }
    public String get(String key) { return b != null && b.containsKey(key) ? b.getString(key) : key; }
}
