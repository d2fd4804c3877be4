// Stand-in for the ies uikit alert dialog (outside code): a thin wrapper over the platform AlertDialog, with a process-wide night-mode switch
package com.bytedance.ies.uikit.dialog;

import android.content.Context;

public class AlertDialog {
    public interface NightModeProvider {
        boolean isNightMode();
    }

    private static NightModeProvider nightModeProvider;

    public static void setNightMode(NightModeProvider provider) {
        nightModeProvider = provider;
    }

    public static boolean isNightMode() {
        return nightModeProvider != null && nightModeProvider.isNightMode();
    }

    protected final Context context;
    android.app.AlertDialog dialog;

    protected AlertDialog(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        protected final Context context;
        protected final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            this.context = context;
            this.builder = new android.app.AlertDialog.Builder(context);
        }

        public AlertDialog create() {
            AlertDialog alertDialog = new AlertDialog(context);
            alertDialog.dialog = builder.create();
            return alertDialog;
        }

        // Short names used by the app downloader's dialog: icon, title, positive and negative
        // buttons, cancel listener, and b() builds.
        public Builder a(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        public Builder a(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder a(int textId, android.content.DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder b(int textId, android.content.DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder a(android.content.DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        public AlertDialog b() {
            return create();
        }
    }
}
