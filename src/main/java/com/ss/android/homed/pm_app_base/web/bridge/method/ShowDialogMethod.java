/*
 * Shows a native dialog described by web script and reports which button was pressed.
 * handleRequestAsync reads name, message, positive, negative and cancelable from webMessage.e. It
 * checks that there is text to show and at least one button, then builds the dialog with
 * DialogCreator. Each button's listener answers the call id in webMessage.c.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.uikit.dialog.DialogCreator;

import org.json.JSONObject;

public class ShowDialogMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void handleRequestAsync(final h webMessage,JSONObject original) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, original}, this, patchRedirect, false, 42324).isSupported) {
            return;
        }
        Context context = getContext2();
        // Without a context the method returns with no reply at all. A missing webMessage.e gets a
        // failure reply instead.
        if (context == null) {
            return;
        }
        if (webMessage.e == null) {
            sendFailure(webMessage.c);
            return;
        }
        JSONObject params = webMessage.e;
        String name = params.optString("name");
        String message = params.optString("message");
        String positive = params.optString("positive");
        String negative = params.optString("negative");
        // optBoolean makes cancelable true when the key is absent.
        boolean cancelable = params.optBoolean("cancelable", true);

        // For example, name and message both empty, or positive and negative both empty, give a
        // failure reply and no dialog. A message with only a negative button is accepted.
        if ((TextUtils.isEmpty(name) && TextUtils.isEmpty(message))
                || (TextUtils.isEmpty(positive) && TextUtils.isEmpty(negative))) {
            sendFailure(webMessage.c);
            return;
        }
        DialogCreator.createDialog(context, name, message, positive, new DialogInterface.OnClickListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 42321).isSupported) {
                    return;
                }
                // The positive button answers with success.
                sendSuccess(webMessage.c);
            }
        }, negative, new DialogInterface.OnClickListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 42322).isSupported) {
                    return;
                }
                // The negative button answers with a ResponseJSON of status 0 instead of a success
                // reply, so the two buttons send different replies.
                sendCallback(webMessage.c, new ResponseJSON(0));
            }
        }, cancelable).show();
    }
}
