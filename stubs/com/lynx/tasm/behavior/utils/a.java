// Stand-in for the Lynx engine's method invoker contract (outside code, shrunk name): calls a UI element's method by name
package com.lynx.tasm.behavior.utils;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;

public interface a<T> {
    void invoke(T ui, String method, ReadableMap params, Callback callback);
}
