// Stand-in for the account SDK account info (outside code): g() is the map of bound third-party platforms by platform key.
package com.bytedance.sdk.account.i;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    private final Map<String, com.ss.android.account.b.a> platforms = new LinkedHashMap<>();

    public Map<String, com.ss.android.account.b.a> g() {
        return platforms;
    }
}
