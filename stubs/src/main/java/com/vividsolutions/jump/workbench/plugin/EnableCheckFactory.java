// Stand-in for the workbench host: common checks.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.*;

public class EnableCheckFactory {
    private WorkbenchContext c;
    public EnableCheckFactory(WorkbenchContext context) { c = context; }
    public EnableCheck createTaskWindowMustBeActiveCheck() { return x -> null; }
    public EnableCheck createAtLeastNLayerablesOfTypeMustExistCheck(int n, Class<?> type) {
        return x -> c.getLayerManager().getLayerables(type).size() < n
                ? "At least " + n + " layer(s) of type " + type.getSimpleName() + " must exist" : null;
    }
}
