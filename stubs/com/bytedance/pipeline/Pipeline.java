// Stand-in for the pipeline library's interceptor chain (outside code): keeps each interceptor's output by its class.
package com.bytedance.pipeline;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class Pipeline<T> {
    private final Map<Class<?>, Object> outputs = new HashMap<>();

    public void setOutputForType(Class<?> type, Object output) {
        outputs.put(type, output);
    }

    public Pair getOutputForType(Class<?> type) {
        return (Pair) outputs.get(type);
    }
}
