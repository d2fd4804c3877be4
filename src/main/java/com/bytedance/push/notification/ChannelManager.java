/*
 * Creates, deletes and reports Android notification channels through a strategy picked once by SDK
 * level in the static block and returned by getStrategy. Before Android O only the channel's sound
 * is preloaded; from O on, channels are built from ChannelInfo and registered with
 * NotificationManager. The Oreo variant also turns the system's channels into JSON and compares
 * them with a JSON snapshot kept in LocalFrequencySettings, so hasVersionChanged is true when
 * either the app version code or a tracked channel setting differs. Each method first offers its
 * arguments to PatchProxy and returns the proxy's result instead when it reports support.
 */
package com.bytedance.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.push.PushServiceImpl2;
import com.bytedance.push.ServiceContext;
import com.bytedance.push.model.ChannelInfo;
import com.bytedance.push.settings.LocalFrequencySettings;
import com.bytedance.push.settings.SettingsProvider;
import com.bytedance.push.utils.NotificationChannelUtils;
import com.bytedance.push.utils.SoundUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelManager {
    /**
     * Set once per class load and shared by all callers; the Oreo subclass keeps mutable caches,
     * so every caller sees the same cached manager and channel list.
     */
    private static ChannelStrategy strategy;

    static {
        // Channel APIs exist only from API 26, so older devices get the variant that never touches
        // NotificationChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            strategy = new OreoChannelStrategy();
        } else {
            strategy = new LegacyChannelStrategy();
        }
    }

    public static ChannelStrategy getStrategy() {
        return strategy;
    }

    /**
     * Lets callers use channels without checking the SDK level; the legacy variant turns deletion
     * into a no-op and getChannelsJson into an empty array.
     */
    interface ChannelStrategy {
        void deleteChannel(Context context, ChannelInfo info);

        void createChannel(Context context, ChannelInfo info);

        boolean hasVersionChanged(Context context, int versionCode);

        JSONArray getChannelsJson(Context context);
    }

    /**
     * Pre-O behaviour and also the base of the Oreo variant, which reuses its lazily cached
     * NotificationManager and its version-code check.
     */
    private static class LegacyChannelStrategy implements ChannelStrategy {
        public static ChangeQuickRedirect redirect;

        private NotificationManager manager;

        @Override
        public void deleteChannel(Context context, ChannelInfo info) {
            // do nothing
        }

        @Override
        public void createChannel(Context context, ChannelInfo info) {
            // When the proxy reports support, its handling replaces the body; the same guard opens
            // every method below.
            if (PatchProxy.proxy(new Object[]{context, info}, this, redirect, false, 23600).isSupported) {
                return;
            }
            ServiceContext serviceContext = PushServiceImpl2.getInstance().getServiceContext();
            // No channel exists before O, so creation only asks SoundUtils to load the configured
            // sound under the channel id, with no callback; the sound provider is null while the
            // service context is unavailable.
            SoundUtils.loadSound(context, serviceContext != null ? serviceContext.soundProvider : null, info.getSound(),
                    info.getId(), null);
        }

        @Override
        public boolean hasVersionChanged(Context context, int versionCode) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(versionCode)}, this, redirect, false, 23598);
            if (proxy.isSupported) {
                return (boolean) (proxy.result);
            }
            // True whenever the installed version code differs from the one passed in, e.g. 120
            // passed in against 121 installed.
            return com.ss.android.message.util.MessageUtils.getVersionCode(context) != versionCode;
        }

        @Override
        public JSONArray getChannelsJson(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 23599);
            if (proxy.isSupported) {
                return (JSONArray) (proxy.result);
            }
            return new JSONArray();
        }

        NotificationManager getNotificationManager(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 23597);
            if (proxy.isSupported) {
                return (NotificationManager) (proxy.result);
            }
            // Looked up once and kept in the field; a null result is fetched again on the next
            // call, and the Oreo callers return early on null.
            if (manager == null) {
                manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            return manager;
        }
    }

    private static class OreoChannelStrategy extends LegacyChannelStrategy {
        public static ChangeQuickRedirect redirect2;
        /**
         * Filled on first read by getSystemChannels and reused while non-empty, so channels
         * created or deleted later on this instance are not seen by getChannelsJson or
         * hasChannelChanged.
         */
        private List<NotificationChannel> cachedChannels;

        @Override
        public void deleteChannel(Context context, ChannelInfo info) {
            if (PatchProxy.proxy(new Object[]{context, info}, this, redirect2, false, 23614).isSupported) {
                return;
            }

            if (info == null) {
                return;
            }
            NotificationManager manager = getNotificationManager(context);
            if (manager == null) {
                return;
            }

            // Deleting needs an id, and the following lookup skips ids the system does not know,
            // so the delete call is made only for an existing channel.
            if (TextUtils.isEmpty(info.getId())) {
                //no id;
                return;
            }
            if (manager.getNotificationChannel(info.getId()) == null) {
                //already removed;
                return;
            }

            manager.deleteNotificationChannel(info.getId());
        }

        @Override
        public void createChannel(final Context context, ChannelInfo info) {
            if (PatchProxy.proxy(new Object[]{context, info}, this, redirect2, false, 23613).isSupported) {
                return;
            }

            if (info == null) {
                return;
            }
            final NotificationManager manager = getNotificationManager(context);
            if (manager == null) {
                return;
            }

            // The NotificationChannel constructor needs both id and name, so either one missing
            // ends creation without any report.
            if (TextUtils.isEmpty(info.getId()) || TextUtils.isEmpty(info.getName())) {
                //NoId
                return;
            }
            // An existing channel is left as is: its settings are not updated from info.
            if (manager.getNotificationChannel(info.getId()) != null) {
                //Already Created.
                return;
            }

            int importance = info.getImportance();
            // Values outside 0..5 fall back to IMPORTANCE_DEFAULT, e.g. -1 or 7 becomes 3, while 0
            // passes through unchanged.
            if (importance < 0 || importance > 5) {
                importance = NotificationManager.IMPORTANCE_DEFAULT;
            }

            final NotificationChannel channel = new NotificationChannel(info.getId(),
                    info.getName(), importance);
            channel.setShowBadge(info.isShowBadge());
            channel.setDescription(info.getDescription());
            channel.enableVibration(info.isEnableVibration());
            channel.setBypassDnd(info.isBypassDnd());
            channel.enableLights(info.isEnableLights());

            channel.setLockscreenVisibility(info.getLockscreenVisibility());

            // Each extra key whose opt value is not null is copied onto the channel through
            // NotificationChannelUtils.setExtra before registration.
            Iterator<String> keysIterator = info.getExtras().keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                Object value = info.getExtras().opt(key);
                if (value != null) {
                    NotificationChannelUtils.setExtra(channel, key, value);
                }
            }

            // trySetChannelSound returns true once it has arranged registration itself, now or
            // from a sound callback; only on false is the channel registered here without a custom
            // sound, so this path does not register it twice.
            boolean trySetSoundSuc = trySetChannelSound(context, manager, channel, info.getSound());
            if (trySetSoundSuc) {
                return;
            }
            createSystemChannel(manager, channel);
        }

        /**
         * Tries two sound sources in order: a sound loaded by SoundUtils whose callback sets the
         * sound URI and registers the channel (or registers it without sound on failure), then a
         * bundled raw sound matched by findLocalSound.
         */
        public boolean trySetChannelSound(final Context context, final NotificationManager manager, final NotificationChannel channel, final String sound) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, manager, channel, sound}, this, redirect2, false, 23610);
            if (proxy.isSupported) {
                return (boolean) (proxy.result);
            }
            ServiceContext serviceContext = PushServiceImpl2.getInstance().getServiceContext();
            boolean trySetSoundSuc = SoundUtils.loadSound(context, serviceContext != null ? serviceContext.soundProvider : null, sound, channel.getId(), new SoundCallback() {
                public static ChangeQuickRedirect redirect;
                @Override
                public void onSoundLoaded(String redirectedSound) {
                    if (PatchProxy.proxy(new Object[]{redirectedSound}, this, redirect, false, 23601).isSupported) {
                        return;
                    }
                    channel.setSound(SoundUtils.getSoundUri(context, redirectedSound), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    createSystemChannel(manager, channel);
                }

                @Override
                public void onSoundFailed() {
                    if (PatchProxy.proxy(new Object[0], this, redirect, false, 23602).isSupported) {
                        return;
                    }
                    createSystemChannel(manager, channel);
                }
            });

            if (trySetSoundSuc) {
                // 由回调注册channel，直接返回
                return true;
            }

            // Fallback when loadSound declines: look for a built-in sound among the service
            // context's local sound ids, where -1 means no match.
            if (serviceContext != null) {
                int[] localChannels = serviceContext.localSoundIds;
                int soundId = SoundUtils.findLocalSound(channel.getId(), localChannels, sound);
                if (soundId != -1) {
                    // 使用内置声音
                    channel.setSound(SoundUtils.getRawSoundUri(context, soundId), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    createSystemChannel(manager, channel);
                    return true;
                }
            }

            // False tells createChannel to register the channel itself.
            return false;
        }

        private void createSystemChannel(NotificationManager manager, NotificationChannel channel) {
            if (PatchProxy.proxy(new Object[]{manager, channel}, this, redirect2, false, 23609).isSupported) {
                return;
            }

            // Any failure of the system call is swallowed, so registration from createChannel and
            // from the sound callbacks never throws and reports nothing.
            try {

                manager.createNotificationChannel(channel);

            } catch (Throwable ignore) {
            }
        }

        @Override
        public boolean hasVersionChanged(Context context, int versionCode) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(versionCode)}, this, redirect2, false, 23611);
            if (proxy.isSupported) {
                return (boolean) (proxy.result);
            }
            // A changed version code settles it; only otherwise is the saved channel snapshot
            // compared.
            if (super.hasVersionChanged(context, versionCode)) {
                return true;
            }
            return hasChannelChanged(context);

        }

        @Override
        public JSONArray getChannelsJson(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect2, false, 23612);
            if (proxy.isSupported) {
                return (JSONArray) (proxy.result);
            }

            return channelsToJson(getSystemChannels(context));
        }

        private List<NotificationChannel> getSystemChannels(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect2, false, 23606);
            if (proxy.isSupported) {
                return (List<NotificationChannel>) (proxy.result);
            }
            // Fetched again only while the cache is null or empty; a failed fetch stores an empty
            // list, so the next call tries again.
            if (cachedChannels == null || cachedChannels.isEmpty()) {
                try {
                    // Uses getSystemService(Class) directly rather than the manager cached by
                    // getNotificationManager.
                    cachedChannels = context.getSystemService(NotificationManager.class).getNotificationChannels();
                } catch (Throwable t) {
                    t.printStackTrace();
                    cachedChannels = Collections.emptyList();
                }
            }
            return cachedChannels;
        }

        private static JSONArray channelsToJson(List<NotificationChannel> systemChannels) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{systemChannels}, null, redirect2, true, 23603);
            if (proxy.isSupported) {
                return (JSONArray) (proxy.result);
            }
            JSONArray channelsJson = new JSONArray();

            if (systemChannels == null) {
                return channelsJson;
            }
            // Each channel becomes one array element via ChannelInfo.toJson; a channel whose
            // serialization throws is left out instead of failing the whole array.
            for (NotificationChannel channel : systemChannels) {
                try {
                    channelsJson.put(new ChannelInfo(channel).toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return channelsJson;
        }

        private boolean hasChannelChanged(final Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirect2, false, 23604);
            if (proxy.isSupported) {
                return (boolean) (proxy.result);
            }
            try {
                List<NotificationChannel> channels = getSystemChannels(context);
                String localChannelsJson = SettingsProvider.getSettings(context, LocalFrequencySettings.class).getLocalChannelsJson();
                // With no snapshot saved, a change is reported only if the system has at least one
                // channel, so no channels and no snapshot counts as unchanged.
                if (TextUtils.isEmpty(localChannelsJson)) {
                    return channels != null && !channels.isEmpty();
                }
                // Snapshot JSON that fails to parse lands in the catch below and counts as
                // unchanged.
                return !isSameAsSaved(channels, parseChannelMap(new JSONArray(localChannelsJson)));
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        private static Map<String, ChannelInfo> parseChannelMap(JSONArray localChannelJson) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localChannelJson}, null, redirect2, true, 23608);
            if (proxy.isSupported) {
                return (Map<String, ChannelInfo>) (proxy.result);
            }
            if (localChannelJson == null || localChannelJson.length() == 0) {
                return Collections.emptyMap();
            }
            // Keyed by the id field; duplicate ids keep the last entry, which shrinks the map and
            // makes the size check in isSameAsSaved fail.
            Map<String, ChannelInfo> localChannels = new HashMap<>(localChannelJson.length());
            for (int i = 0; i < localChannelJson.length(); i++) {
                JSONObject channelJson = localChannelJson.optJSONObject(i);
                localChannels.put(channelJson.optString("id"), new ChannelInfo(channelJson));
            }
            return localChannels;
        }

        /**
         * Equal only when the counts match and every system channel has a saved entry with the
         * same importance, lockscreen visibility, DND bypass, lights and vibration; name,
         * description, sound and badge are not compared. E.g. 3 system channels against 2 saved
         * ones returns false at once.
         */
        private static boolean isSameAsSaved(List<NotificationChannel> systemChannels, Map<String, ChannelInfo> localChannels) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{systemChannels, localChannels}, null, redirect2, true, 23605);
            if (proxy.isSupported) {
                return (boolean) (proxy.result);
            }

            if (systemChannels.size() != localChannels.size()) {
                return false;
            }

            for (NotificationChannel systemChannel : systemChannels) {
                ChannelInfo savedChannel = localChannels.get(systemChannel.getId());
                if (savedChannel == null) {
                    return false;
                }
                if (savedChannel.getImportance() != systemChannel.getImportance()) {
                    return false;
                }
                if (savedChannel.getLockscreenVisibility() != systemChannel.getLockscreenVisibility()) {
                    return false;
                }
                if (savedChannel.isBypassDnd() != systemChannel.canBypassDnd()) {
                    return false;
                }
                if (savedChannel.isEnableLights() != systemChannel.shouldShowLights()) {
                    return false;
                }
                if (savedChannel.isEnableVibration() != systemChannel.shouldVibrate()) {
                    return false;
                }
            }

            return true;
        }
    }
}
