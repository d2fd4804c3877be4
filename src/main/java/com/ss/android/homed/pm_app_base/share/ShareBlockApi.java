/*
 * Static wrappers over network requests for the share mission and for blocking users. Each method
 * builds a request on a fixed path, passes its arguments as headers and executes it with a
 * response parser. The parsed result goes to the caller's ResultCallback, and no method returns a
 * value. blockUser and unblockUser both go through setBlockOperation and differ only in the
 * op_type they pass.
 */
package com.ss.android.homed.pm_app_base.share;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.share.model.BlockStatus;
import com.ss.android.homed.pm_app_base.block.parse.BlockStatusParser;
import com.ss.android.homed.pm_app_base.block.parse.MissionDoneParser;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.VoidResponseParser;

public class ShareBlockApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void shareByType(int type, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{type, callback}, null, changeQuickRedirect, true, 41622).isSupported) {
            return;
        }
        // share_type carries the decimal text of type, and caching is disabled for this request.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/business/mission/doShare/v1/");
        request.addHeader("share_type", String.valueOf(type));
        request.setCacheable(false);
        request.build();
        request.execute(new MissionDoneParser(), callback);
    }

    public static void blockUser(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 41623).isSupported) {
            return;
        }
        setBlockOperation(userId,"1",callback);
    }

    public static void unblockUser(String userId, ResultCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 41621).isSupported) {
            return;
        }
        setBlockOperation(userId,"2",callback);
    }


    /**
     * blockUser sends op_type "1" and unblockUser sends "2". An empty or null userId or type only
     * omits that header; the request is still built and executed.
     */
    public static void setBlockOperation(String userId,String type,ResultCallback<Void> callback){
        if (PatchProxy.proxy(new Object[]{userId,type, callback}, null, changeQuickRedirect, true, 41619).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/user/block/set/v1/");
        if (!TextUtils.isEmpty(userId)) {
            request.addHeader("target_user_id", userId);
        }
        if (!TextUtils.isEmpty(type)) {
            request.addHeader("op_type",type);
        }
        request.setCacheable(false);
        request.build();
        request.execute(new VoidResponseParser(), callback);
    }

    public static void getBlockStatus(String userId, ResultCallback<BlockStatus> callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, null, changeQuickRedirect, true, 41620).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/user/block/status/v1/");
        if(!TextUtils.isEmpty(userId)){
            request.addHeader("target_user_id", userId);
        }
        request.copy();
        // Unlike the other requests in this class, this one is marked cacheable.
        request.setCacheable(true);
        // BlockStatusParser turns the response into the BlockStatus that is handed to callback.
        request.execute(new BlockStatusParser(), callback);
    }



}
