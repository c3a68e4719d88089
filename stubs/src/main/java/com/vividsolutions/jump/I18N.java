// Stand-in for the workbench host: strings.
package com.vividsolutions.jump;

import java.util.*;

public class I18N {
    ResourceBundle b;
    private I18N(String n) { try { b = ResourceBundle.getBundle(n); } catch (RuntimeException e) {} }
    public static I18N getInstance(String n) { return new I18N(n); }
    public static I18N getInstance() { return new I18N("jump"); }
    public String get(String k) { return b != null && b.containsKey(k) ? b.getString(k) : k; }
}
