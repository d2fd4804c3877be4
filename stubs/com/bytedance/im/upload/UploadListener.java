// Stand-in for the IM SDK upload listener contract (outside code): progress and count events of uploads.
package com.bytedance.im.upload;

public interface UploadListener {
    void onProgress(Progress progress);

    void onProgressComplete(Progress progress, boolean last);

    void onCountComplete(Counter counter, boolean last);

    void onProgressFailed(Progress progress, boolean last);

    void onCountFailed(Counter counter, boolean last);
}
