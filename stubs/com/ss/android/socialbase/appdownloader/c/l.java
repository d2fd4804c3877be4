// Stand-in for the app-downloader dialog builder contract (outside code): icon, title, buttons, cancel listener, then a() builds the dialog.
package com.ss.android.socialbase.appdownloader.c;

import android.content.DialogInterface;

public interface l {
    l a(int iconId);

    l a(String title);

    l a(int text, DialogInterface.OnClickListener listener);

    l b(int text, DialogInterface.OnClickListener listener);

    l a(DialogInterface.OnCancelListener listener);

    k a();
}
