/*
 * Forwards an item's interaction state from the page to a hosting EventListener: group id, comment
 * count, digg and favor flags, item, author and media ids, a parsed log_pb object, tab name and
 * entry source. The message's e object must contain group_id for anything to be sent, and the
 * success reply goes out either way.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.EventListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemInteractionMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42475).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context instanceof EventListener) {
            JSONObject data = webMessage2.e;
            // Only the presence of group_id gates the event. Every other field falls back to the
            // opt defaults (empty string, 0, false) when absent.
            if (data != null && data.has("group_id")) {
                String groupId = data.optString("group_id");
                int comment = data.optInt("comment");
                boolean digg = data.optBoolean("isDigg");
                boolean favor = data.optBoolean("isFavor");
                String ItemId = data.optString("item_id");
                String authorId = data.optString("author_id");
                String mediaId = data.optString("media_id");
                JSONObject log_pb = null;
                try {
                    // log_pb is read as a string (an object value comes back as its JSON text) and
                    // parsed here. An empty string leaves it null, and malformed text such as
                    // "{bad" throws a JSONException that is printed and also leaves it null.
                    String logPb = data.optString("log_pb");
                    if (!TextUtils.isEmpty(logPb)) {
                        log_pb = new JSONObject(logPb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String tabName = data.optString("tab_name");
                String enterFrom = data.optString("enter_from");
                ((EventListener) context).onEvent(groupId, comment, digg, favor, ItemId, authorId, mediaId, log_pb, enterFrom, tabName);
            }
        }
        sendSuccess(webMessage2.c);
    }
}
