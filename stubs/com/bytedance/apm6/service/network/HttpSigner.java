// Stand-in for the APM 6 request signer contract (outside code): signs a report URL with its params.
package com.bytedance.apm6.service.network;

import android.util.Pair;

import java.util.List;

public interface HttpSigner {
    String addSign(String url, List<Pair<String, String>> params);
}
