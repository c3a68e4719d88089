// Stand-in for the workbench host: a command.
package com.vividsolutions.jump.workbench.plugin;

public interface PlugIn {
    void initialize(PlugInContext c) throws Exception;
    boolean execute(PlugInContext c) throws Exception;
    String getName();
}
