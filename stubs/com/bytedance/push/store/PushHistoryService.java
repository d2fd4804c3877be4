// Stand-in for the push SDK's push history contract (outside code): a shown push by id and the channel it came through.
package com.bytedance.push.store;

import com.bytedance.push.PushBody;

public interface PushHistoryService {
    PushBody getPushBody(long id);

    int getPushChannel(PushBody body);
}
