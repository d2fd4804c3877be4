// Stand-in for the device-registration facade (outside code): a(listener) registers a listener, g() is the device id (none is issued here).
package com.ss.android.deviceregister;

public class e {
    public interface a extends DeviceRegister.DeviceRegistrationListener {
    }

    public static void a(DeviceRegister.DeviceRegistrationListener listener) {
        DeviceRegister.addDeviceRegistrationListener(listener);
    }

    public static String g() {
        return DeviceRegister.getDeviceId();
    }
}
