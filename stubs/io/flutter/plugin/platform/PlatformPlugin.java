// Stand-in for the Flutter engine's PlatformPlugin (io.flutter.plugin.platform): it answers the platform
// channel's calls for the activity it was made for.
package io.flutter.plugin.platform;

import android.app.Activity;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    private final Activity activity;
    private final PlatformChannel platformChannel;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        // Only these two calls are answered; Flutter's PlatformPlugin also handles haptics,
        // sounds, clipboard and system chrome.
        platformChannel.setPlatformMessageHandler(new PlatformChannel.PlatformMessageHandler() {
            @Override
            public void popSystemNavigator() {
                PlatformPlugin.this.activity.finish();
            }

            @Override
            public void setPreferredOrientations(int androidOrientation) {
                PlatformPlugin.this.activity.setRequestedOrientation(androidOrientation);
            }
        });
    }

    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }
}
