// Stand-in for the APM SDK's trace span contract (outside code): a span is finished with its start and end times.
package com.bytedance.apm.trace.api;

public interface Span {
    void finish(long startTime, long endTime);
}
