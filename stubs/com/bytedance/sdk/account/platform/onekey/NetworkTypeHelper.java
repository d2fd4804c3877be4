// Stand-in for the account SDK's carrier and network probe (outside code): no SIM carrier is known, so one-key login goes to the unsupported-operator provider.
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;

public class NetworkTypeHelper {
    public enum NetworkType {
        UNKNOWN(0), MOBILE(1), WIFI(2);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static b_2 eventCallback;

    public static void setEventCallback(b_2 callback) {
        eventCallback = callback;
    }

    public static void init(Context context) {
    }

    public static String getCarrier(Context context) {
        return "";
    }

    public static NetworkType getNetworkType(Context context) {
        return NetworkType.UNKNOWN;
    }

    public static int getNetworkTypeCode(Context context) {
        return getNetworkType(context).getValue();
    }

    public static String getNetworkTypeName(NetworkType type) {
        return type.name().toLowerCase();
    }

    public static boolean skipsNetworkCheck(int networkType) {
        return false;
    }
}
