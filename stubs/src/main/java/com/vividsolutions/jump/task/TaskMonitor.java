// Stand-in for the workbench host: progress and cancellation of a running task.
package com.vividsolutions.jump.task;

public interface TaskMonitor {
    void allowCancellationRequests();

    void report(String description);
}
