/*
 * Copies the media fields of a GetMediaUrlsResponseBody and picks single URLs out of them. The
 * constructor keeps the uri, converts the media type and copies each non-empty option list. Each
 * URL getter reads a fixed slot of those lists and returns an empty string when the list, the
 * entry or its URL list is missing. getUrl chooses the image, video or audio getter from the media
 * type.
 */
package com.bytedance.im.upload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.proto.AudioOption;
import com.bytedance.im.core.proto.GetMediaUrlsResponseBody;
import com.bytedance.im.core.proto.ImgOption;
import com.bytedance.im.core.proto.MediaType;
import com.bytedance.im.core.proto.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class MediaUrls {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uri;

    /**
     * Null when the response had no image options; getImageUrl reads index 0, getPreviewUrl index
     * 1 and getThumbUrl index 2.
     */
    private List<ImgOption> imgOptions;
    /**
     * Null when the response had none; only the first entry is ever read.
     */
    private List<VideoOption> videoOptions;
    private List<AudioOption> audioOptions;

    /**
     * Null when the response body was null; otherwise it holds what MediaType.fromValue returns
     * for media_type.
     */
    private MediaType mediaType;

    /**
     * A null body leaves every field null, so each URL getter returns an empty string and
     * getMediaType returns null.
     */
    public MediaUrls(GetMediaUrlsResponseBody responseBody) {
        if (responseBody != null) {
            uri = responseBody.uri;
            mediaType = MediaType.fromValue(responseBody.media_type);

            // Empty lists are left null, the same as missing ones; non-empty ones are copied into
            // a new ArrayList, so later changes to the response's list do not reach this object.
            if (responseBody.img_options != null && !responseBody.img_options.isEmpty()) {
                imgOptions = new ArrayList<>(responseBody.img_options);
            }

            if (responseBody.video_options != null && !responseBody.video_options.isEmpty()) {
                videoOptions = new ArrayList<>(responseBody.video_options);
            }

            if (responseBody.audio_options != null && !responseBody.audio_options.isEmpty()) {
                audioOptions = new ArrayList<>(responseBody.audio_options);
            }
        }
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getVideoId() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20700);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns vid of the first video option, which may itself be null; only a missing list or
        // entry gives an empty string.
        if (videoOptions != null && !videoOptions.isEmpty()) {
            VideoOption videoOption = videoOptions.get(0);
            if (videoOption != null) {
                return videoOption.vid;
            }
        }
        return "";
    }

    public String getThumbUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20705);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Needs at least three image options because index 2 is read; a response with only two has
        // a preview URL but gets an empty thumbnail.
        if (imgOptions != null && imgOptions.size() >= 3) {
            ImgOption imgOption = imgOptions.get(2);
            if (imgOption != null && imgOption.urls != null && !imgOption.urls.isEmpty()) {
                return imgOption.urls.get(0);
            }
        }
        return "";
    }

    public String getPreviewUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20703);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Index 1 is read, so at least two image options are required.
        if (imgOptions != null && imgOptions.size() >= 2) {
            ImgOption imgOption = imgOptions.get(1);
            if (imgOption != null && imgOption.urls != null && !imgOption.urls.isEmpty()) {
                return imgOption.urls.get(0);
            }
        }
        return "";
    }

    public String getImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20707);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads index 0; of its URLs, only the first is returned.
        if (imgOptions != null && imgOptions.size() >= 1) {
            ImgOption imgOption = imgOptions.get(0);
            if (imgOption != null && imgOption.urls != null && !imgOption.urls.isEmpty()) {
                return imgOption.urls.get(0);
            }
        }
        return "";
    }

    public String getVideoCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20702);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Takes the first cover URL of the first video option.
        if (videoOptions != null && !videoOptions.isEmpty()) {
            VideoOption videoOption = videoOptions.get(0);
            if (videoOption != null && videoOption.cover_urls != null && !videoOption.cover_urls.isEmpty()) {
                return videoOption.cover_urls.get(0);
            }
        }
        return "";
    }

    public String getVideoCoverUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20699);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike getVideoCoverUrl, this returns cover_uri as stored, which may be null.
        if (videoOptions != null && !videoOptions.isEmpty()) {
            VideoOption videoOption = videoOptions.get(0);
            if (videoOption != null) {
                return videoOption.cover_uri;
            }
        }
        return "";
    }

    public String getVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20704);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Takes the first URL of the first video option.
        if (videoOptions != null && !videoOptions.isEmpty()) {
            VideoOption videoOption = videoOptions.get(0);
            if (videoOption != null && videoOption.urls != null && !videoOption.urls.isEmpty()) {
                return videoOption.urls.get(0);
            }
        }
        return "";
    }

    public String getAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20706);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Takes the first URL of the first audio option.
        if (audioOptions != null && !audioOptions.isEmpty()) {
            AudioOption audioOption = audioOptions.get(0);
            if (audioOption != null && audioOption.urls != null && !audioOption.urls.isEmpty()) {
                return audioOption.urls.get(0);
            }
        }
        return "";
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20701);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no media type, for example after a null response, there is no getter to choose.
        if (mediaType == null) {
            return "";
        }
        switch (mediaType) {
            case IMG:
                return getImageUrl();
            case VIDEO:
                return getVideoUrl();
            case AUDIO:
                return getAudioUrl();
            // Other media types have no URL getter here.
            default:
                return "";
        }
    }
}
