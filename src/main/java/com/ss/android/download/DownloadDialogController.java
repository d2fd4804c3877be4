/*
 * Declares how a download dialog is built, shown, dismissed and queried for showing and cancelable
 * state.
 */
package com.ss.android.download;

import android.content.Context;

import com.bytedance.ies.uikit.dialog.AlertDialog;

public interface DownloadDialogController {
    AlertDialog.Builder createDialog(Context context);

    void dismissDialog();

    boolean isCancelable();

    boolean isDialogShowing();

    boolean tryShowDialog(Context context);
}
