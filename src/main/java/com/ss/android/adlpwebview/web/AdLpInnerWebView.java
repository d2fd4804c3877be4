/*
 * InnerWebView subclass whose protected constructor passes null to the superclass.
 */
package com.ss.android.adlpwebview.web;

import com.bytedance.bytewebview.InnerWebView;

public class AdLpInnerWebView extends InnerWebView {
    protected AdLpInnerWebView() {
        super(null);
    }
}
