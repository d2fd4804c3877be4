// Stand-in for the permission SDK entry (outside code): checks what is held and asks for the rest through a headless fragment.
package com.ss.android.socialbase.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.socialbase.permission.callback.PermissionCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the asked permissions into held and missing through ContextCompat, skipping null names.
 * If all are held, onGranted fires at once. A context that is not a FragmentActivity gets the
 * missing ones as denied. Otherwise PermissionRequestFragment asks, and the chosen never-ask
 * handler (silent by default) runs on a permanent denial.
 */
public class PermissionsHelper {
    /** What to do when a permission was denied with "don't ask again". */
    public interface NeverAskHandler {
        void onNeverAsk(Context context, String... permissions);
    }

    /** Opens the app's settings page so the user can grant the permission there. */
    public static class NeverAskDialogHandler implements NeverAskHandler {
        @Override
        public void onNeverAsk(Context context, String... permissions) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable ignored) {
            }
        }
    }

    /** Does nothing. */
    public static class SilentNeverAskHandler implements NeverAskHandler {
        @Override
        public void onNeverAsk(Context context, String... permissions) {
        }
    }

    private final Context context;
    private NeverAskHandler neverAskHandler = new SilentNeverAskHandler();

    protected PermissionsHelper(Context context) {
        this.context = context;
    }

    public static PermissionsHelper with(Context context) {
        return new PermissionsHelper(context);
    }

    public PermissionsHelper neverAskHandler(NeverAskHandler handler) {
        if (handler != null) this.neverAskHandler = handler;
        return this;
    }

    public void request(PermissionCallback2 callback, final String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (p == null) continue;
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    missing.add(p);
                }
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(granted.toArray(new String[0]));
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            if (callback != null) callback.onDenied(missing.toArray(new String[0]));
            return;
        }
        final NeverAskHandler handler = neverAskHandler;
        final String[] missingArray = missing.toArray(new String[0]);
        PermissionRequestFragment.request((FragmentActivity) context, granted.toArray(new String[0]), missingArray, callback,
                new Runnable() {
                    @Override
                    public void run() {
                        handler.onNeverAsk(context, missingArray);
                    }
                });
    }
}
