/*
 * Starts a case-detail fetch: requestDetail builds a request to the 3D image detail endpoint, sets
 * the ids and source page as headers, and executes it with a new DetailParser so the parsed
 * DetailItem reaches resultCallback.
 */
package com.ss.android.homed.pm_app_base.web.kujiale.detail.request;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.web.kujiale.button.DetailItem;
import com.ss.android.homed.pm_app_base.web.kujiale.detail.parser.DetailParser;

public class DetailRequest {
    public static ChangeQuickRedirect quickRedirect;

    public static void requestDetail(String id, String itemId, String fromPage, ResultCallback<DetailItem> resultCallback) {
        // When PatchProxy reports isSupported the request is never built or sent.
        if (PatchProxy.proxy(new Object[]{id, itemId, fromPage, resultCallback}, null, quickRedirect, true, 42751).isSupported) {
            return;
        }
        NetworkRequest newRequest = ApiFactory.newRequest("/homed/api/pgc/3Dimage/detail/v2/");
        // The three values travel as request headers.
        newRequest.addHeader("id", id);
        newRequest.addHeader("item_id", itemId);
        newRequest.addHeader("from_page", fromPage);
        newRequest.copy();
        newRequest.execute(new DetailParser(), resultCallback);
    }
}
