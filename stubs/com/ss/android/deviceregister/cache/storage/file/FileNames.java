// Stand-in for the device-register SDK's storage file names (outside code).
package com.ss.android.deviceregister.cache.storage.file;

public class FileNames {
    public static String getFileName() {
        return "device_parameters";
    }

    public static String getStoragePath(String name) {
        return "/" + name;
    }
}
