// Stand-in for the hybrid monitor SDK's reporter over an uploader (outside code).
package com.bytedance.android.monitorV2;

import com.bytedance.android.monitorV2.report.Reporter;
import com.bytedance.android.monitorV2.webview.DisLikeData;

public class UploadReporter implements Reporter {
    private final DisLikeData uploader;

    public UploadReporter(DisLikeData uploader) {
        this.uploader = uploader;
    }
}
