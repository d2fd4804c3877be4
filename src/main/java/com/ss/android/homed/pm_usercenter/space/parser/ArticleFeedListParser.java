/*
 * Turns a JSON response into an ArticleFeedList. The paging fields and each entry of "list" become
 * a Feed, and each feed's "image_list" becomes an ImageList of Image objects that carry CDN host
 * arrays. Control runs top-down: parseData, parseArticleFeedList, parseFeedList, parseFeed,
 * parseImageList, parseImage, then parseStringArray. Entries that fail their checks are dropped
 * one by one instead of failing the whole list. Every method except parseData first asks
 * PatchProxy and returns the proxied result whenever isSupported is set, skipping its own body.
 */
package com.ss.android.homed.pm_usercenter.space.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.MediaInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleFeedListParser extends ResponseParser {
    /**
     * Static and shared by every PatchProxy.proxy call in this class; each call passes it together
     * with its own int constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        // Delegates so that the ResponseParser contract returns the same ArticleFeedList that
        // direct callers of parseArticleFeedList get, typed as Object.
        return parseArticleFeedList(jsonObject);
    }

    public ArticleFeedList parseArticleFeedList(JSONObject jsonObject) throws Exception {
        // When the proxy reports isSupported, its result is cast and returned as is, and none of
        // the parsing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64216);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        return parseFeedList(jsonObject);
    }

    private ArticleFeedList parseFeedList(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64219);
        if (result.isSupported) {
            return (ArticleFeedList) result.result;
        }
        ArticleFeedList feedList = null;
        // A null response gives null, but any non-null object yields a list, even one with no
        // "list" key, so total, offset and has_more always reach the caller.
        if (jsonObject != null) {
            int total = getInt(jsonObject, "total_number");
            String offset = getString(jsonObject, "offset");
            boolean hasMore = getBoolean(jsonObject, "has_more");
            JSONArray jsonArray = getJsonArray(jsonObject, "list");

            feedList= new ArticleFeedList();
            feedList.setTotalNumber(total);
            feedList.setHasMore(hasMore);
            feedList.setOffset(offset);

            // A missing or empty "list" leaves feedList empty rather than null, which is unlike
            // the space list parsers.
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject itemJson;
                Feed feed;
                for (int i = 0; i < jsonArray.length(); i++) {
                    itemJson = getJsonObject(jsonArray, i);
                    feed = parseFeed(itemJson);
                    // parseFeed returns null for entries without a group_id, so the result can be
                    // shorter than the array; for example, three entries where one lacks
                    // "group_id" give two feeds.
                    if (feed != null) {
                        feedList.add(feed);
                    }
                }
            }
        }
        return feedList;
    }

    private Feed parseFeed(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64217);
        if (result.isSupported) {
            return (Feed) result.result;
        }
        Feed feed = null;
        if (jsonObject != null) {
            String id = getString(jsonObject, "group_id");
            String showTime = getString(jsonObject, "show_time");
            JSONArray imageArray = getJsonArray(jsonObject, "image_list");
            // Null when "image_list" is missing or empty, and that null is stored as the cover
            // list as is.
            ImageList imageList = parseImageList(imageArray);
            String logPb = getString(jsonObject, "log_pb");
            // The item id is read from the same "group_id" key as id, so both fields of the Feed
            // hold the same value.
            String itemId = getString(jsonObject, "group_id");

            String userId = getString(jsonObject, "user_id");
            String mediaId = getString(jsonObject, "media_id");
            // Built before the id check, so it is simply discarded when the entry is rejected
            // below.
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setUserId(userId);
            mediaInfo.setMediaId(mediaId);

            // group_id is the only required field; an entry with an empty or missing id is dropped
            // even if it has images.
            if (!TextUtils.isEmpty(id)) {
                feed = new Feed();
                feed.setGroupId(id);
                // Every feed produced by this parser gets the fixed type 4.
                feed.setFeedType(4);
                feed.setCreateTime(showTime);
                feed.setCoverList(imageList);
                feed.setLogpb(logPb);
                feed.setItemId(itemId);
                feed.setMediaInfo(mediaInfo);
            }
        }
        return feed;
    }

    private ImageList parseImageList(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 64221);
        if (result.isSupported) {
            return (ImageList) result.result;
        }
        ImageList imageList = null;
        // Returns null, not an empty ImageList, for a null or empty array; a non-empty array whose
        // images are all rejected gives an empty ImageList instead.
        if(jsonArray != null && jsonArray.length() > 0) {
            imageList = new ImageList();
            Image image;
            JSONObject jsonObject;
            for(int i = 0; i < jsonArray.length(); i++) {
                jsonObject = getJsonObject(jsonArray, i);
                image = parseImage(jsonObject);
                // Rejected images are skipped, so the ImageList can hold fewer items than
                // "image_list".
                if(image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    private Image parseImage(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64218);
        if (result.isSupported) {
            return (Image) result.result;
        }
        Image image = null;
        if (jsonObject != null) {
            String url = getString(jsonObject, "url");
            String uri = getString(jsonObject, "uri");
            int width = getInt(jsonObject, "width");
            int height = getInt(jsonObject, "height");
            String urlList = getString(jsonObject, "url_list");
            String[] hosts = parseStringArray(getJsonArray(jsonObject, "hosts"));

            String dynamicUrl = getString(jsonObject,"dynamic_url");
            String dynamicBackupUrl = getString(jsonObject, "dynamic_backup_url");
            // Read with optString directly instead of the getString helper used for the other
            // fields.
            String watermarkUrl = jsonObject.optString("watermark_url");

            // An image needs positive width and height plus at least one of url, dynamic_url or
            // dynamic_backup_url; for example, width 0 with a valid url gives null and the image
            // is dropped.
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

    private String[] parseStringArray(JSONArray jsonArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 64220);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] stringArray = null;
        // Null for a null or empty array; otherwise the result has the same length and index order
        // as the JSON array.
        if (jsonArray != null && jsonArray.length() > 0) {
            stringArray = new String[jsonArray.length()];
            String item;
            for (int j = 0; j < jsonArray.length(); j++) {
                item = getString(jsonArray, j);
                stringArray[j] = item;
            }
        }
        return stringArray;
    }
}
