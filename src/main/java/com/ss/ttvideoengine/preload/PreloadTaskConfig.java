/*
 * Holds a preload task's count, offset and size, with progress set to 100 on construction.
 */
package com.ss.ttvideoengine.preload;

public class PreloadTaskConfig {
    public int progress;
    public int count;
    public int offset;
    public int size;

    public PreloadTaskConfig(int count, int size) {
        this.count = count;
        this.size = size;
        this.progress = 100;
    }
}
