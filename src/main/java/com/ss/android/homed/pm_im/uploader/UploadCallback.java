package com.ss.android.homed.pm_im.uploader;

import com.bytedance.im.core.model.Message;

import java.util.List;

/**
 * Listener for one conversation's uploads; UploadSession relies on each upload ending in exactly
 * one succeeded or failed call.
 */
public interface UploadCallback {

    /**
     * 上传回调
     *
     * @param info  资源信息
     * @param isLast 是否为当前消息的最后一个资源
     */
    void onUploadSucceeded(AttachmentInfo info, boolean isLast);

    /**
     * 通知上传失败的回调
     *
     * @param isLast 是否为当前消息的最后一个资源
     */
    void onUploadFailed(UploadItem item, boolean isLast);

    /**
     * The isLast flag has the same meaning as in the failed callback.
     */
    void onUploadAborted(UploadItem item, boolean isLast);

    void onUploadProgress(AttachmentInfo info);

    /**
     * 发动结束回调
     *
     * @param info   资源信息
     * @param isLast 是否为当前消息的最后一个资源
     */
    void onUploadDone(AttachmentInfo info, boolean isLast);

    void onPhotosSelected(List<PhotoParam> photos);

    void onMessageSent(Message sent);

    /**
     * 图片选择上传完毕的回调
     */
    void onAddingFinished();

    /**
     * Called when more items may be added after onAddingFinished.
     */
    void onAddingReopened();
}
