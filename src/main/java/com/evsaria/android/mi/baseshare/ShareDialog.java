/*
 * Declares a share dialog that is shown on an Activity with an image Uri and a ShareRequest array,
 * reports through a ShareCallback, and can be dismissed or queried.
 */
package com.evsaria.android.mi.baseshare;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.evsaria.android.mi.baseshare.model.ShareRequest;

public interface ShareDialog {

    void showShare(Activity activity, Uri image, ShareCallback callback, ShareRequest[] items);

    void dismiss();

    boolean isShowing();

    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
