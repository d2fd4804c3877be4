/*
 * Shares a web page to WeChat, with a thumbnail when an image URL is given. startShare moves the
 * work onto a background executor. downloadThumbnail resolves the image to a local file through
 * ShareImageHelper, onThumbnailLoaded compresses it into thumbnailData, and shareToWeChat sends
 * the text, thumbnail and tagged link through WXService. thumbnailData is always set before
 * shareToWeChat reads it; with an empty imageUrl the share goes out without a thumbnail.
 */
package com.ss.android.homed.pm_usercenter.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.BitmapLoadUtils;
import com.bytedance.common.utility.concurrent.ExecutorProvider;
import com.bytedance.ies.sm.ServiceManager;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.wechat.WXCallback;
import com.ss.android.homed.wechat.WXService;
import com.evsaria.android.mi.baseshare.info.LoadFinishListener;

public class WxShareTask {
    public Context context;
    public WXCallback callback;
    private String webPageUrl, path, title, description, imageUrl;
    private byte[] thumbnailData;

    public WxShareTask(Context context, String title, String description, String webPageUrl,
                       String path, String imagePath) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.webPageUrl = webPageUrl;
        this.path = path;
        this.imageUrl = imagePath;
    }

    public void startShare() {
        // Cache lookups, file copies and bitmap compression all block, so they run off the calling
        // thread.
        ExecutorProvider.getExecutor().execute(this::downloadThumbnail);
    }


    private void downloadThumbnail() {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                // The callback may run on this thread, on a cache hit or an existing file, or
                // later on the Fresco delivery thread.
                resolveImagePath(imageUrl, this::onThumbnailLoaded);
            } else {
                shareToWeChat();
            }
        } catch (Exception e) {
        }
    }

    private void onThumbnailLoaded(String localPath, boolean success) {
        // An empty path (a failed download) ends the share silently.
        if (!TextUtils.isEmpty(localPath)) {
            this.thumbnailData = createThumbnailBytes(localPath);
            shareToWeChat();
        }
    }

    private void shareToWeChat() {
        WXService wxService = ServiceManager.getService(WXService.class);
        if (wxService != null) {
            // Each share installs a fresh callback in the field. It clears itself only while it is
            // still the current one, so a newer share's callback is not dropped.
            this.callback = new WXCallback() {
                @Override
                public void onResponse(int errorCode, String message, Bundle extra) {

                    if (errorCode == 3) {
                        ToastUtils.show(context, message);
                    }
                    if (callback == this) {
                        callback = null;
                    }
                }
            };

            // The link gets the tracking parameters from appendWeixinParams; thumbnailData is null
            // when there was no image.
            wxService.shareTextToWX(context, 0, title, description, thumbnailData, appendWeixinParams(webPageUrl), path, callback);
        }
    }


    /**
     * 创建微信分享的缩略图数据，目标大小 128kb
     *
     * @param picLocalPath 本地已经存在的照片
     * @return 图片被压缩的bytes数据
     */
    public static byte[] createThumbnailBytes(String picLocalPath) {
        // The decode is sampled toward 500×400 in ARGB_4444, extractThumbnail center-crops to
        // exactly 500×400, and the result is compressed toward 131,072 bytes.
        final Bitmap bmp = BitmapLoadUtils.decodeSampledBitmap(picLocalPath, 500, 400, Bitmap.Config.ARGB_4444);
        final Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, 500, 400);
        return ShareBitmapCompressUtil.compressBitmapToBytes(thumb, 128 * 1024);
    }

    /**
     * Returns the cached copy's path and calls the listener at once. Otherwise it returns "" and
     * the listener is called when loadImageAsync finishes.
     */
    public String resolveImagePath(String imageUrl, LoadFinishListener listener) {
        String imagePath = ShareImageHelper.getCachedImagePath(context, imageUrl);
        if (TextUtils.isEmpty(imagePath)) {
            ShareImageHelper.loadImageAsync(context, imageUrl, listener);
        } else {
            if (listener != null) {
                listener.onLoadFinish(imagePath, true);
            }
        }
        return imagePath;
    }

    private String appendWeixinParams(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A '?' at index 0 does not count as a query. Example: "page?id=1" becomes
            // "page?id=1&tt_from=weixin&wxshare_count=1", and "page" becomes
            // "page?tt_from=weixin&wxshare_count=1".
            boolean hasParam = url.indexOf("?") > 0;
            final String PARAMS = "tt_from=weixin&wxshare_count=1";
            url += ((hasParam ? "&" : "?") + PARAMS);
        }
        // A null or empty URL is returned unchanged.
        return url;
    }


}
