package com.ss.android.homed.device.identity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evsaria.android.utils.common.AppContext2;

/**
 * Device identifiers used as a fallback when no device id has been registered yet. Each getter
 * answers an empty string when the value cannot be read (no application context, no permission,
 * or the system refuses it).
 */
public class DeviceIdentifiers {

    private DeviceIdentifiers() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = AppContext2.getApplication2();
        if (context == null) {
            return "";
        }
        // Only readable with READ_PHONE_STATE; newer systems refuse it to ordinary apps.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei != null ? imei : "";
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        Context context = AppContext2.getApplication2();
        if (context == null) {
            return "";
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId != null ? androidId : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
