// Stand-in for the IM SDK notify handler base (outside code): a RequestCallback for server pushes of one command that hands the response body to onResponse.
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.proto.ResponseBody;

public abstract class ResponseHandler implements RequestCallback {
    protected final int cmd;

    public ResponseHandler(int cmd) {
        this.cmd = cmd;
    }

    public abstract void onResponse(int requestId, ResponseBody body);

    @Override
    public void onSuccess(RequestTask task) {
        if (task.getResponse() != null && task.getResponse().body != null) {
            onResponse((int) task.getSequenceId(), task.getResponse().body);
        }
    }

    @Override
    public void onFailure(RequestTask task) {
    }
}
