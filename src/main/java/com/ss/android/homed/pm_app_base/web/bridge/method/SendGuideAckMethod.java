/*
 * Hands guide acknowledgement details from a web page to a host context that implements
 * SubmitListener. handleRequestAsync reads the group, guide and copywriting fields plus the
 * optional media_info author fields, and passes all eight values to onSubmit. The page is told of
 * success whether or not onSubmit was called.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonParseException;
import com.ss.android.homed.pi_basemodel.container.SubmitListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SendGuideAckMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h webMessage2, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, jsonObject}, this, changeQuickRedirect, false, 42404).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof SubmitListener) {
            JSONObject params = webMessage2.e;
            // Only a present group_id key triggers onSubmit; other keys missing from params arrive
            // as empty strings from optString.
            if (params != null && params.has("group_id")) {
                String groupId = params.optString("group_id");
                String guideType = params.optString("guide_type");
                String guideId = params.optString("guide_id");
                String guideCopywriting = params.optString("guide_copywriting");
                String successCopywriting = params.optString("success_copywriting");

                // These stay empty when media_info is absent or not an object.
                String avatarUrl = "";
                String name = "";
                String uid = "";

                try {
                    JSONObject mediaInfo = params.optJSONObject("media_info");
                    if (mediaInfo != null) {
                        avatarUrl = mediaInfo.optString("avatar_url");
                        name = mediaInfo.optString("name");
                        uid = mediaInfo.optString("user_id");
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }

                ((SubmitListener) context).onSubmit(groupId, guideType, guideId, guideCopywriting, successCopywriting, avatarUrl, name, uid);
            }
        }

        // Success is sent even when the context is not a SubmitListener or group_id is missing.
        sendSuccess(webMessage2.c);
    }
}
