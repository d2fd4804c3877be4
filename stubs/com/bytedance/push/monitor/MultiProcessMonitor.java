// Stand-in for the push SDK's cross-process monitor (outside code): reports nothing.
package com.bytedance.push.monitor;

import com.bytedance.android.service.manager.push.monitor.IMultiProcessMonitor;

public class MultiProcessMonitor implements IMultiProcessMonitor {
}
