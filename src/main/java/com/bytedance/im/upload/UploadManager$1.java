/*
 * Callback for a media-URL request. On success, a background task writes the returned URLs into
 * the attachment, stores the encoded message through IMMsgDao, and only after that does the
 * DbCallback pass the MediaUrls on to the wrapped callback. A failure goes straight to the wrapped
 * callback with no database work.
 */
package com.bytedance.im.upload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.db.IMMsgDao;
import com.bytedance.im.core.internal.task.BackgroundTask;
import com.bytedance.im.core.internal.task.DbCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.utils.AttachmentCodec;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.MediaType;

import java.util.Map;

public class UploadManager$1 implements ResultCallback<MediaUrls> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These package-private fields are set by the constructor and read by both anonymous classes
     * below.
     */
    Message message;
    Attachment attachment;
    ResultCallback callback;


    UploadManager$1(Message message, Attachment attachment, ResultCallback resultCallback) {
        this.message = message;
        this.attachment = attachment;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(final MediaUrls mediaUrls) {
        if (PatchProxy.proxy(new Object[]{mediaUrls}, this, changeQuickRedirect, false, 20718).isSupported) {
            return;
        }
        TaskExecutor.execute(new BackgroundTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object executeInBackground() {
                return execute();
            }

            public MediaUrls execute() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20715);
                if (result.isSupported) {
                    return (MediaUrls) result.result;
                }
                // getUrl chooses by media type and returns an empty string when nothing fits, so
                // the remote URL can be set to empty.
                attachment.setRemoteUrl(mediaUrls.getUrl());

                // Image responses add preview and thumbnail URLs and video responses add the cover
                // URL, any of which may be empty strings; other types add nothing.
                Map<String, String> ext = attachment.getExt();
                if (mediaUrls.getMediaType() == MediaType.IMG) {
                    ext.put("s:file_ext_key_preview_url", mediaUrls.getPreviewUrl()); // 预览
                    ext.put("s:file_ext_key_thumb_url", mediaUrls.getThumbUrl()); // 缩略
                } else if (mediaUrls.getMediaType() == MediaType.VIDEO) {
                    ext.put("s:file_ext_key_video_cover_url", mediaUrls.getVideoCoverUrl()); // 视频封面
                }

                // Runs after the attachment edits so that the encoding sees them.
                IMMsgDao.updateMessage(AttachmentCodec.encodeAttachments(message));
                return mediaUrls;
            }
        }, new DbCallback<MediaUrls>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(MediaUrls mediaUrls) {
                if (PatchProxy.proxy(new Object[]{mediaUrls}, this, changeQuickRedirect, false, 20716).isSupported) {
                    return;
                }
                // The wrapped callback hears of success only here, after the database update.
                callback.onSuccess(mediaUrls);
            }

        });
    }

    @Override
    public void onFailure(ErrorResults errorResults) {
        if (PatchProxy.proxy(new Object[]{errorResults}, this, changeQuickRedirect, false, 20717).isSupported) {
            return;
        }
        // The error is forwarded unchanged, with no retry and no local update.
        callback.onFailure(errorResults);
    }

}
