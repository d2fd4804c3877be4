/*
 * Shows a full-screen, light-themed dialog with an error title and message, plus a copy button
 * that puts both on the clipboard and a close button that dismisses it. The constructor only
 * stores the strings, and onCreate builds the views through init, so the text shown is fixed at
 * construction. Both buttons use the dialog itself as their click listener, and onClick tells them
 * apart by view id.
 */
package com.bytedance.flutter.vessel.bridge.extension.error;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ErrorInformationDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to inflate the layout and to look up the clipboard service.
     */
    private Context mContext;
    private String mTitle;
    private String mMessage;

    public ErrorInformationDialog(Context context, String title, String message) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.mContext = context;
        this.mTitle = title;
        this.mMessage = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns before super.onCreate
        // and init run, so no content view is set.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9395).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9396).isSupported) {
            return;
        }
        // The layout is inflated with no parent and then installed as the dialog's whole content.
        View root = LayoutInflater.from(mContext).inflate(R.layout.vl_error_log_dialog, null);
        setContentView(root);

        TextView title = root.findViewById(R.id.title);
        TextView message = root.findViewById(R.id.message);
        Button copy = root.findViewById(R.id.copy);
        Button close = root.findViewById(R.id.close);

        title.setText(mTitle);
        message.setText(mMessage);
        copy.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9397).isSupported) {
            return;
        }
        // The copied text joins the title and message with a newline, so title "Crash" and message
        // "NPE" give "Crash\nNPE" under an empty label. If the clipboard service is unavailable,
        // nothing is copied and nothing is reported.
        if (v.getId() == R.id.copy) {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData data = ClipData.newPlainText("", mTitle + "\n" + mMessage);
                clipboard.setPrimaryClip(data);
            }
        } else if (v.getId() == R.id.close) {
            dismiss();
        }
    }
}
