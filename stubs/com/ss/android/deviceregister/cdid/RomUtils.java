// Stand-in for the device-registration ROM checks (outside code): detects HarmonyOS.
package com.ss.android.deviceregister.cdid;

public class RomUtils {
    public static boolean isHarmonyOs() {
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Object os = clazz.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os));
        } catch (Throwable t) {
            return false;
        }
    }
}
