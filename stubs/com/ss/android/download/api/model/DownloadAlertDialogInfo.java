// Stand-in for the download SDK's alert-dialog description (outside code): what the host's dialog shows and whom it tells about clicks.
package com.ss.android.download.api.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class DownloadAlertDialogInfo {
    public Context context;
    public String title;
    public String message;
    public String positiveBtnText;
    public String negativeBtnText;
    public boolean cancelOnTouchOutside;
    public Drawable icon;
    public DialogStatusListener dialogStatusListener;

    public interface DialogStatusListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
