/*
 * Holds one attachment's upload state: its position, media type, local path and size, plus a
 * lazily created string map of ext entries that upload results are written into. applyUploadResult
 * and setAttachment fill the map from a result, the package-private setters add single entries,
 * and the getters read them back, giving empty strings when absent. setUri, setVid and setCoverUri
 * skip empty values, so they never overwrite an entry with an empty one.
 */
package com.ss.android.homed.pm_im.uploader;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.proto.MediaType;
import com.bytedance.im.upload.model.UploadResult;

import java.util.HashMap;
import java.util.Map;

public class AttachmentInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 该资源在任务数组中的索引
     */
    private int index;

    /**
     * 媒体类型
     */
    private MediaType mediaType;

    /**
     * 本地路径
     */
    private String localPath;

    /**
     * Created on first write rather than in the constructor, so every reader must handle it being
     * null.
     */
    private Map<String, String> extMap;

    /**
     * Kept alongside extMap; applyUploadResult also copies it into the uri entry.
     */
    private String remoteId;

    /**
     * Only the constructor sets width and height; nothing shown changes them afterwards.
     */
    private int width;

    private int height;

    /**
     * 资源上传状态
     */
    private int status;

    AttachmentInfo(int index, MediaType mediaType, String localPath, int width, int height) {
        this.index = index;
        this.mediaType = mediaType;
        this.localPath = localPath;
        this.width = width;
        this.height = height;
    }

    /**
     * 应用资源上传结果
     */
    public void applyUploadResult(UploadResult result) {
        // A hook result with isSupported skips the method; a null result is otherwise ignored and
        // leaves all state unchanged.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 48289).isSupported) {
            return;
        }
        if (result != null) {
            this.remoteId = result.getRemoteId();

            if (this.extMap == null){
                this.extMap = new HashMap<>();
            }
            // setUri drops an empty remote id, so an earlier uri entry survives in that case.
            setUri(this.remoteId);
            // Which keys are written depends on the media type: images get the source app id,
            // thumb and preview url; audio only the app id; video the app id, vid, cover url and
            // cover uri; other types nothing beyond the uri. These direct puts store whatever the
            // result returns, null included.
            switch (mediaType) {
                case IMG:
                    this.extMap.put("s:file_ext_key_source_app_id", String.valueOf(IMClient.getInstance().getBridge().getChannel()));
                    this.extMap.put("s:file_ext_key_thumb_url", result.getThumbUrl());
                    this.extMap.put("s:file_ext_key_preview_url", result.getPreviewUrl());
                    break;
                case AUDIO:
                    this.extMap.put("s:file_ext_key_source_app_id", String.valueOf(IMClient.getInstance().getBridge().getChannel()));
                    break;
                case VIDEO:
                    this.extMap.put("s:file_ext_key_source_app_id", String.valueOf(IMClient.getInstance().getBridge().getChannel()));
                    this.extMap.put("s:file_ext_key_vid", result.getVid());
                    this.extMap.put("s:file_ext_key_video_cover_url", result.getCoverUrl());
                    this.extMap.put("s:file_ext_key_video_cover_uri", result.getCoverUri());
                    break;
                default:
                    break;
            }
        }
    }

    /** Takes the fetched attachment: its uri is the remote id, its remote url the thumb and preview url. */
    public void setAttachment(com.bytedance.im.a.a.e attachment) {
        // A null argument or a null a() leaves the info untouched.
        if (attachment == null || attachment.a() == null) {
            return;
        }
        com.bytedance.im.core.model.Attachment fetched = attachment.a();
        // The fetched vid is passed through, while the last two constructor arguments are null.
        applyUploadResult(new UploadResult(fetched.getUri(), fetched.getRemoteUrl(), fetched.getRemoteUrl(), fetched.getVid(), null, null));
    }

    public String getLocalPath() {
        return localPath;
    }

    void setUri(String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 48286).isSupported) {
            return;
        }
        if(this.extMap == null) {
            this.extMap = new HashMap<>();
        }
        // An empty uri is not stored; for example setUri("") after setUri("x") leaves getUri()
        // returning "x".
        if(!TextUtils.isEmpty(uri)) {
            this.extMap.put("s:file_ext_key_uri", uri);
        }
    }

    public String getUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48285);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "" when no map exists or the key is absent; a null stored by applyUploadResult
        // comes back as null.
        return this.extMap != null && this.extMap.containsKey("s:file_ext_key_uri") ? this.extMap.get("s:file_ext_key_uri") : "";
    }

    void setVid(String vid) {
        if (PatchProxy.proxy(new Object[]{vid}, this, changeQuickRedirect, false, 48287).isSupported) {
            return;
        }
        // Creating the map here lets this setter run before any upload result has been applied.
        if(this.extMap == null) {
            this.extMap = new HashMap<>();
        }
        if(!TextUtils.isEmpty(vid)) {
            this.extMap.put("s:file_ext_key_vid", vid);
        }
    }

    public String getVid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48284);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.extMap != null && this.extMap.containsKey("s:file_ext_key_vid") ? this.extMap.get("s:file_ext_key_vid") : "";
    }

    void setCoverUri(String coverUri) {
        if (PatchProxy.proxy(new Object[]{coverUri}, this, changeQuickRedirect, false, 48288).isSupported) {
            return;
        }
        if(this.extMap == null) {
            this.extMap = new HashMap<>();
        }
        if(!TextUtils.isEmpty(coverUri)) {
            this.extMap.put("s:file_ext_key_video_cover_uri", coverUri);
        }
    }

    public String getCoverUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48283);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.extMap != null && this.extMap.containsKey("s:file_ext_key_video_cover_uri") ? this.extMap.get("s:file_ext_key_video_cover_uri") : "";
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    void setStatus(int status) {
        this.status = status;
    }

    int getIndex() {
        return index;
    }

    MediaType getMediaType() {
        return mediaType;
    }
}
