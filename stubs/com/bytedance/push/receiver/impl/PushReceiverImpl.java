// Stand-in for the push SDK's push receiver (outside code): the app runs in one process, so no worker process is started.
package com.bytedance.push.receiver.impl;

import android.content.Context;

import com.bytedance.push.interfaze.PushReceiver;

public class PushReceiverImpl implements PushReceiver {
    public PushReceiverImpl(Context context) {
    }

    @Override
    public boolean allowStartNonMainProcess() {
        return false;
    }

    @Override
    public boolean curIsWorkerProcess(Context context) {
        return false;
    }
}
