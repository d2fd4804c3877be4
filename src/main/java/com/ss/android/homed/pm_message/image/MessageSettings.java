/*
 * Stores per-message read flags and per-user notification switches as booleans in one private
 * SharedPreferences file named MESSAGE_SET. Each setter gets the file through getPreferences,
 * writes one key and calls apply; each getter reads the same key back with a default. Per-user
 * keys are the username with a suffix appended (follow, digg, comment, content or local), while
 * read flags use msgId alone as the key. A null context makes setters do nothing and getters
 * return false.
 */
package com.ss.android.homed.pm_message.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MessageSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageSettings() {
    }

    private static SharedPreferences getPreferences(Context context) {
        PatchProxyResult boolTruePatchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 48893);
        if (boolTruePatchProxyResult.isSupported) {
            return (SharedPreferences) boolTruePatchProxyResult.result;
        } else {
            // Returns null for a null context, and every caller checks for that before touching
            // the preferences.
            return context != null ? context.getSharedPreferences("MESSAGE_SET", Context.MODE_PRIVATE) : null;
        }
    }

    public static void markRead(Context context, String msgId) {
        if (!PatchProxy.proxy(new Object[]{context, msgId}, (Object)null, changeQuickRedirect, true, 48907).isSupported) {
            SharedPreferences pref = getPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean(msgId, true);
                // apply updates the in-memory values at once and writes to disk in the background,
                // so an isRead call right after already sees true.
                edit.apply();
            }
        }
    }

    public static boolean isRead(Context context, String msgId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, msgId}, (Object)null, changeQuickRedirect, true, 48896);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            SharedPreferences pref = getPreferences(context);
            // Messages count as unread by default: this is false when the id was never marked and
            // also when the context is null.
            return pref != null ? pref.getBoolean(msgId, false) : false;
        }
    }

    public static void setFollow(Context context, String username, boolean isFollow) {
        if (!PatchProxy.proxy(new Object[]{context, username, new Byte(isFollow ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 48898).isSupported) {
            SharedPreferences pref = getPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                // For example, username "u1" with isFollow false stores the key "u1follow" as
                // false.
                edit.putBoolean(username + "follow", isFollow);
                edit.apply();
            }
        }
    }

    public static boolean isFollow(Context context, String username) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, username}, (Object)null, changeQuickRedirect, true, 48905);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            SharedPreferences pref = getPreferences(context);
            // A missing key reads as true, so the switch counts as on until it is set; it reads
            // false only when the context is null.
            return pref != null ? pref.getBoolean(username + "follow", true) : false;
        }
    }

    public static void setDigg(Context context, String username, boolean isDigg) {
        if (!PatchProxy.proxy(new Object[]{context, username, new Byte(isDigg ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 48903).isSupported) {
            SharedPreferences pref = getPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                // Same key scheme as setFollow, with the suffix "digg".
                edit.putBoolean(username + "digg", isDigg);
                edit.apply();
            }
        }
    }

    public static boolean isDigg(Context context, String username) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, username}, (Object)null, changeQuickRedirect, true, 48906);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            SharedPreferences pref = getPreferences(context);
            // Defaults to true like isFollow, and to false for a null context.
            return pref != null ? pref.getBoolean(username + "digg", true) : false;
        }
    }

    public static void setComment(Context context, String username, boolean isCmt) {
        if (!PatchProxy.proxy(new Object[]{context, username, new Byte(isCmt ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 48901).isSupported) {
            SharedPreferences pref = getPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                // Stored under the username followed by "comment".
                edit.putBoolean(username + "comment", isCmt);
                edit.apply();
            }
        }
    }

    public static boolean isComment(Context context, String username) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, username}, (Object)null, changeQuickRedirect, true, 48897);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            SharedPreferences pref = getPreferences(context);
            // Defaults to true when never set, and to false for a null context.
            return pref != null ? pref.getBoolean(username + "comment", true) : false;
        }
    }

    public static void setContent(Context context, String username, boolean isContent) {
        if (!PatchProxy.proxy(new Object[]{context, username, new Byte(isContent ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 48902).isSupported) {
            SharedPreferences pref = getPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                // Stored under the username followed by "content".
                edit.putBoolean(username + "content", isContent);
                edit.apply();
            }
        }
    }

    public static boolean isContent(Context context, String username) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, username}, (Object)null, changeQuickRedirect, true, 48895);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            SharedPreferences pref = getPreferences(context);
            // Defaults to true when never set, and to false for a null context.
            return pref != null ? pref.getBoolean(username + "content", true) : false;
        }
    }
    /**
     * Marks that the user has chosen notification switches on this device, so their stored values
     * are read instead of every switch defaulting to on.
     */
    public static void setHasLocalSetting(Context context, String username) {
        SharedPreferences pref = getPreferences(context);
        if (pref != null) {
            pref.edit().putBoolean(username + "local", true).apply();
        }
    }

    public static boolean hasLocalSetting(Context context, String username) {
        SharedPreferences pref = getPreferences(context);
        // Returns false until setHasLocalSetting has run for this username, and also for a null
        // context; no method here clears the flag once it is set.
        return pref != null && pref.getBoolean(username + "local", false);
    }
}
