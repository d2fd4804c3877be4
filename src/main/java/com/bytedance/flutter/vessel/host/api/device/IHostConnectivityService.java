package com.bytedance.flutter.vessel.host.api.device;

/** What the host app provides to the Flutter vessel (implemented by DefaultConnectivityImpl). */
public interface IHostConnectivityService {
    int checkConnectivity();

    String getWifiName();
}
