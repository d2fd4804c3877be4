// Stand-in for the BdTuring verify dialog (outside code): an empty dialog; the captcha page is not bundled.
package com.bytedance.bdturing;

import android.app.Activity;
import android.app.Dialog;

public class VerifyDialog extends Dialog {
    public VerifyDialog(Activity activity, int type, Object dialogConfig, String url, VerifyCallback callback) {
        super(activity);
    }

    public void abort() {
    }

    public void close() {
        dismiss();
    }
}
