// Stand-in for the IM SDK push handler MessageConverter (outside code): a ResponseHandler for its push command; with no server link nothing arrives, so onResponse has nothing to apply.
package com.bytedance.im.core.internal.command.handler;

import android.util.Log;

import com.bytedance.im.core.proto.ResponseBody;

public class MessageConverter extends ResponseHandler {
    public MessageConverter() {
        super(0);
    }

    @Override
    public void onResponse(int requestId, ResponseBody body) {
        Log.d("IMMessageConverter", "push " + requestId);
    }
}
