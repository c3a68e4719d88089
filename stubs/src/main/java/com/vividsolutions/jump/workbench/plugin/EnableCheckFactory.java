// Stand-in for the workbench host: common checks.
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.*;

public class EnableCheckFactory {
    WorkbenchContext c;
    public EnableCheckFactory(WorkbenchContext c) { this.c = c; }
    /**
     * Always passes; real one requires an active task window.
     */
    public EnableCheck createTaskWindowMustBeActiveCheck() { return x -> null; }
    public EnableCheck createAtLeastNLayerablesOfTypeMustExistCheck(int n, Class<?> t) {
        return x -> c.getLayerManager().getLayerables(t).size() < n
                ? "At least " + n + " layer(s) of type " + t.getSimpleName() + " must exist" : null;
    }
}
