/*
 * Checks and requests the two external-storage permissions as one set, so media reads go ahead
 * only when both are granted.
 */
package com.ss.android.homed.shell.mediamanager.media;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evsaria.android.utils.permission.request.PermissionsRequest;

/**
 * Storage permission needed to read the media store.
 */
public class MediaPermissions {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasPermission(Activity activity) {
        // A null activity counts as not granted instead of failing.
        if (activity == null) {
            return false;
        }
        for (String permission : PERMISSIONS) {
            // Stops at the first permission not granted, so one missing permission makes the whole
            // check false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, com.ss.android.socialbase.a.b.c callback) {
        // Asks for both permissions in one request through PermissionsRequest bound to this
        // activity, passing the callback on unchanged.
        PermissionsRequest.with(activity).request(callback, PERMISSIONS);
    }
}
