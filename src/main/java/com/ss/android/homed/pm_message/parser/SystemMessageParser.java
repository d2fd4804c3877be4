/*
 * Turns a system message JSON response into a SystemMessageList. parseData calls
 * parseSystemMessages, which reads "has_more" and the "system_message_list" array and maps each
 * object to a SystemMessage. For each message, it also parses the cover image array into Image
 * objects together with their host lists. Every method asks PatchProxy first and returns the proxy
 * result when it is supported, instead of running its body. Entries that fail to parse are dropped
 * from both lists, and an image is kept only if it has positive dimensions and at least one URL.
 */
package com.ss.android.homed.pm_message.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_message.bean.SystemMessage;
import com.ss.android.homed.pm_message.bean.SystemMessageList;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemMessageParser extends ResponseParser {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseSystemMessages(jsonObject);
    }

    public SystemMessageList parseSystemMessages(JSONObject jSystemMessages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSystemMessages}, this, quickRedirect, false, 48839);
        if (proxy.isSupported) {
            return (SystemMessageList) proxy.result;
        }
        return parseSystemMessageList(jSystemMessages);
    }

    private SystemMessageList parseSystemMessageList(JSONObject jSystemMessages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSystemMessages}, this, quickRedirect, false, 48838);
        if (proxy.isSupported) {
            return (SystemMessageList) proxy.result;
        }

        // Null is returned only for a null input. Otherwise a list is returned with hasMore set,
        // even when the array is missing or empty.
        SystemMessageList systemMessageList = null;

        if (jSystemMessages != null) {
            JSONArray jList = getJsonArray(jSystemMessages, "system_message_list");
            boolean hasMore = getBoolean(jSystemMessages, "has_more");

            systemMessageList = new SystemMessageList();
            // hasMore is set before any item is parsed, so it reflects the response flag no matter
            // how many items survive.
            systemMessageList.setHasMore(hasMore);

            if (jList != null && jList.length() > 0) {
                int size = jList.length();
                for (int i = 0; i < size; i++) {
                    SystemMessage item = parseSystemMessage(getJsonObject(jList, i));
                    // Null results are skipped, so the list may hold fewer messages than the array
                    // had.
                    if (item != null) {
                        systemMessageList.add(item);
                    }
                }
            }
        }

        return systemMessageList;
    }

    private SystemMessage parseSystemMessage(JSONObject jSystemMessage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSystemMessage}, this, quickRedirect, false, 48837);
        if (proxy.isSupported) {
            return (SystemMessage) proxy.result;
        }

        SystemMessage systemMessage = null;

        if (jSystemMessage != null) {
            systemMessage = new SystemMessage();

            // Each key is read through the ResponseParser helpers before any setter runs, and the
            // values are then copied field by field onto the new SystemMessage.
            long messageId = getLong(jSystemMessage, "message_id");
            String uniqId = getString(jSystemMessage, "uniq_message_id");
            int cardType = getInt(jSystemMessage, "card_type");
            String coverUrl = getString(jSystemMessage, "cover_imgae_url");
            ImageList images = parseCoverImages(getJsonArray(jSystemMessage, "cover_image_infos"));
            String title = getString(jSystemMessage, "title");
            String content = getString(jSystemMessage, "content");
            String url = getString(jSystemMessage, "url");
            String displayUrl = getString(jSystemMessage, "display_url");
            String showTime = getString(jSystemMessage, "show_time");
            int readStatus = getInt(jSystemMessage, "read_status");

            systemMessage.setMessageId(messageId);
            systemMessage.setUniqMessageId(uniqId);
            systemMessage.setCardType(cardType);
            systemMessage.setCoverUrl(coverUrl);
            systemMessage.setImages(images);
            systemMessage.setTitle(title);
            systemMessage.setContent(content);
            systemMessage.setUrl(url);
            systemMessage.setDisplayUrl(displayUrl);
            systemMessage.setShowTime(showTime);
            systemMessage.setReadStatus(readStatus);
        }

        return systemMessage;
    }

    private ImageList parseCoverImages(JSONArray jCoverImages) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jCoverImages}, this, quickRedirect, false, 48842);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }

        ImageList images = null;

        // An empty array returns null rather than an empty list, while a non-empty array whose
        // images all fail validation returns an empty list, so callers can get either.
        if (jCoverImages != null && jCoverImages.length() > 0) {
            images = new ImageList();
            int size = jCoverImages.length();
            for (int i = 0; i < size; i++) {
                Image item = parseImage(getJsonObject(jCoverImages, i));
                if (item != null) {
                    images.add(item);
                }
            }
        }

        return images;
    }

    private Image parseImage(JSONObject jImage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jImage}, this, quickRedirect, false, 48840);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }

        Image image = null;

        if (jImage != null) {
            String url = getString(jImage, "url");
            String uri = getString(jImage, "uri");
            int width = getInt(jImage, "width");
            int height = getInt(jImage, "height");
            // url_list is read with getString as one string, not as an array, and passed to
            // setUrlList unchanged.
            String urlList = getString(jImage, "url_list");
            String[] hosts = parseHosts(getJsonArray(jImage, "hosts"));
            String dynamicUrl = getString(jImage, "dynamic_url");
            String dynamicBackupUrl = getString(jImage, "dynamic_backup_url");
            // This key is read with JSONObject.optString directly rather than the getString helper
            // used for the other keys, so a missing key follows optString's default.
            String waterMarkUrl = jImage.optString("watermark_url");

            // An image is built only when width and height are both positive and at least one of
            // url, dynamicUrl or dynamicBackupUrl is non-empty. For example, width 640 with height
            // 0 returns null, and so does 640 by 480 with all three URLs empty, while 640 by 480
            // with only a dynamic URL passes.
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
                image.setWatermarkUrl(waterMarkUrl);
            }
        }

        return image;
    }

    private String[] parseHosts(JSONArray jHosts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jHosts}, this, quickRedirect, false, 48841);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }

        String[] hostArray = null;

        // Returns null for a null or empty array; otherwise the array has exactly one slot per
        // host.
        if (jHosts != null && jHosts.length() > 0) {
            hostArray = new String[jHosts.length()];
            int size = jHosts.length();
            for (int i = 0; i < size; i++) {
                // Slots are filled by index, so host order matches the JSON order.
                hostArray[i] = getString(jHosts, i);
            }
        }

        return hostArray;
    }
}
