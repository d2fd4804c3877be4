// Stand-in for the ad webview SDK's dialog hook (outside code): the host builds the webview's alert dialogs.
package com.ss.android.adwebview.base.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface c {
    Dialog a(Context context, String title, String message, String positive, String negative, a listener);

    /** Answer of the dialog: a is the positive choice, b the negative one. */
    interface a {
        void a(DialogInterface dialog);

        void b(DialogInterface dialog);
    }
}
