// Stand-in for the push SDK's service context (outside code): the application context and host configuration it was started with.
package com.bytedance.push;

import android.content.Context;

import com.bytedance.push.interfaze.PushConfig;

public class ServiceContext {
    public Context context;
    public PushConfig config;
    /** No remote sound provider here. */
    public Object soundProvider;
    /** The host's raw notification sounds. */
    public int[] localSoundIds;
    /** The host's withdraw event listener. */
    public com.bytedance.push.interfaze.WithdrawEventListener withdrawEventListener;

    public ServiceContext(Context context, PushConfig config) {
        this.context = context;
        this.config = config;
    }
}
