/*
 * Lets web page script pick images or videos and returns the picks to the page without uploading
 * them. handleRequestAsync reads file_type, allow_camera and max_count from webMessage.e and
 * starts ImageChooser or VideoChooser with a DataCallback. That callback answers the call id in
 * webMessage.c through sendResult.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.aj.b.DataCallback;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.pm_app_base.web.choose.ImageChooser;
import com.ss.android.homed.pm_app_base.web.choose.VideoChooser;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseMediaMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void handleRequestAsync(h webMessage, JSONObject original) throws Exception {
        // When PatchProxy reports the call as supported, the method returns and its own body does
        // not run.
        if (PatchProxy.proxy(new Object[]{webMessage, original}, this, patchRedirect, false, 42315).isSupported) {
            return;
        }
        Context context = getContext2();
        // A missing context or webMessage.e returns with no callback sent.
        if (context == null || webMessage.e == null) {
            return;
        }
        JSONObject params = webMessage.e;
        String fileType = params.optString("file_type");
        int allowCamera = params.optInt("allow_camera");
        // optInt gives 0 for an absent max_count or allow_camera, and the chooser receives that
        // value as is.
        int maxCount = params.optInt("max_count");
        DataCallback callback = new DataCallback() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(JSONArray data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 42312).isSupported) {
                    return;
                }
                // Success replies with status 1 and the chooser's array; failure replies with
                // status 2 and an empty list.
                sendResult(1, webMessage.c, data);
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42313).isSupported) {
                    return;
                }
                sendResult(2, webMessage.c, null);
            }
        };
        // Unknown or empty file_type starts no chooser and answers the call with a failure.
        if ("image".equals(fileType)) {
            ImageChooser.chooseImages(context, maxCount, allowCamera, callback);
        } else if ("video".equals(fileType)) {
            VideoChooser.chooseVideo(context, maxCount, allowCamera, callback);
        } else {
            sendResult(2, webMessage.c, null);
        }
    }

    /**
     * Builds {"data": {"chosen_list": [...]}} inside a ResponseJSON carrying the status. A null
     * array becomes an empty one, so the page can always read chosen_list. Exceptions are printed,
     * and then no callback is sent.
     */
    private void sendResult(int status, String callbackId, JSONArray chosen) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), callbackId, chosen}, this, patchRedirect, false, 42317).isSupported) {
            return;
        }
        try {
            JSONObject result = new ResponseJSON(status);
            JSONObject data = new JSONObject();
            if (chosen != null) {
                data.put("chosen_list", chosen);
            } else {
                data.put("chosen_list", new JSONArray());
            }
            result.put("data", data);
            sendCallback(callbackId, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
