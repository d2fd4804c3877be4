/*
 * Tracking web view client subclass declaring an empty LoadState annotation type.
 */
package com.ss.android.adlpwebview.preload;

import com.ss.android.adlpwebview.web.TrackingWebViewClient;

public class StateWebViewClient extends TrackingWebViewClient {
    public @interface LoadState {
    }

}
