// Stand-in for the device-registration L0 parameter source (outside code): no extra device parameters are collected here.
package com.ss.android.deviceregister.core;

import android.content.Context;

import com.ss.android.common.AppContext;

import java.util.Map;

public class ThreeDCaseCardConverter {
    public static void putParams(Context context, AppContext appContext, Map<String, String> params, boolean isLowDevice) {
    }
}
