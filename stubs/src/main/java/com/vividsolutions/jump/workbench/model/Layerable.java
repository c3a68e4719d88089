// Stand-in for the workbench host: anything that can be listed as a layer.
package com.vividsolutions.jump.workbench.model;

public interface Layerable {
    String getName();
}
