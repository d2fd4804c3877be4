// Stand-in for the push service manager's cross-process monitor contract (outside code): named only.
package com.bytedance.android.service.manager.push.monitor;

public interface IMultiProcessMonitor {
}
