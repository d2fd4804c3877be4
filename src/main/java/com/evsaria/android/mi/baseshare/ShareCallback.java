/*
 * Receives share start, the chosen Platform as the result, and cancellation.
 */
package com.evsaria.android.mi.baseshare;

import com.ss.android.share.core.sharelet.Platform;

public interface ShareCallback {

    void onShareStart();

    void onShareResult(Platform platform);

    void onShareCancel();
}
