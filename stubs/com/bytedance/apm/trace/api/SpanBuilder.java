// Stand-in for the APM SDK's span builder contract (outside code): parent, thread, reference and tags of a span.
package com.bytedance.apm.trace.api;

public interface SpanBuilder {
    SpanBuilder setParentId(long parentId);

    SpanBuilder setThreadId(String threadId);

    SpanBuilder setReferenceId(long referenceId);

    SpanBuilder setTag(String key, String value);
}
