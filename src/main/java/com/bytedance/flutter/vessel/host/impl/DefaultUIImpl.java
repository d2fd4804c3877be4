/*
 * Shows toasts through Android's Toast, dropping a repeat of the same text that arrives within
 * 2500 ms of the last show or hide. It keeps the last Toast so hideToast can cancel it. The
 * loading methods do nothing.
 */
package com.bytedance.flutter.vessel.host.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonObject;

/**
 * 提供了默认的UI实现。
 */
public class DefaultUIImpl implements IHostUIService {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int SHOW_INTERVAL = 2500;// 同一文本在此间隔内不重复显示
    private final int SLOW_DURATION = 2000;// toasts显示时长, 超过2000ms就设置long length
    private String lastStr;
    private long lastToastTime;
    private Toast toast;

    @Override
    public void showToast(Context context, String message, int duration, JsonObject params) {
        if (PatchProxy.proxy(new Object[]{context, message, duration, params}, this, changeQuickRedirect, false, 9460).isSupported) {
            return;
        }
        // For example, "Saved" shown at uptime 1000 and requested again at 3000 is skipped because
        // 2000 < 2500, but it shows at 3600. TextUtils.equals treats two null messages as equal.
        if (TextUtils.equals(message, lastStr) && (SystemClock.uptimeMillis() - lastToastTime) < SHOW_INTERVAL) {
            return;
        }
        // duration is compared in milliseconds: 3000 gives LENGTH_LONG, while exactly 2000 gives
        // LENGTH_SHORT. The params argument is not used.
        int length = duration > SLOW_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.setDuration(length);
        toast.show();
        lastStr = message;
        lastToastTime = SystemClock.uptimeMillis();
    }

    @Override
    public void hideToast(Context context, JsonObject params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 9461).isSupported) {
            return;
        }
        if (toast == null) {
            return;
        }
        toast.cancel();
        // Resetting the timestamp on hide means the same text requested within 2500 ms after a
        // hide is also suppressed.
        lastToastTime = SystemClock.uptimeMillis();
    }

    @Override
    public void showLoading(Context context, JsonObject params) {
    }

    @Override
    public void hideLoading(Context context, JsonObject params) {
    }


}
