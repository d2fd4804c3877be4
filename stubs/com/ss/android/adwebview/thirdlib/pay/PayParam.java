// Stand-in for the ad webview SDK's pay order parameter (outside code): one key/value pair of the signed order string.
package com.ss.android.adwebview.thirdlib.pay;

public class PayParam {
    private final String key;
    private final String value;

    public PayParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
