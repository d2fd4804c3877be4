// Stand-in for the QR scanner SDK (outside code): there is no camera scanning engine here, so an attached screen keeps its callback but never gets a result.
package com.ss.android.lark.fastqrcode;

import android.app.Activity;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.ss.android.lark.fastqrcode.result.ScanResult;

public class QrCodeScanner {
    private static final String TAG = "QrCodeScanner";
    private static QrCodeScanner instance;

    private final ScanCallback callback;
    private final BarcodeFormat[] formats;

    private QrCodeScanner(ScanCallback callback, BarcodeFormat[] formats) {
        this.callback = callback;
        this.formats = formats;
    }

    public abstract static class ScanCallback {
        public abstract void onScanResult(ScanResult result);
    }

    /** Attaches the scanner to the activity's container view; without an engine nothing is scanned. */
    public static synchronized QrCodeScanner attach(Activity activity, int containerId, BarcodeFormat[] formats,
            ScanCallback callback) {
        Log.w(TAG, "no camera scanner available");
        instance = new QrCodeScanner(callback, formats);
        return instance;
    }

    public static synchronized QrCodeScanner getInstance() {
        return instance;
    }

    public static void onStart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static synchronized void onDestroy() {
        instance = null;
    }
}
