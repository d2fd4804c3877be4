/*
 * Builds and sends a GET_MEDIA_URLS request from an attachment's ext map, then turns the reply
 * into a callback. requestMediaUrls validates the attachment, the ext map and its uri, picks
 * image, video or audio options by the type key, and attaches the media type value as the task's
 * only parameter. process later reads that value back for its monitoring report. Every validation
 * failure or unsupported type reports error code -1015 through notifyCallbackFromItem and sends
 * nothing. canProcess decides whether a reply carries a media-url body.
 */
package com.bytedance.im.media.request.handler;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.command.handler.RequestSender;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.utils.Logger3;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.monitor.NetMonitor;
import com.bytedance.im.core.proto.AudioOption;
import com.bytedance.im.core.proto.GetMediaUrlsRequestBody;
import com.bytedance.im.core.proto.GetMediaUrlsResponseBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.ImgOption;
import com.bytedance.im.core.proto.MediaType;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.VideoOption;
import com.bytedance.im.upload.MediaUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Resolves media attachments into downloadable URLs for images, videos and audio. Each media type
 * gets its own option list, and the response is turned into MediaUrls.
 */
public class GetMediaUrlHandler extends RequestSender<MediaUrls> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both constructors bind the handler to the GET_MEDIA_URLS command; only the second attaches a
     * result callback.
     */
    public GetMediaUrlHandler() {
        super(IMCMD.GET_MEDIA_URLS.getValue());
    }

    public GetMediaUrlHandler(ResultCallback<MediaUrls> callback) {
        super(IMCMD.GET_MEDIA_URLS.getValue(), callback);
    }

    @Override
    public void process(RequestTask item, Runnable completeTask) {
        if (PatchProxy.proxy(new Object[]{item, completeTask}, this, changeQuickRedirect, false, 20777).isSupported) {
            return;
        }
        // Success needs both a media-url body (canProcess) and a successful task; otherwise the
        // failure is forwarded from the task itself.
        boolean isSuccess = false;
        if (canProcess(item) && item.isSuccess()) {
            isSuccess = true;
        }
        // params[0] is the media type value that requestMediaUrls attached when sending, for
        // example MediaType.IMG's value for image requests; it is read on both paths so the
        // failure report also carries the type.
        int mediaType = (int) item.getParams()[0];
        if (isSuccess) {
            GetMediaUrlsResponseBody responseBody = item.getResponse().body.get_media_urls_body;
            notifyCallback(new MediaUrls(responseBody));
        } else {
            notifyCallbackFromItem(item);
        }
        // Monitoring is reported after the callback, for success and failure alike.
        NetMonitor.track(item, isSuccess).put("get_media_url_type", mediaType).report();
    }

    @Override
    public boolean canProcess(RequestTask item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20778);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any missing link from task to response, body or get_media_urls_body yields false, so
        // process takes the failure path instead of dereferencing null.
        if (null == item || null == item.getResponse() || null == item.getResponse().body || null == item.getResponse().body.get_media_urls_body) {
            return false;
        }
        return true;
    }

    public void requestMediaUrls(int resultCode, Attachment attachment) {
        if (PatchProxy.proxy(new Object[]{resultCode, attachment}, this, changeQuickRedirect, false, 20779).isSupported) {
            return;
        }
        // Checks run from outermost to innermost (attachment, ext map, uri); each failure notifies
        // -1015, logs, and returns without sending.
        if (null == attachment) {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
            Logger3.error("GetMediaUrlHandler get attachment is null");
            return;
        }
        Map<String, String> ext = attachment.getExt();
        if (null == ext || ext.isEmpty()) {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
            Logger3.error("GetMediaUrlHandler get ext is null or empty");
            return;
        }
        // The uri is required for every media type; audio also reuses it as its vid.
        String uri = ext.get("s:file_ext_key_uri");
        if (TextUtils.isEmpty(uri)) {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
            Logger3.error("GetMediaUrlHandler get ext uri is null or empty");
            return;
        }
        String fileType = ext.get("s:file_ext_key_type");
        if (TextUtils.isEmpty(fileType)) {
            // A missing type falls back to the file type, which the next check rejects, so an
            // attachment without a type always ends in -1015.
            fileType = "file_ext_value_type_file";
        }
        // 该标记决定请求是否以加密方式发送
        boolean needEncrypt = "1".equalsIgnoreCase(ext.get("s:file_ext_key_need_encrypt"));
        // needEncrypt above is true only when the value is "1"; a missing key gives false. Type
        // names are compared ignoring case, so an upper-case type string matches too.
        if ("file_ext_value_type_file".equalsIgnoreCase(fileType)) {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
            //文件暂不支持
            Logger3.error("GetMediaUrlHandler get fileType file not support yet");
            return;
        }
        if ("file_ext_value_type_image".equalsIgnoreCase(fileType)) {
            Logger3.info("GetMediaUrlHandler get fileType image");
            List<ImgOption> imgOptionList = new ArrayList<>();
            // Every image request carries three options: the object itself plus two resizes whose
            // dimensions come from the ext map.
            ImgOption imgOptionOrigin = new ImgOption.Builder()
                    .tplv("tplv-obj")
                    .format("image")
                    .build();
            List<String> dim1 = new ArrayList<>();
            String previewWidth = ext.get("s:file_ext_key_preview_width");
            if (TextUtils.isEmpty(previewWidth)) {
                // Missing sizes become "0": a preview width of "640" with no height gives the
                // params ["640", "0"].
                previewWidth = "0";
            }
            String previewHeight = ext.get("s:file_ext_key_preview_height");
            if (TextUtils.isEmpty(previewHeight)) {
                previewHeight = "0";
            }
            dim1.add(previewWidth);
            dim1.add(previewHeight);
            ImgOption imgOptionPreview = new ImgOption.Builder()
                    .tplv("tplv-resize")
                    .params(dim1)
                    .format("image")
                    .build();
            List<String> dim2 = new ArrayList<>();
            String thumbWidth = ext.get("s:file_ext_key_thumb_width");
            if (TextUtils.isEmpty(thumbWidth)) {
                thumbWidth = "0";
            }
            String thumbHeight = ext.get("s:file_ext_key_thumb_height");
            if (TextUtils.isEmpty(thumbHeight)) {
                thumbHeight = "0";
            }
            dim2.add(thumbWidth);
            dim2.add(thumbHeight);
            ImgOption imgOptionThumb = new ImgOption.Builder()
                    .tplv("tplv-resize")
                    .params(dim2)
                    .format("image")
                    .build();
            imgOptionList.add(imgOptionOrigin);
            imgOptionList.add(imgOptionPreview);
            imgOptionList.add(imgOptionThumb);
            // source_appid is the bridge's channel, so with the default no-op bridge it is -1.
            GetMediaUrlsRequestBody requestBody = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.getInstance().getBridge().getChannel())
                    .uri(uri)
                    .media_type(MediaType.IMG.getValue())
                    .encrypted(needEncrypt)
                    .img_options(imgOptionList)
                    .build();
            // The media type is passed twice: once in the body and once as the single task
            // parameter that process reads.
            sendWithType(resultCode, new RequestBody.Builder().get_media_urls_body(requestBody).build(), null, new Object[]{MediaType.IMG.getValue()});
        } else if ("file_ext_value_type_video".equalsIgnoreCase(fileType)) {
            Logger3.info("GetMediaUrlHandler get fileType video");
            String vid = ext.get("s:file_ext_key_vid");
            String coverUri = ext.get("s:file_ext_key_video_cover_uri");
            // Both vid and cover uri must be present; a video missing either reports -1015 without
            // sending.
            if (TextUtils.isEmpty(vid)) {
                notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
                Logger3.info("GetMediaUrlHandler video vid is null or empty");
                return;
            }
            if (TextUtils.isEmpty(coverUri)) {
                notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
                Logger3.info("GetMediaUrlHandler video coverUri is null or empty");
                return;
            }
            List<VideoOption> videoOptionList = new ArrayList<>();
            // Exactly one video option is sent, pairing the vid with its cover uri.
            VideoOption videoOption = new VideoOption.Builder()
                    .vid(vid)
                    .cover_uri(coverUri)
                    .build();
            videoOptionList.add(videoOption);
            GetMediaUrlsRequestBody requestBody = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.getInstance().getBridge().getChannel())
                    .uri(uri)
                    .media_type(MediaType.VIDEO.getValue())
                    .encrypted(needEncrypt)
                    .video_options(videoOptionList)
                    .build();
            sendWithType(resultCode, new RequestBody.Builder().get_media_urls_body(requestBody).build(), null, new Object[]{MediaType.VIDEO.getValue()});
        } else if ("file_ext_value_type_audio".equalsIgnoreCase(fileType)) {
            Logger3.info("GetMediaUrlHandler get fileType audio");
            List<AudioOption> audioOptionList = new ArrayList<>();
            // Audio has no separate vid key; the attachment uri doubles as the option's vid.
            AudioOption audioOption = new AudioOption.Builder()
                    .vid(uri)
                    .build();
            audioOptionList.add(audioOption);
            GetMediaUrlsRequestBody requestBody = new GetMediaUrlsRequestBody.Builder()
                    .source_appid(IMClient.getInstance().getBridge().getChannel())
                    .uri(uri)
                    .media_type(MediaType.AUDIO.getValue())
                    .encrypted(needEncrypt)
                    .audio_options(audioOptionList)
                    .build();
            // Any other type value is reported as -1015 below.
            sendWithType(resultCode, new RequestBody.Builder().get_media_urls_body(requestBody).build(), null, new Object[]{MediaType.AUDIO.getValue()});
        } else {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1015));
            Logger3.error("GetMediaUrlHandler get fileType not support");
        }
    }
}
