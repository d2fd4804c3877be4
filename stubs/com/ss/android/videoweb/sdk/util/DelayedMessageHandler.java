// Stand-in for the video landing-page SDK's message handler (com.ss.android.videoweb.sdk.util, outside code):
// the same as the sdk.utils copy, under the older package name.
package com.ss.android.videoweb.sdk.util;

import android.os.Looper;

public class DelayedMessageHandler extends com.ss.android.videoweb.sdk.utils.DelayedMessageHandler {
    public DelayedMessageHandler(MessageListener listener) {
        super(listener);
    }

    public DelayedMessageHandler(Looper looper, MessageListener listener) {
        super(looper, listener);
    }
}
