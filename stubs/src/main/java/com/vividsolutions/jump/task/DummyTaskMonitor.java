// Stand-in for the workbench host: a task monitor that ignores every call.
package com.vividsolutions.jump.task;

public class DummyTaskMonitor implements TaskMonitor {
    public void allowCancellationRequests() {
    }

    public void report(String description) {
    }
}
