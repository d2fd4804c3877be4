/*
 * Sends a guide acknowledgement to the server. sendGuideAck puts the guide id, guide type,
 * operation type and group id as form fields on a request to the guide ack endpoint, then runs it.
 * The outcome goes to the caller's callback through a parser that yields no response body.
 */
package com.ss.android.homed.pm_app_base.web.api.guide;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.VoidResponseParser;

public class GuideAck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendGuideAck(String guideId, String guideType, String operationType, String groupId, ResultCallback<Void> callback) {
        // If the patch redirect reports the call as handled, the request is never sent.
        if (PatchProxy.proxy(new Object[]{guideId, guideType, operationType, groupId, callback}, null, changeQuickRedirect, true, 42758).isSupported) {
            return;
        }

        NetworkRequest networkRequest = ApiFactory.newRequest("/homed/api/web/article/guide/ack/v2/");
        networkRequest.addField("guide_id", guideId);
        networkRequest.addField("guide_type", guideType);
        networkRequest.addField("op_type", operationType);
        networkRequest.addField("group_id", groupId);
        networkRequest.build();
        networkRequest.execute(new VoidResponseParser(), callback);
    }
}
