// Stand-in for the workbench host: layer categories.
package com.vividsolutions.jump.workbench.model;

public interface StandardCategoryNames {
    String WORKING = "Working";
}
