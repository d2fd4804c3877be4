/*
 * Supplies the download library's UI: short toasts and confirmation dialogs built from a
 * DownloadAlertDialogInfo. Each method first offers the call to PatchProxy with its arguments, and
 * when the proxy reports it as supported, the proxy's result replaces the method's own work.
 * createDialog hands off to the static buildDialog, which builds, shows and returns an AlertDialog
 * whose two buttons and cancel path report back to the info's dialogStatusListener.
 */
package com.ss.android.download.api.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.download.api.config.DownloadUiProvider;
import com.ss.android.download.api.listener.DownloadConfig;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;

public class DownloadUiHandler implements DownloadUiProvider {
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; each anonymous
     * listener declares and passes its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showToast(int type, Context context, DownloadConfig config, String message, Drawable icon, int duration) {
        if (PatchProxy.proxy(new Object[] { new Integer(type), context, config, message, icon, new Integer(duration) }, this, changeQuickRedirect, false, 35854).isSupported)
            return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog createDialog(DownloadAlertDialogInfo info) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { info }, this, changeQuickRedirect, false, 35856);
        return patchProxyResult.isSupported ? (Dialog)patchProxyResult.result : buildDialog(info);
    }

    private static Dialog buildDialog(final DownloadAlertDialogInfo info) {
        // The method is static, so the proxy gets a null receiver and true for its static flag.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { info }, null, changeQuickRedirect, true, 35857);
        if (patchProxyResult.isSupported)
            return (Dialog)patchProxyResult.result;
        // A null info yields no dialog, so createDialog can return null and its callers must
        // handle that.
        if (info == null)
            return null;
        // show() both displays the dialog and returns it, so the dialog is already on screen when
        // the later settings are applied. Each listener reads info.dialogStatusListener at click
        // time, so a listener attached after creation still gets events, and a null one leaves
        // only AlertDialog's own dismissal.
        AlertDialog alertDialog = (new android.app.AlertDialog.Builder(info.context)).setTitle(info.title).setMessage(info.message).setPositiveButton(info.positiveBtnText, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                        if (PatchProxy.proxy(new Object[] { param1DialogInterface, new Integer(param1Int) }, this, changeQuickRedirect, false, 35852).isSupported)
                            return;
                        if (info.dialogStatusListener != null)
                            info.dialogStatusListener.onPositiveClick(param1DialogInterface);
                    }
                }).setNegativeButton(info.negativeBtnText, new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                        if (PatchProxy.proxy(new Object[] { param1DialogInterface, new Integer(param1Int) }, this, changeQuickRedirect, false, 35851).isSupported)
                            return;
                        if (info.dialogStatusListener != null)
                            info.dialogStatusListener.onNegativeClick(param1DialogInterface);
                    }
                }).show();
        // A cancel by outside touch, like one by the back key, reaches the cancel listener below
        // rather than either button callback.
        alertDialog.setCanceledOnTouchOutside(info.cancelOnTouchOutside);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface param1DialogInterface) {
                        if (PatchProxy.proxy(new Object[] { param1DialogInterface }, this, changeQuickRedirect, false, 35853).isSupported)
                            return;
                        if (info.dialogStatusListener != null)
                            info.dialogStatusListener.onCancel(param1DialogInterface);
                    }
                });
        // The icon is optional; a null icon leaves the dialog without one.
        if (info.icon != null)
            alertDialog.setIcon(info.icon);
        return alertDialog;
    }
}
