/*
 * Shows toasts for the Flutter container through ToastHelper, turning the container's numeric
 * duration into one of Android's two toast lengths.
 */
package com.belvoto.impl;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.google.gson.JsonObject;
import com.obrelia.flutterplugin.ToastHelper;

public class HostUiServiceImpl implements IHostUIService {

    @Override
    public void showToast(final Context context, final String message, final int duration, JsonObject extra) {
        // Without a context no toast can be shown, so the call returns silently instead of
        // failing.
        if (context == null) {
            return;
        }
        try {
            // Durations of 1 or less (including 0 and negative values) give LENGTH_SHORT, and
            // anything larger gives LENGTH_LONG; for example, 2 gives LENGTH_LONG.
            ToastHelper.showToast(context, message, duration <= 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void hideToast(Context context, JsonObject extra) {

    }

    @Override
    public void showLoading(Context context, JsonObject extra) {

    }

    @Override
    public void hideLoading(Context context, JsonObject extra) {

    }
}
