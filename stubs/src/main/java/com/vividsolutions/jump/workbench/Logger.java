// Stand-in for the workbench host: error log.
package com.vividsolutions.jump.workbench;

public class Logger {
    public static void error(Throwable t) { t.printStackTrace(); }
}
