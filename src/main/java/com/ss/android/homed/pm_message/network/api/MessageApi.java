package com.ss.android.homed.pm_message.network.api;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_message.bean.InteractionMessageList;
import com.ss.android.homed.pm_message.bean.LatestMessageList;
import com.ss.android.homed.pm_message.bean.SettingList;
import com.ss.android.homed.pm_message.bean.SystemMessageList;
import com.ss.android.homed.pm_message.parser.InteractionMessageParser;
import com.ss.android.homed.pm_message.parser.LatestMessageParser;
import com.ss.android.homed.pm_message.parser.SettingParser;
import com.ss.android.homed.pm_message.parser.SystemMessageParser;
import com.ss.android.homed.pm_message.parser.UnreadCountParser;
import com.ss.android.homed.pm_message.parser.VoidParser;

import java.util.List;

/**
 * Static entry points for the message endpoints; each builds one request and hands the parsed
 * result to the callback.
 */
public class MessageApi {
    /**
     * While this is set, PatchProxy may take over any method below and return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadRecommendList(String offset, String count, ResultCallback<LatestMessageList> callback) {

        // When the proxy reports it handled the call, the request is never built or sent.
        if (PatchProxy.proxy(new Object[]{offset, count, callback}, null, changeQuickRedirect, true, 48811).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/recommend/list/v1/");
        // Paging values travel as headers, not query parameters.
        request.addHeader("offset", offset);
        request.addHeader("count", count);
        request.setCacheable(false);
        // On the first page (offset "0") the request is pointed back at the same path and reset
        // before sending.
        if (TextUtils.equals("0", offset)) {
            request.setUrl("/homed/api/web/message/recommend/list/v1/");
            request.reset();
        }
        request.execute(new LatestMessageParser(), callback);
    }

    public static void loadSystemMessages(String offset, String count, ResultCallback<SystemMessageList> callback) {

        if (PatchProxy.proxy(new Object[]{offset, count, callback}, null, changeQuickRedirect, true, 48812).isSupported) {
            return;
        }
        // System messages are served from a different path prefix than the other endpoints.
        NetworkRequest request = ApiFactory.newRequest("/homed/decorate/api/usideapplet/message/system/frontPage");
        request.addHeader("offset", offset);
        request.addHeader("count", count);
        request.setCacheable(false);
        if (TextUtils.equals("0", offset)) {
            request.setUrl("/homed/decorate/api/usideapplet/message/system/frontPage");
            request.reset();
        }
        request.execute(new SystemMessageParser(), callback);
    }

    /**
     * Settings take no paging arguments and are never cached.
     */
    public static void loadSettings(ResultCallback<SettingList> callback) {

        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 48810).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/setting/v2/");
        request.setCacheable(false);
        request.execute(new SettingParser(), callback);
    }

    /**
     * The only request here marked cacheable, and the only one built explicitly before enqueue.
     */
    public static void updateNotifyType(String notifyType, String switchType, ResultCallback<Void> callback) {

        if (PatchProxy.proxy(new Object[]{notifyType, switchType, callback}, null, changeQuickRedirect, true, 48807).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/setting/notifyType/v1/");
        request.addHeader("notify_type", notifyType);
        request.addHeader("switch", switchType);
        request.build();
        request.setCacheable(true);
        request.execute(new VoidParser(), callback);
    }

    /**
     * No cache flag is set here, so the request keeps whatever default the factory gives it.
     */
    public static void loadUnreadCount(ResultCallback<List<Integer>> callback) {

        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 48808).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/unreadCount/v1/");
        // The callback receives counts in the order recommend, system, interaction.
        request.execute(new UnreadCountParser(), callback);
    }

    /**
     * Paging works as in the other list loads, plus the interaction type header.
     */
    public static void loadInteractionMessages(String offset, String count, String interactionMessageType,
                                               ResultCallback<InteractionMessageList> callback) {

        if (PatchProxy.proxy(new Object[]{offset, count, interactionMessageType, callback}, null, changeQuickRedirect, true, 48809).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/interaction/list/v1/");
        request.addHeader("offset", offset);
        request.addHeader("count", count);
        request.addHeader("interaction_message_type", interactionMessageType);
        request.setCacheable(false);
        if (TextUtils.equals("0", offset)) {
            request.setUrl("/homed/api/web/message/interaction/list/v1/");
            request.reset();
        }
        request.execute(new InteractionMessageParser(), callback);
    }
}
