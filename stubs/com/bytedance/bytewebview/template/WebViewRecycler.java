// Stand-in for the ByteWebView SDK's recycler contract (outside code): returns a template WebView to its pool.
package com.bytedance.bytewebview.template;

public interface WebViewRecycler {
    void recycle();
}
