// Stand-in for the AppLog IAliYunHandler (outside code): supplies the cloud UUID of the device.
package com.ss.android.common.applog;

public interface IAliYunHandler {
    String getCloudUUID();
}
