/*
 * Builds and shows a tips dialog: it inflates the layout, wires the close button to dismiss, sets
 * a fixed width and shows the dialog. Each call creates a new dialog.
 */
package com.ss.android.homed.pm_usercenter.data.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TipsDialogHelper {
    public static ChangeQuickRedirect patchRedirect;

    public static void showTipsDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 53541).isSupported) {
            return;
        }
        Dialog dialog = new Dialog(context, 2131821053);
        LinearLayout container = (LinearLayout) LayoutInflater.from(context).inflate(2131493114, null);
        // The listener keeps a reference to this dialog, so the button dismisses the same instance
        // that is shown below.
        container.findViewById(2131296917).setOnClickListener(new DismissClickListener(dialog));
        dialog.setContentView(container);
        // The width comes from 279dp converted to pixels, so it scales with screen density. For
        // example, at density 2.0 it becomes 558 px.
        dialog.getWindow().getAttributes().width = (int) DimenUtils.dpToPx(context, 279.0f);
        dialog.show();
    }
}
