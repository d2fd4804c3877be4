// Stand-in for the hot-patch runtime's event reporter (outside code): reports nothing.
package com.bytedance.hotfix.runtime;

import java.util.List;

public class PatchEventReporter {
    public static PatchEventReporter create(String source, boolean success, List<?> infos) {
        return new PatchEventReporter();
    }

    public PatchEventReporter setStartTime(long time) {
        return this;
    }

    public PatchEventReporter setException(Throwable t) {
        return this;
    }

    public PatchEventReporter complete() {
        return this;
    }

    public void report() {
    }
}
