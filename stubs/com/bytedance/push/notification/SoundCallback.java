// Stand-in for the push SDK's channel-sound load callback (outside code): told the loaded sound's name, or that none loaded.
package com.bytedance.push.notification;

public interface SoundCallback {
    void onSoundLoaded(String sound);

    void onSoundFailed();
}
