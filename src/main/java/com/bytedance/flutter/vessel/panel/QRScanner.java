package com.bytedance.flutter.vessel.panel;

import android.app.Activity;

/**
 * Host-supplied QR code scanner used by the Flutter info panel.
 */
public interface QRScanner {
    void scan(Activity activity, ScanResultCallBack callBack);

    interface ScanResultCallBack {
        void result(String result);
    }
}
