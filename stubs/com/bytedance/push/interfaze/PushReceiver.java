// Stand-in for the push SDK's push receiver contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

import android.content.Context;

public interface PushReceiver {
    boolean allowStartNonMainProcess();

    boolean curIsWorkerProcess(Context context);
}
