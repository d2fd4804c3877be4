/*
 * Names lifecycle states for a WebView, from IDLE through loading to USING.
 */
package com.bytedance.bytewebview.template;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum WebViewState {
    IDLE,
    CREATING,
    CREATED,
    LOADING,
    LOADED,
    RESETTED,
    FROME_NEW,
    USING;

    public static ChangeQuickRedirect changeQuickRedirect;
}
