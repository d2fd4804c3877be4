// Stand-in for the ies web bridge-aware WebViewClient base (outside code): a plain WebViewClient the bridge attaches to.
package com.bytedance.ies.web.a;

import android.webkit.WebViewClient;

public class c extends WebViewClient {
}
