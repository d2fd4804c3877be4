// Stand-in for the push SDK's cross-process event sender (outside code): a single process here, nothing to forward.
package com.bytedance.push;

import com.bytedance.android.service.manager.push.interfaze.IMultiProcessEventSenderService;

public class MultiProcessEventSenderService implements IMultiProcessEventSenderService {
}
