// Stand-in for the APM log-upload hook (outside code): asked to flush the app's buffered log to its files before an upload.
package com.bytedance.apm.a;

public interface e {
    void flushAlogDataToFile();
}
