// Stand-in for the retrofit2 IMetricsCollect contract (outside code): a call that gathers its timing metrics when asked.
package com.bytedance.retrofit2;

public interface IMetricsCollect {
    void doCollect();
}
