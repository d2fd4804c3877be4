// Stand-in for the webview SDK's base client (outside code): a plain android WebViewClient the ad webview client builds on.
package com.ss.android.adwebview;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
}
