// Stand-in for the device-registration system-property reader (outside code): reads android.os.SystemProperties.
package com.ss.android.deviceregister.cdid;

public class SystemPropertyUtils {
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
