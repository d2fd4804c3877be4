// Stand-in for the TTNet host dependency contract (outside code): what the network kernel asks of the host app.
package com.bytedance.ttnet;

import android.content.Context;

public interface ITTNetDepend {
    Context getContext();
}
