package com.evsaria.android.utils.permission;

/**
 * Callbacks around a runtime permission request, so a page can explain a permission while the
 * system dialog is up.
 */
public class PermissionRequestHelper {

    public interface HintListener {
        /**
         * The system dialog for these permissions is about to show.
         */
        void onRequest(String... permissions);

        void onGranted(String... permissions);

        void onDenied(String... permissions);
    }
}
