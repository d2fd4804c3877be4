/*
 * Builds a standard Android AlertDialog with a title, a message and two buttons, and routes each
 * button click to the matching method of the caller's DialogClickListener. Each method, including
 * both click handlers, first asks PatchProxy for a replacement result and returns early if it is
 * supported.
 */
package com.ss.android.adwebview.base.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AlertDialogFactory implements DialogFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Dialog createDialog(Context context, String title, String content, String positiveButton, String negativeButton, DialogClickListener listener) {
        // The arguments go to PatchProxy in declaration order with an integer id; a supported
        // result is returned as the dialog.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, content, positiveButton, negativeButton, listener}, this, changeQuickRedirect, false, 34121);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The dialog is created but not shown, so the caller decides when to show it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 34120).isSupported) {
                            return;
                        }
                        // The captured listener must be non-null by the time the positive button
                        // is clicked; the button index is not passed on.
                        listener.onPositive(dialog);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 34119).isSupported) {
                            return;
                        }
                        // Works like the positive handler, passing only the dialog to onNegative.
                        listener.onNegative(dialog);
                    }
                })
                .create();
    }
}
