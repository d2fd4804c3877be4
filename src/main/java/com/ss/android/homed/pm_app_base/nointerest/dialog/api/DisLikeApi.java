/*
 * Issues the two network calls behind the dislike dialog: one loads the selectable reasons for a
 * group and the other submits the chosen reason. Both build a request through ApiFactory, attach
 * the identifiers, and hand a parser plus the caller's ResultCallback to execute, so results
 * arrive through the callback rather than as a return value.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.nointerest.dialog.bean.DisLikeList;
import com.ss.android.homed.pm_app_base.nointerest.dialog.parser.DisLikeListParser;
import com.ss.android.homed.pm_app_base.nointerest.dialog.parser.DisLikeToastParser;

public class DisLikeApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提交原因
     */
    public static void submitDisLike(String groupId, String type, String targetId, ResultCallback<String> callback)
    {
        // When the patch proxy reports the call as supported, no request is sent and this method
        // never touches callback.
        if (PatchProxy.proxy(new Object[]{groupId, type, targetId, callback}, null, changeQuickRedirect, true, 41097).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/dislike/submit/v1/");
        request.addHeader("group_id", groupId);
        request.addHeader("dislike_type", type);
        request.addHeader("target_id", targetId);
        request.build();
        // DisLikeToastParser turns the response into the toast string that callback receives.
        request.execute(new DisLikeToastParser(), callback);
    }

    /**
     * 获取所有不感兴趣理由
     */
    public static void fetchDisLikeOptions(String groupId, ResultCallback<DisLikeList> callback)
    {
        // When the patch proxy reports the call as supported, no request is sent and this method
        // never touches callback.
        if (PatchProxy.proxy(new Object[]{groupId, callback}, null, changeQuickRedirect, true, 41096).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/pgc/dislike/options/v1/");
        request.addHeader("group_id", groupId);
        request.copy();
        // DisLikeListParser yields a DisLikeList, or null when the response carries no options, so
        // callback may receive null.
        request.execute(new DisLikeListParser(), callback);
    }
}
