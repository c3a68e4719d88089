// Stand-in for the workbench host: values by key.
package com.vividsolutions.jump.util;

import java.util.*;

public class Blackboard {
    private Map<String, Object> map = Collections.synchronizedMap(new HashMap<>());
    public Object get(String key) { return map.get(key); }
    public Object put(String key, Object value) { return map.put(key, value); }
}
