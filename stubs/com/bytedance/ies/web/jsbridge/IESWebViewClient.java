// Stand-in for the JS-bridge SDK's web view client (outside code): the client base a page's
// WebViewClient extends so the bridge can see its navigations; it hands each call to WebViewClient.
package com.bytedance.ies.web.jsbridge;

import android.webkit.WebViewClient;

public class IESWebViewClient extends WebViewClient {
}
