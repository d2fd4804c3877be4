// Stand-in for the push SDK's red-badge handler contract (outside code): told of a pushed message before and after it is shown.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface k {
    boolean a(Context context, int type, PushBody body);

    boolean b(Context context, int type, PushBody body);
}
