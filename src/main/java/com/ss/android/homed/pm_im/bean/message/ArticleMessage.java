/*
 * Parses an article message payload from JSON into read-only fields: title, abstract as summary,
 * url, icon, a tracking object and an optional Image built from the nested image_info object.
 * createFromJsonString hands the parsed object to the constructor, which passes image_info to
 * parseImage, and isArticleMessage tells whether an IM Message has this type by comparing its type
 * with TYPE. createFromJsonString, parseImage and isArticleMessage each ask PatchProxy.proxy first
 * and return its result in place of their own body when it is marked supported.
 */
package com.ss.android.homed.pm_im.bean.message;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType;

import org.json.JSONObject;

/**
 * 文章消息
 */

public class ArticleMessage implements IMessage {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once from the ARTICLE entry when the class loads; getType and isArticleMessage both
     * compare against it.
     */
    public static final int TYPE = IMMessageType.ARTICLE.getMType();
    private String title;
    private String summary;
    private String url;
    private String icon;
    private Image image;
    private JSONObject trackMap;

    public static ArticleMessage createFromJsonString(String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 44156);
        if (result.isSupported) {
            return (ArticleMessage) result.result;
        }
        ArticleMessage message = null;
        try {
            // Any Throwable from parsing or construction is caught and printed, so malformed JSON
            // gives the caller null rather than an exception.
            message = new ArticleMessage(new JSONObject(json));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return message;
    }

    public ArticleMessage(JSONObject jsonObject) {
        // With a null object every field stays null; with a missing key optString gives an empty
        // string and optJSONObject gives null, so title may be "" while image and trackMap are
        // null.
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            summary = jsonObject.optString("abstract");
            image = parseImage(jsonObject.optJSONObject("image_info"));
            url = jsonObject.optString("url");
            icon = jsonObject.optString("icon");
            trackMap = jsonObject.optJSONObject("track_map");
        }
    }

    private Image parseImage(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 44157);
        if (result.isSupported) {
            return (Image) result.result;
        }
        if (jsonObject != null) {
            // CDN fields win, and the plain url and uri are read only when the CDN value is empty;
            // for example cdn_url "" with url "a" gives url "a".
            String url = jsonObject.optString("cdn_url");
            String uri = jsonObject.optString("cdn_uri");
            if (TextUtils.isEmpty(url)) {
                url = jsonObject.optString("url");
            }
            if (TextUtils.isEmpty(uri)) {
                uri = jsonObject.optString("uri");
            }
            String dynamicUrl = jsonObject.optString("dynamic_url");
            String backupDynamicUrl = jsonObject.optString("dynamic_backup_url");
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            String watermarkUrl = jsonObject.optString("watermark_url");

            // && binds tighter than ||, so uri counts only with positive width and height, while
            // any non-empty url, dynamic url or backup dynamic url is enough alone; width 0 with
            // only uri returns null, width 0 with url builds an Image, and watermark_url never
            // decides.
            if (width > 0 && height > 0 && !TextUtils.isEmpty(uri) || !TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl)) {
                Image image = new Image();
                image.setUrl(url);
                image.setUri(uri);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
                image.setWidth(width);
                image.setHeight(height);
                return image;
            }
        }
        return null;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public Image getImage() {
        return image;
    }

    public static boolean isArticleMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44155);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (message != null)
            return message.getMsgType() == TYPE;
        return false;
    }

    public JSONObject getTrackMap() {
        return trackMap;
    }
}
