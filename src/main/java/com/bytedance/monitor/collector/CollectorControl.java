/*
 * Control contract: toggle activity, start, stop, and dump a time range as text.
 */
package com.bytedance.monitor.collector;

public interface CollectorControl {

    void setActive(boolean active);

    void start();

    void stop();

    String dumpRange(long start, long end);
}
