/*
 * Lets a web page start a phone call once the user confirms it. handleRequestAsync reads
 * phone_number from the message's field e and, when a context exists and the number is non-empty,
 * shows a BottomCallDialog. It then replies with code "1" in every case, before the user has
 * answered. Confirming the dialog runs callPhone, which requests CALL_PHONE through
 * PermissionsRequest; the callback's a method starts an ACTION_CALL intent, while b does nothing.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.utils.call.BottomCallDialog;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DialPhoneMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect quickRedirect36;

    /**
     * 拨号
     *
     * @param originMessage 原始web的消息
     * @param data          数据
     */
    @Override
    public void handleRequestAsync(h originMessage, JSONObject data)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{originMessage, data}, this, quickRedirect36, false, 42297).isSupported) {
            return;
        }
        Context context = getContext2();
        String callbackId = originMessage.c;
        // A missing context, params object or number only skips the dialog; the reply below still
        // goes out.
        if (context != null) {
            JSONObject telNumData = originMessage.e;
            if (telNumData != null) {
                String phoneNumber = telNumData.optString("phone_number");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    showConfirmDialog(context, phoneNumber);
                }
            }
        }
        // The reply confirms only that the request arrived; nothing about the dialog or the call
        // is ever sent back.
        sendCode(callbackId);
    }

    private void sendCode(String callbackId) {
        if (PatchProxy.proxy(new Object[]{callbackId}, this, quickRedirect36, false, 42299).isSupported) {
            return;
        }
        // The code is the string "1"; a JSONException is printed and leaves the page without a
        // reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "1");
            sendCallback(callbackId, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showConfirmDialog(Context context, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber}, this, quickRedirect36, false, 42300).isSupported) {
            return;
        }
        // The dialog gets a fixed title, the number and false; the number is dialed only from the
        // confirm listener.
        BottomCallDialog dialog = new BottomCallDialog(context, "预约到店", phoneNumber, false);
        dialog.setConfirmListener(() -> callPhone(context, phoneNumber));
        dialog.show();
    }

    /**
     * Places no call itself; the call is started from the permission callback.
     */
    private void callPhone(Context context, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber}, this, quickRedirect36, false, 42298).isSupported) {
            return;
        }
        requestCallPermission(context, phoneNumber);
    }

    private void requestCallPermission(Context context, String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{context, phoneNumber}, this, quickRedirect36, false, 42296).isSupported) {
            return;
        }
        PermissionsRequest.with(context).request(new com.ss.android.socialbase.a.b.c() {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void a(String... strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, quickRedirect, false, 42295).isSupported) {
                    return;
                }
                // ACTION_CALL places the call directly, so it stays behind both the dialog and the
                // CALL_PHONE request. The number is appended unchanged: 12345 becomes tel:12345.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            }

            // Left empty, so when this path runs nothing is dialed and nothing is reported.
            @Override
            public void b(String... strings) {
            }
        }, Manifest.permission.CALL_PHONE);
    }
}
