// Stand-in for the workbench host: a feature holding its attributes in a map.
package com.vividsolutions.jump.feature;

import java.util.LinkedHashMap;
import java.util.Map;

import org.locationtech.jts.geom.Geometry;

public class BasicFeature implements Feature {
    private Geometry geometry;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * Takes any name; real BasicFeature rejects names outside its schema.
     */
    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
