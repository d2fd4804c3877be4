package com.evsaria.android.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app wants from the start (location, then phone state), each at
 * most once per install, one system dialog after the other. The hint listener is told before each
 * dialog and after its answer. Calls while a request is running, or when nothing is left to ask,
 * do nothing.
 */
public class PermissionManager {

    private static final String[] STARTUP_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};
    private static final String PREFS = "permission_manager";
    private static final String FRAGMENT_TAG = "permission_manager_fragment";

    private static final PermissionManager INSTANCE = new PermissionManager();

    private boolean requesting;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    private PermissionManager() {
    }

    public void requestPermission(Activity activity, PermissionRequestHelper.HintListener listener) {
        if (requesting || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        List<String> pending = new ArrayList<>();
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String permission : STARTUP_PERMISSIONS) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted && !prefs.getBoolean(permission, false)) {
                pending.add(permission);
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        requesting = true;
        RequestFragment fragment = new RequestFragment();
        fragment.start(pending, listener, prefs);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    void onFinished() {
        requesting = false;
    }

    /**
     * UI-less fragment that runs the system dialogs and receives their answers.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5e;

        private final List<String> queue = new ArrayList<>();
        private PermissionRequestHelper.HintListener listener;
        private SharedPreferences prefs;
        private String current;

        void start(List<String> permissions, PermissionRequestHelper.HintListener listener, SharedPreferences prefs) {
            this.queue.addAll(permissions);
            this.listener = listener;
            this.prefs = prefs;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (current == null) {
                next();
            }
        }

        private void next() {
            if (queue.isEmpty() || prefs == null) {
                finish();
                return;
            }
            current = queue.remove(0);
            prefs.edit().putBoolean(current, true).apply();
            if (listener != null) {
                listener.onRequest(current);
            }
            requestPermissions(new String[]{current}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || current == null) {
                return;
            }
            String permission = current;
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (listener != null) {
                if (granted) {
                    listener.onGranted(permission);
                } else {
                    listener.onDenied(permission);
                }
            }
            next();
        }

        private void finish() {
            current = null;
            listener = null;
            PermissionManager.getInstance().onFinished();
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            PermissionManager.getInstance().onFinished();
        }
    }
}
