// Stand-in for the bdp SDK's router service (outside code): the host opens its code scanner for a page.
package com.bytedance.bdp.serviceapi.hostimpl.router;

import android.app.Activity;

import com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback;

public interface BdpRouterService {
    void openScanCode(Activity activity, BdpScanCodeCallback callback);
}
