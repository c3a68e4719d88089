// Stand-in for the workbench host: first message wins.
package com.vividsolutions.jump.workbench.plugin;

import java.util.*;
import javax.swing.*;

public class MultiEnableCheck implements EnableCheck {
    List<EnableCheck> checks = new ArrayList<>();
    public MultiEnableCheck add(EnableCheck check) { checks.add(check); return this; }
    public String check(JComponent c) {
        return checks.stream().map(k -> k.check(c)).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
