// Stand-in for the push SDK's notification channel model (outside code): a channel's settings read from a system channel or its JSON form, and written back as JSON.
package com.bytedance.push.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {
    private final String id;
    private final String name;
    private final String description;
    private final int importance;
    private final int lockscreenVisibility;
    private final boolean showBadge;
    private final boolean enableVibration;
    private final boolean bypassDnd;
    private final boolean enableLights;
    private final String sound;
    private final JSONObject extras;

    public ChannelInfo(NotificationChannel channel) {
        id = channel.getId();
        name = String.valueOf(channel.getName());
        description = channel.getDescription();
        importance = channel.getImportance();
        lockscreenVisibility = channel.getLockscreenVisibility();
        showBadge = channel.canShowBadge();
        enableVibration = channel.shouldVibrate();
        bypassDnd = channel.canBypassDnd();
        enableLights = channel.shouldShowLights();
        sound = channel.getSound() != null ? channel.getSound().toString() : null;
        extras = new JSONObject();
    }

    public ChannelInfo(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        description = json.optString("desc");
        importance = json.optInt("importance", NotificationManager.IMPORTANCE_DEFAULT);
        lockscreenVisibility = json.optInt("lock_screen_visibility");
        showBadge = json.optBoolean("show_badge", true);
        enableVibration = json.optBoolean("enable_vibration");
        bypassDnd = json.optBoolean("bypass_dnd");
        enableLights = json.optBoolean("enable_lights");
        sound = json.optString("sound", null);
        JSONObject extra = json.optJSONObject("extras");
        extras = extra != null ? extra : new JSONObject();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("desc", description)
                .put("importance", importance).put("lock_screen_visibility", lockscreenVisibility)
                .put("show_badge", showBadge).put("enable_vibration", enableVibration)
                .put("bypass_dnd", bypassDnd).put("enable_lights", enableLights)
                .put("sound", sound).put("extras", extras);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getImportance() {
        return importance;
    }

    public int getLockscreenVisibility() {
        return lockscreenVisibility;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public boolean isEnableVibration() {
        return enableVibration;
    }

    public boolean isBypassDnd() {
        return bypassDnd;
    }

    public boolean isEnableLights() {
        return enableLights;
    }

    public String getSound() {
        return sound;
    }

    public JSONObject getExtras() {
        return extras;
    }
}
