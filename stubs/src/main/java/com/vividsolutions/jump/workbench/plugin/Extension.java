// Stand-in for the workbench host: plug-in sets.
package com.vividsolutions.jump.workbench.plugin;

public abstract class Extension {
    public abstract void configure(PlugInContext c) throws Exception;
}
