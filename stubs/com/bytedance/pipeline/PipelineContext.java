// Stand-in for the pipeline library's run context (outside code): the key of one pipeline run.
package com.bytedance.pipeline;

public class PipelineContext {
    private final String key;

    public PipelineContext(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
