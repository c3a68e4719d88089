// Stand-in for the workbench host: a feature with a geometry and attributes.
package com.vividsolutions.jump.feature;

import org.locationtech.jts.geom.Geometry;

public interface Feature {
    Geometry getGeometry();

    Object getAttribute(String name);
}
