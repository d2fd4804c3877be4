// Stand-in for the network library's URL signer (outside code, a security SDK): adds no signature, the URL is returned as it is.
package com.bytedance.frameworks.network.sign;

import android.util.Pair;

import java.util.List;

public class UrlSigner {
    public static String sign(String url, List<Pair<String, String>> params) {
        return url;
    }
}
