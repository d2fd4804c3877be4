// Stand-in for the device-register SDK's register task (outside code): no server registration happens, so start does nothing.
package com.ss.android.deviceregister;

import android.content.Context;

public class DisLikeData {
    public DisLikeData(Context context, boolean deviceIdEnabled) {
    }

    public void start() {
    }
}
