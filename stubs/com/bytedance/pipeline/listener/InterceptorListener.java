// Stand-in for the pipeline library's interceptor listener (outside code): start, end and error of an interceptor; does nothing by default.
package com.bytedance.pipeline.listener;

import com.bytedance.pipeline.Pipeline;
import com.bytedance.pipeline.PipelineContext;

public abstract class InterceptorListener {
    public <T> void onStart(Pipeline<T> pipeline, PipelineContext context) {
    }

    public <T> void onEnd(Pipeline<T> pipeline, PipelineContext context) {
    }

    public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
    }
}
