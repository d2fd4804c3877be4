/*
 * Starts a paged request for the topic list at the mine/topic/v2 path. The response is parsed by
 * SimpleTopicListParser into the user-center TopicList and delivered to the given callback. A
 * supported hotfix redirect replaces the whole call.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.request;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.TopicList;
import com.ss.android.homed.pm_usercenter.follow.topic.parser.SimpleTopicListParser;

public class TopicListApi {
    public static ChangeQuickRedirect changeRedirect;

    public static void loadTopics(String offset, String count, ResultCallback<TopicList> resultCallback) {
        if (PatchProxy.proxy(new Object[]{offset, count, resultCallback}, null, changeRedirect, true, 55463).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/web/mine/topic/v2/");
        // Offset and count travel as request headers, not as query parameters.
        newRequest.addHeader("offset", offset);
        newRequest.addHeader("count", count);
        newRequest.execute(new SimpleTopicListParser(), resultCallback);
        // First page: bind the request to the current user's URL
        if (TextUtils.equals("0", offset)) {
            newRequest.setUrl("/homed/api/web/mine/topic/v2/" + UserCenterManager.getInstance().getUserIdString());
            newRequest.reset();
        }
    }
}
