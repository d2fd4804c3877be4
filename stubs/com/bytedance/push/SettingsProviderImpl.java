// Stand-in for the push SDK's settings provider (outside code): no push sender to update; the request is logged.
package com.bytedance.push;

import android.util.Log;

import com.bytedance.push.interfaze.SettingsProvider;

public class SettingsProviderImpl implements SettingsProvider {
    @Override
    public void tryUpdateSender(boolean force) {
        Log.i("PushSdk", "tryUpdateSender force=" + force + ": no push sender");
    }
}
