// Stand-in for IM SDK NetMonitor (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.monitor;

public class NetMonitor {
}
