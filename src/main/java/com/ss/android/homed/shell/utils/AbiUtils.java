package com.ss.android.homed.shell.utils;

import android.os.Build;
import android.os.Process;

import com.ss.android.homed.shell.appstate.AppVersion;
import com.evsaria.android.utils.common.AppContext2;

/**
 * CPU and process ABI facts reported with monitoring and update checks.
 */
public class AbiUtils {

    /**
     * The device's preferred ABI.
     */
    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            return abis[0];
        }
        return Build.CPU_ABI;
    }

    /**
     * The ABI the app process runs under: 64-bit or 32-bit.
     */
    public static String getHostAbi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit() ? "arm64-v8a" : "armeabi-v7a";
        }
        return "armeabi-v7a";
    }

    /**
     * True when the process runs 32-bit on a device that supports 64-bit, the case where extra
     * child processes are not started.
     */
    public static boolean isDisabled() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 && !getHostAbi().contains("64");
    }

    /**
     * The install channel from the app metadata.
     */
    public static String getChannel() {
        return AppVersion.getChannel(AppContext2.getApplication2());
    }
}
