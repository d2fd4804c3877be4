// Stand-in for the device-registration id accessor (outside code): c = install id, f = device id, from the DeviceRegister stand-in.
package com.ss.android.deviceregister.a;

import com.ss.android.deviceregister.DeviceRegister;

public class t {
    public static String c() {
        return DeviceRegister.getInstallId();
    }

    public static String f() {
        return DeviceRegister.getDeviceId();
    }
}
