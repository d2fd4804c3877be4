// Stand-in for the ies jsbridge2 safe-url provider (outside code): a WebView that reports the url it considers current and safe.
package com.bytedance.ies.web.jsbridge2;

public interface s {
    String getSafeUrl();
}
