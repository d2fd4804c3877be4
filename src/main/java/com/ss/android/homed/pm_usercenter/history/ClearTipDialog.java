/*
 * Shows a modal two-button prompt. One button only dismisses it, and the other runs the caller's
 * callback and then dismisses. Each call to show builds a new Dialog and new listeners, and
 * nothing is kept between calls.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.dimen.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ClearTipDialog {
    public static ChangeQuickRedirect patchRedirect;

    public interface ClearTipDialogCallback {
        void onConfirm();
    }

    public static void show(Context context, ClearTipDialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, patchRedirect, true, 55624).isSupported) {
            return;
        }
        // The second constructor argument selects the dialog theme. The layout is inflated without
        // a parent, so its root layout params are not applied, and the window size is set below
        // instead.
        final Dialog dialog = new Dialog(context, 2131821053);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(2131493765, null);
        ((TextView) contentView.findViewById(2131298356)).setOnClickListener(new ClearTipDialogCancelListener(dialog));
        TextView confirmButton = contentView.findViewById(2131298383);
        confirmButton.setOnClickListener(new ClearTipDialogConfirmListener(callback, dialog));
        dialog.setContentView(contentView);
        // The window size is fixed at 270 by 114 dp, converted to pixels for the context's screen
        // density.
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.width = (int) DimenUtils.dipToPx(context, 270f);
        mParams.height = (int) DimenUtils.dipToPx(context, 114f);
        // Touching outside the window does not dismiss the dialog, so it closes through its
        // buttons or through other cancel paths such as back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
