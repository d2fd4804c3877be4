// Stand-in for the push SDK's service context (outside code): the application context and host configuration it was started with.
package com.bytedance.push;

import android.content.Context;

import com.bytedance.push.interfaze.PushConfig;

public class ServiceContext {
    public Context context;
    public PushConfig config;

    public ServiceContext(Context context, PushConfig config) {
        this.context = context;
        this.config = config;
    }
}
