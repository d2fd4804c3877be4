package com.bytedance.flutter.vessel_extra;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareCallback;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareInfoModel;
import com.bytedance.bdp.serviceapi.hostimpl.share.BdpShareService;
import com.bytedance.flutter.vessel.host.api.business.IHostShareService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/**
 * Share service that serializes the request params to JSON text, parses them into a
 * BdpShareInfoModel, and passes the model to the BdpShareService from BdpManager.
 */
public class ShareServiceImpl implements IHostShareService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showSharePanel(Activity activity, JsonObject params, Calls.RCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 10366).isSupported) {
            return;
        }
        BdpShareService ShareService = BdpManager.getInst().getService(BdpShareService.class);
        // params must be non-null. The share service from getService is used without a null check.
        ShareService.share(activity, BdpShareInfoModel.parse(params.toString()), new BdpShareCallback() {

		});
    }
}
