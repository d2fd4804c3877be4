/*
 * Holds one image's size, source uri, URLs and gif flag, filled by Gson from JSON or built from a
 * plain list of URL strings. toImageInfo and frescoImageInfo both turn it into an ImageInfo by
 * serializing urlList with Gson, and transformImageInfoList maps a whole list through toImageInfo.
 * getUrl derives its value through ImageUrlHelper. Each non-trivial method first calls PatchProxy
 * and returns its result when supported.
 */
package com.ss.android.homed.pi_basemodel;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageModel implements ImageUrlUtil.ImageSource, Serializable {
    /**
     * This redirect is shared by every PatchProxy.proxy call in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Gson reads this from the JSON key src, not uri.
     */
    @SerializedName("src")
    private String uri;
    private String url;
    private List<ImageUrlModel> urlList;
    @SerializedName("dynamic_url")
    private String dynamicUrl;
    @SerializedName("dynamic_backup_url")
    private String backupDynamicUrl;
    @SerializedName("watermark_url")
    private String watermarkUrl; // 水印url
    /**
     * Gson maps this from the key isGif, and both converters copy it into ImageInfo.mIsGif.
     */
    private boolean isGif;

    public ImageModel() {
    }

    /**
     * Each string is wrapped in an ImageUrlModel, keeping its order; for example, two strings give
     * two models. A null or empty argument still leaves urlList as a new empty list, never null.
     */
    public ImageModel(List<String> urlList) {
        this.urlList = new ArrayList<>();
        if (urlList != null && urlList.size() > 0) {
            for (String urlStr : urlList) {
                ImageUrlModel url = new ImageUrlModel();
                url.setUrl(urlStr);
                this.urlList.add(url);
            }
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    /* don't use url directly, use getUrl() instead
     * to get url of image */
    @Override
    public String getUrl() {
        // The result comes from ImageUrlHelper.buildUrlFromBean, given this model and the stored
        // url, rather than from the field alone.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37612);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ImageUrlHelper.buildUrlFromBean(this, this.url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ImageUrlModel> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<ImageUrlModel> urlList) {
        this.urlList = urlList;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    @Override
    public String getDynamicUrl() {
        return dynamicUrl;
    }

    @Override
    public String getBackupDynamicUrl() {
        return backupDynamicUrl;
    }

    public void setBackupDynamicUrl(String dynamicUrl) {
        this.backupDynamicUrl = dynamicUrl;
    }

    @Override
    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public boolean isGif() {
        return this.isGif;
    }

    public void setGif(boolean gif) {
        this.isGif = gif;
    }

    public static ImageModel fromJson(JSONObject json, boolean enableImageOptimize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, new Byte(enableImageOptimize ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37613);
        if (proxyResult.isSupported) {
            return (ImageModel) proxyResult.result;
        }

        // A null JSON object yields null, not an empty model.
        if (json == null) {
            return null;
        }

        // The object goes back through its JSON text so Gson can match keys by @SerializedName.
        // Gson ignores unknown keys, and missing keys leave the defaults: 0, null and false.
        String imageModel = json.toString();
        return new Gson().fromJson(imageModel, ImageModel.class);
    }


    public ImageInfo frescoImageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37609);
        if (proxyResult.isSupported) {
            return (ImageInfo) proxyResult.result;
        }

        Gson gson = new Gson();
        ImageUrlModel urlObj = new ImageUrlModel();
        // When uri is null or empty, the entry gets the fixed literal URL instead, so the
        // serialized list always has at least this entry.
        urlObj.setUrl(TextUtils.isEmpty(uri) ? "http://a.png" : uri);
        // This changes the model's own list: urlList is created if null, and the appended entry
        // stays after return. For example, two calls on a model holding one URL leave three
        // entries.
        if (urlList == null) {
            urlList = new ArrayList<>();
        }
        urlList.add(urlObj);
        String strUrlList = gson.toJson(urlList);
        // ImageInfo receives the unchanged uri, which may be empty, while the fallback travels
        // only inside the URL list JSON.
        ImageInfo info = new ImageInfo(uri, strUrlList, width, height);
        info.mIsGif = isGif;
        return info;
    }

    public ImageInfo toImageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37611);
        if (proxyResult.isSupported) {
            return (ImageInfo) proxyResult.result;
        }

        Gson gson = new Gson();
        String strUrlList = gson.toJson(urlList);
        // An empty uri is filled from the first urlList entry, and the assignment stays on the
        // model. For example, an empty uri with URLs [u1, u2] becomes u1.
        if (TextUtils.isEmpty(uri) && urlList != null && !urlList.isEmpty() && strUrlList.length() > 0) {
            uri = urlList.get(0).getUrl();
        }
        // Unlike frescoImageInfo, this leaves urlList unchanged and adds no fallback entry.
        ImageInfo info = new ImageInfo(uri, strUrlList, width, height);
        info.mIsGif = isGif;
        return info;
    }

    public static List<ImageInfo> transformImageInfoList(List<ImageModel> imageModels) {
        final PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{imageModels}, null, changeQuickRedirect, true, 37610);
        if (proxyResult.isSupported) {
            return (List<ImageInfo>) proxyResult.result;
        }

        // A null input gives null, and an empty list gives an empty list. A null element throws a
        // NullPointerException at toImageInfo.
        if (imageModels == null) {
            return null;
        }
        List<ImageInfo> infoList = new ArrayList<>();
        // Order is kept: element i of the result comes from element i of the input.
        for (ImageModel model : imageModels) {
            infoList.add(model.toImageInfo());
        }
        return infoList;
    }

    /**
     * No CDN hosts are supplied for this image source.
     */
    @Override
    public String[] getCdnHosts() {
        return null;
    }
}
