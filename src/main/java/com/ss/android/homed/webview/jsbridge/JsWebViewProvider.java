/*
 * Extends d with one setter that receives the bridge object.
 */
package com.ss.android.homed.webview.jsbridge;

import com.bytedance.ies.web.a.d;
import com.bytedance.ies.web.jsbridge2.z;

public interface JsWebViewProvider extends d {

    void setBridge(z bridge);

}
