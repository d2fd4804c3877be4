// Stand-in for the push service manager's cross-process event sender contract (outside code): named only.
package com.bytedance.android.service.manager.push.interfaze;

public interface IMultiProcessEventSenderService {
}
