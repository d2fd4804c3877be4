// Stand-in for the IM SDK request queue (outside code): there is no IM server link here, so a queued task is answered at once as a network error on the dispatcher's handler.
package com.bytedance.im.core.internal.queue;

import android.util.Log;

import com.bytedance.im.core.client.constants.ErrorType;
import com.bytedance.im.core.internal.utils.MessageHandler;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();
    private MessageHandler handler;
    private final List<RequestTask> pending = new ArrayList<>();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void setHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public synchronized void enqueue(RequestTask task) {
        task.setType(ErrorType.NETWORK_ERROR);
        if (handler != null) {
            handler.obtainMessage(0, task).sendToTarget();
        } else {
            pending.add(task);
        }
    }

    /** Raw frames have nowhere to go without a server link; they are logged and dropped. */
    public void send(String cmd, byte[] data) {
        Log.d("IMRequestQueue", "drop raw send " + cmd + " (" + (data == null ? 0 : data.length) + " bytes)");
    }

    public synchronized void release() {
        pending.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
