// Stand-in for IM SDK DbCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.task;

public interface DbCallback<T> {
}
