// Stand-in for the device-register SDK's OAID result (outside code): the OAID a provider fetched (null when none).
package com.ss.android.deviceregister.oaid;

public class OaidResult {
    public String oaid;
}
