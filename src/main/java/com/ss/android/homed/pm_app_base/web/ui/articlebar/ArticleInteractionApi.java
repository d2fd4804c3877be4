/*
 * Sends like and favourite changes for one subject as requests built by ApiFactory. Both methods
 * add their fields, call build, then execute with a VoidResponseParser, so callers learn only the
 * outcome through their ResultCallback.
 */
package com.ss.android.homed.pm_app_base.web.ui.articlebar;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;

public class ArticleInteractionApi {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * from_guide carries the guide argument; ArticleBottomBar.toggleFavourite sends op_type "7" to
     * favourite and "8" to undo.
     */
    public static void sendFavour(String subId, final String opType, final String guide, final ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{subId, opType, guide, callback}, null, quickRedirect, true, 43335).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favor/v2/");
        request.addField("group_id", subId);
        request.addField("op_type", opType);
        request.addField("from_guide", guide);
        request.build();
        request.execute(new VoidResponseParser(), callback);
    }

    /**
     * Same shape as sendFavour but without from_guide; toggleDigg sends "1" to like and "2" to
     * undo.
     */
    public static void sendDigg(String subId, final String opType, final ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{subId, opType, callback}, null, quickRedirect, true, 43334).isSupported) {
            return;
        }

        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/digg/v2/");
        request.addField("group_id", subId);
        request.addField("op_type", opType);
        request.build();
        request.execute(new VoidResponseParser(), callback);
    }
}
