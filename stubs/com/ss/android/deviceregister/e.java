// Stand-in for the device-registration facade (outside code): a(listener) registers a listener, a(bool, bool) keeps two switches, g() is the device id (none is issued here).
package com.ss.android.deviceregister;

public class e {
    private static volatile boolean sFlagA;
    private static volatile boolean sFlagB;

    /** Two registration switches set before AppLog starts; kept as given, nothing registers here. */
    public static void a(boolean first, boolean second) {
        sFlagA = first;
        sFlagB = second;
    }

    public interface a extends DeviceRegister.DeviceRegistrationListener {
    }

    public static void a(DeviceRegister.DeviceRegistrationListener listener) {
        DeviceRegister.addDeviceRegistrationListener(listener);
    }

    public static String g() {
        return DeviceRegister.getDeviceId();
    }
}
