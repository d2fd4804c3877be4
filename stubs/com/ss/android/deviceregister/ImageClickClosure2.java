// Stand-in for the device-register SDK's environment switch (outside code): never the test environment.
package com.ss.android.deviceregister;

public class ImageClickClosure2 {
    public static boolean isTestEnv() {
        return false;
    }
}
