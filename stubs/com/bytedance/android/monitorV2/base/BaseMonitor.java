// Stand-in for the hybrid monitor SDK's monitor base contract (outside code): a type only here.
package com.bytedance.android.monitorV2.base;

public interface BaseMonitor {
}
