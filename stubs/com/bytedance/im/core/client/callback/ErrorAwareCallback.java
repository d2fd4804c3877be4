// Stand-in for IM SDK ErrorAwareCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client.callback;

public class ErrorAwareCallback<T> {
}
