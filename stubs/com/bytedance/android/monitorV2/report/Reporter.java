// Stand-in for the hybrid monitor SDK's reporter contract (outside code).
package com.bytedance.android.monitorV2.report;

public interface Reporter {
}
