/*
 * Copies text sent by web script to the clipboard and shows a toast when Clipboard.copyToClipboard
 * returns true. The call is answered with success through webMessage.c even when there is no
 * context or no text, or the copy fails.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.ss.android.homed.common.Clipboard;

import org.json.JSONObject;

public class CopyTextMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void handleRequestAsync(h webMessage,JSONObject original) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, original}, this, patchRedirect, false, 42319).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context != null) {
            JSONObject params = webMessage.e;
            // params may be absent; that is treated as empty text.
            String text = params != null ? params.optString("text") : null;
            // Empty text is neither copied nor announced, but the call still gets its success
            // reply below.
            if (!TextUtils.isEmpty(text)) {
                if (Clipboard.copyToClipboard(context, text)) {
                    // The toast appears only when the copy call returns true.
                    ToastUtils.showToast(context, "复制成功");
                }
            }
        }
        sendSuccess(webMessage.c);
    }
}
