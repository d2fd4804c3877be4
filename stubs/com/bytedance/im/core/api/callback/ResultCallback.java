// Stand-in for IM SDK ResultCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.api.callback;

public interface ResultCallback<T> {
}
