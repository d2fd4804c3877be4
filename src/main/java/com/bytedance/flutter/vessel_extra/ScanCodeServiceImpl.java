/*
 * Scan-code service that passes scan requests to the BdpRouterService from BdpManager, and reports
 * whether the BdpManager class can be loaded. Each method consults PatchProxy first.
 */
package com.bytedance.flutter.vessel_extra;

import android.app.Activity;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;
import com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback;
import com.bytedance.flutter.vessel.host.api.business.IHostScanCodeService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;

public class ScanCodeServiceImpl implements IHostScanCodeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void openScanCode(Activity activity, Calls.RCallBack<String> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 10355).isSupported) {
            return;
        }
        // The service from getService is used without a null check.
        BdpRouterService routerService = BdpManager.getInst().getService(BdpRouterService.class);
        routerService.openScanCode(activity, new BdpScanCodeCallback() {

 		});
    }

    @Override
    public boolean hasBdpManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10356);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // The class is looked up by name at run time, so the check works when the library is
            // absent. Only ClassNotFoundException is caught, so other loading errors still
            // propagate.
            Class.forName("com.bytedance.bdp.bdpbase.manager.BdpManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
