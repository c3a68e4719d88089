// Stand-in for the workbench host: a HashMap.
package com.vividsolutions.jump.util;

import java.util.*;

public class Blackboard extends HashMap<String, Object> {
}
