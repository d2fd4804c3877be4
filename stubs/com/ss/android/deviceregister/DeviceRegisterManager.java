// Stand-in for the device-registration manager (outside code): reads the device id from the DeviceRegister stand-in.
package com.ss.android.deviceregister;

public class DeviceRegisterManager {
    public static String getDeviceId() {
        return DeviceRegister.getDeviceId();
    }

    public static String getInstallId() {
        return DeviceRegister.getInstallId();
    }
}
