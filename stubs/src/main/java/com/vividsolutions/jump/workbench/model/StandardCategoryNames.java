// Stand-in for the workbench host: categories.
package com.vividsolutions.jump.workbench.model;

public interface StandardCategoryNames {
    String WORKING = "Working";
}
