/*
 * Static helpers for permission checks and messages, used by PermissionFragment. A fixed map ties
 * each listed permission to a string resource id, so several permissions can be described in one
 * comma-separated text. Grant checks go through one of two PermissionChecker instances built once
 * in the static block and chosen by SDK level on each call. getDeniedPermissions filters a list
 * one permission at a time through hasPermissions.
 */
package com.ss.android.socialbase.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.checker.LegacyPermissionChecker;
import com.ss.android.socialbase.permission.checker.MarshmallowPermissionChecker;
import com.ss.android.socialbase.permission.checker.PermissionChecker;
import com.ss.android.socialbase.permission.settings.PermissionSettingsIntents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    public static ChangeQuickRedirect changeRedirect;
    private static boolean enabled;
    /**
     * Related permissions share an id, so the calendar pair or the three contacts permissions
     * produce a single message; the values are passed to Context.getString.
     */
    private static final Map<String, Integer> permissionMessages = new HashMap<>();

    private static PermissionChecker legacyChecker;
    private static PermissionChecker marshmallowChecker;

    static {
        permissionMessages.put(Manifest.permission.READ_CALENDAR, 2131755210);
        permissionMessages.put(Manifest.permission.WRITE_CALENDAR, 2131755210);
        permissionMessages.put(Manifest.permission.CAMERA, 2131755213);
        permissionMessages.put(Manifest.permission.READ_CONTACTS, 2131755214);
        permissionMessages.put(Manifest.permission.WRITE_CONTACTS, 2131755214);
        permissionMessages.put(Manifest.permission.GET_ACCOUNTS, 2131755214);
        permissionMessages.put(Manifest.permission.ACCESS_COARSE_LOCATION, 2131755219);
        permissionMessages.put(Manifest.permission.ACCESS_FINE_LOCATION, 2131755219);
        permissionMessages.put(Manifest.permission.RECORD_AUDIO, 2131755221);
        permissionMessages.put(Manifest.permission.READ_PHONE_STATE, 2131755220);
        permissionMessages.put(Manifest.permission.CALL_PHONE, 2131755211);
        permissionMessages.put(Manifest.permission.READ_CALL_LOG, 2131755212);
        permissionMessages.put(Manifest.permission.WRITE_CALL_LOG, 2131755212);
        permissionMessages.put("com.android.voicemail.permission.ADD_VOICEMAIL", 2131755211);
        permissionMessages.put(Manifest.permission.USE_SIP, 2131755211);
        permissionMessages.put(Manifest.permission.PROCESS_OUTGOING_CALLS, 2131755211);
        permissionMessages.put(Manifest.permission.BODY_SENSORS, 2131755222);
        permissionMessages.put(Manifest.permission.SEND_SMS, 2131755223);
        permissionMessages.put(Manifest.permission.RECEIVE_SMS, 2131755223);
        permissionMessages.put(Manifest.permission.READ_SMS, 2131755223);
        permissionMessages.put(Manifest.permission.RECEIVE_WAP_PUSH, 2131755223);
        permissionMessages.put(Manifest.permission.RECEIVE_MMS, 2131755223);
        permissionMessages.put(Manifest.permission.READ_EXTERNAL_STORAGE, 2131755218);
        permissionMessages.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2131755218);
        legacyChecker = new LegacyPermissionChecker();
        marshmallowChecker = new MarshmallowPermissionChecker();
    }

    /**
     * Keeps each distinct id once, in the order first met, and joins the resolved strings with ",
     * ". Example: CAMERA, READ_CONTACTS and WRITE_CONTACTS yield two strings. Permissions without
     * an entry add nothing, and no matches yield an empty string.
     */
    public static String getPermissionMessage(Context context, String... permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, permissions}, null, changeRedirect, true, 74235);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        List<Integer> messages = new ArrayList<>();
        for (String p : permissions) {
            if (permissionMessages.containsKey(p)) {
                int message = permissionMessages.get(p);
                if (!messages.contains(message)) {
                    messages.add(message);
                }

            }
        }

        StringBuilder sb = new StringBuilder();
        for (int msg : messages) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(context.getString(msg));
        }
        return sb.toString();
    }


    public static void setEnabled(boolean enabled) {
        PermissionUtils.enabled = enabled;
    }

    /**
     * Each permission is checked alone, so the result keeps the input order and any duplicates.
     * With a null context, hasPermissions returns true and the list is empty.
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, permissions}, null, changeRedirect, true, 74239);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermissions(context, p)) {
                deniedPermissions.add(p);
            }
        }
        return deniedPermissions;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, permissions}, null, changeRedirect, true, 74233);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A null context or array counts as granted, so callers see nothing missing.
        if (context == null || permissions == null) return true;
        // Checked on every call: Android 6.0 (API 23) and later uses the marshmallow checker, and
        // older releases use the legacy one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return marshmallowChecker.hasPermissions(context, permissions);
        } else {
            return legacyChecker.hasPermissions(context, permissions);
        }
    }

    public static boolean canOpenSettings(Activity activity, String ... permissions) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, permissions}, null, changeRedirect, true, 74236);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A null array returns false before any settings intent is consulted.
        if (permissions == null) {
            return false;
        }
        return PermissionSettingsIntents.canOpenSettings(activity, permissions);
    }
}
