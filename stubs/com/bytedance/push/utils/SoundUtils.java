// Stand-in for the push SDK's notification sound helper (outside code): no sound is downloaded here; local sounds are the app's raw resources, found by name.
package com.bytedance.push.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.push.notification.SoundCallback;
import com.ss.android.message.AppContextProvider;

public class SoundUtils {
    /** No sound provider serves remote sounds here: nothing is loaded and the caller falls back to local sounds. */
    public static boolean loadSound(Context context, Object soundProvider, String sound, String channelId, SoundCallback callback) {
        return false;
    }

    public static Uri getSoundUri(Context context, String sound) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound);
    }

    /** The raw resource among localSoundIds named like the sound, or -1. */
    public static int findLocalSound(String channelId, int[] localSoundIds, String sound) {
        if (localSoundIds == null || TextUtils.isEmpty(sound)) {
            return -1;
        }
        Context context = AppContextProvider.getContext();
        for (int id : localSoundIds) {
            try {
                if (sound.equals(context.getResources().getResourceEntryName(id))) {
                    return id;
                }
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    public static Uri getRawSoundUri(Context context, int soundId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
    }
}
