// Stand-in for the permission SDK's request host (outside code): a headless fragment that asks for permissions and reports the result.
package com.ss.android.socialbase.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.socialbase.permission.callback.PermissionCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment carrying one permission request. request() fills its fields and adds it, and
 * onStart asks once for the missing permissions. The result handler adds the earlier grants, then
 * reports either all granted names or only the denied ones. It runs the never-ask hook and removes
 * itself.
 */
public class PermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5A1;
    private static final String TAG = "socialbase_permission_request";

    private String[] pending;
    private String[] alreadyGranted;
    private PermissionCallback2 callback;
    private Runnable onNeverAsk;

    /** Asks for the permissions not yet held; granted ones are reported together with the new grants. */
    static void request(FragmentActivity activity, String[] granted, String[] missing, PermissionCallback2 callback, Runnable onNeverAsk) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.pending = missing;
        fragment.alreadyGranted = granted;
        fragment.callback = callback;
        fragment.onNeverAsk = onNeverAsk;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pending != null) {
            String[] toAsk = pending;
            pending = null;
            requestPermissions(toAsk, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (alreadyGranted != null) {
            for (String p : alreadyGranted) granted.add(p);
        }
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!shouldShowRequestPermissionRationale(permissions[i])) neverAsk = true;
            }
        }
        if (callback != null) {
            if (denied.isEmpty()) {
                callback.onGranted(granted.toArray(new String[0]));
            } else {
                callback.onDenied(denied.toArray(new String[0]));
            }
        }
        if (neverAsk && onNeverAsk != null) onNeverAsk.run();
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
