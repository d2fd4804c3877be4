package com.bytedance.flutter.vessel.host.api.business;

import android.app.Activity;
import com.bytedance.transbridgefluimpl.util.Calls;

/** What the host app provides to the Flutter vessel (implemented by ScanCodeServiceImpl). */
public interface IHostScanCodeService {
    void openScanCode(Activity activity, Calls.RCallBack<String> callback);

    boolean hasBdpManager();
}
