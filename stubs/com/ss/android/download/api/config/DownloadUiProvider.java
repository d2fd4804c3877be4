// Stand-in for the download SDK's UI provider contract (outside code): the host shows the SDK's toasts and dialogs.
package com.ss.android.download.api.config;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public interface DownloadUiProvider {
    void showToast(int type, Context context, DownloadConfig config, String message, Drawable icon, int duration);

    Dialog createDialog(DownloadAlertDialogInfo info);
}
