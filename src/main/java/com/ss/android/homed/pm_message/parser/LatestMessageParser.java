package com.ss.android.homed.pm_message.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_message.bean.CardInfo;
import com.ss.android.homed.pm_message.bean.LatestMessageList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the recommend list response into a LatestMessageList of CardInfo entries.
 */
public class LatestMessageParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseLatestMessageList(data);
    }

    public LatestMessageList parseLatestMessageList(JSONObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48825);
        if (proxy.isSupported) {
            return (LatestMessageList) proxy.result;
        }
        return this.parseMessageList(data);
    }

    /**
     * Returns null only for null data; otherwise a list with has_more set, possibly empty.
     */
    private LatestMessageList parseMessageList(JSONObject data) {


        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48829);
        if (proxy.isSupported) {
            return (LatestMessageList) proxy.result;
        }

        LatestMessageList messages = null;

        if (data != null) {
            JSONArray array = getJsonArray(data, "recommend_message_list");
            boolean hasMore = getBoolean(data, "has_more");

            messages = new LatestMessageList();
            messages.setHasMore(hasMore);

            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    CardInfo cardInfo = parseMessageItem(getJsonObject(array, i));
                    if (cardInfo != null) {
                        messages.add(cardInfo);
                    }
                }
            }
        }

        return messages;
    }

    /**
     * Builds a CardInfo for every non-null entry; absent fields keep the base parser's defaults.
     */
    private CardInfo parseMessageItem(JSONObject jsonObject) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 48826);
        if (proxy.isSupported) {
            return (CardInfo) proxy.result;
        }
        CardInfo cardInfo = null;

        if (jsonObject != null) {
            long messageId = getLong(jsonObject, "message_id");
            int cardType = getInt(jsonObject, "card_type");
            // Same misspelled key as the server field, "cover_imgae_url".
            String cover_image_url = getString(jsonObject, "cover_imgae_url");

            JSONArray coverImageInfos = getJsonArray(jsonObject, "cover_image_infos");
            ImageList images = parseCoverImages(coverImageInfos);

            String title = getString(jsonObject, "title");
            String content = getString(jsonObject, "content");
            String url = getString(jsonObject, "url");
            String display_url = getString(jsonObject, "display_url");
            String showTime = getString(jsonObject, "show_time");
            int readStatus = getInt(jsonObject, "read_status");
            int feedType = getInt(jsonObject, "feed_type");
            int pageViewCount = getInt(jsonObject, "page_view_count");
            String group_id = getString(jsonObject, "group_id");

            cardInfo = new CardInfo();
            cardInfo.setId(messageId);
            cardInfo.setType(cardType);
            cardInfo.setCoverImageUrl(cover_image_url);
            cardInfo.setImages(images);
            cardInfo.setTitle(title);
            cardInfo.setContent(content);
            cardInfo.setUrl(url);
            cardInfo.setDisplayUrl(display_url);
            cardInfo.setShowTime(showTime);
            cardInfo.setReadStatus(readStatus);
            cardInfo.setFeedType(feedType);
            cardInfo.setPageViewCount(pageViewCount);
            cardInfo.setGroupId(group_id);
        }

        return cardInfo;
    }

    /**
     * Returns null, not an empty list, for a missing or empty array; rejected images are skipped.
     */
    private ImageList parseCoverImages(JSONArray coverImageInfos) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coverImageInfos}, this, changeQuickRedirect, false, 48830);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }
        ImageList images = null;

        if (coverImageInfos != null && coverImageInfos.length() > 0) {
            images = new ImageList();
            for (int i = 0; i < coverImageInfos.length(); i++) {
                Image image = parseImage(getJsonObject(coverImageInfos, i));
                if (image != null) {
                    images.add(image);
                }
            }
        }

        return images;
    }

    /**
     * Same acceptance rule as the interaction parser: positive size and at least one usable URL.
     */
    private Image parseImage(JSONObject jsonObject) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 48827);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        if (jsonObject != null) {
            final String url = getString(jsonObject, "url");
            final String uri = getString(jsonObject, "uri");
            final int width = getInt(jsonObject, "width");
            final int height = getInt(jsonObject, "height");
            final String urlList = getString(jsonObject, "url_list");
            final String[] hosts = parseHosts(getJsonArray(jsonObject, "hosts"));
            final String dynamicUrl = getString(jsonObject, "dynamic_url");
            final String dynamicBackupUrl = getString(jsonObject, "dynamic_backup_url");
            // optString returns "" when the key is missing.
            final String watermarkUrl = jsonObject.optString("watermark_url");
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl))) {
                image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(hosts);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }

    /**
     * Null for a missing or empty array; otherwise one slot per element in the same order.
     */
    private String[] parseHosts(JSONArray jHosts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jHosts}, this, changeQuickRedirect, false, 48828);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] hosts = null;
        if (jHosts != null && jHosts.length() > 0) {
            hosts = new String[jHosts.length()];
            for (int i = 0; i < jHosts.length(); i++) {
                String host = getString(jHosts, i);
                hosts[i] = host;
            }
        }

        return hosts;
    }
}
