/*
 * Parses a JSON page of pictures into an ImageList. parseImageList sets offset, has_more, total
 * and total_number on the list, then turns each element of "images" into an Image through
 * parseImage. The favorMode flag, fixed in the constructor, decides whether every image is marked
 * as favored or whether the flag is read from user_favor. Images with none of the three URL fields
 * are dropped. Each method opens with the same PatchProxy guard, which returns a supported patch
 * result instead of running the body.
 */
package com.ss.android.homed.pm_usercenter.favorite.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * When true, parseImage marks every image as favored without reading user_favor;
     * FavoriteRequests builds this parser with true for the favorites list.
     */
    private boolean favorMode = false;

    @Override
    public Object parseData(JSONObject rootData) throws Exception {
        return parseImageListPage(rootData);
    }

    public ImageListParser(boolean favorMode) {
        this.favorMode = favorMode;
    }

    /**
     * Public entry that parseData delegates to; it only forwards to parseImageList after the
     * PatchProxy guard.
     */
    public ImageList parseImageListPage(JSONObject rootData) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54057);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        return parseImageList(rootData);
    }

    private ImageList parseImageList(JSONObject rootData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54056);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        // A null root gives null. A missing or empty "images" array still yields a list with only
        // its paging fields set.
        if (rootData != null) {
            ImageList imageList = new ImageList();
            // The offset is kept as a string cursor, and total and total_number are stored
            // separately, as setTotal and setTotalNum.
            String offset = getString(rootData, "offset");
            boolean hasMore = getBoolean(rootData, "has_more");
            int total = getInt(rootData, "total");
            int totalNumber = getInt(rootData, "total_number");
            imageList.setOffset(offset);
            imageList.setHasMore(hasMore);
            imageList.setTotal(total);
            imageList.setTotalNum(totalNumber);
            JSONArray imagesArray = getJsonArray(rootData, "images");
            if (imagesArray != null && imagesArray.length() > 0) {
                for (int index = 0; index < imagesArray.length(); index++) {
                    JSONObject jsonObject = getJsonObject(imagesArray, index);
                    Image image = parseImage(jsonObject);
                    // Rejected images are skipped; for example, 4 entries where one has no URL
                    // give 3 images.
                    if (null != image) {
                        imageList.add(image);
                    }
                }
            }
            return imageList;
        }
        return null;
    }

    private Image parseImage(JSONObject rootData) {
        boolean userFavor;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootData}, this, patchRedirect, false, 54058);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        if (rootData != null) {
            String sourceId = getString(rootData, "source_id");
            String type = getString(rootData, "source_type");
            if (this.favorMode) {
                userFavor = true;
            } else {
                userFavor = getBoolean(rootData, "user_favor");
            }
            String url = getString(rootData, "url");
            String uri = getString(rootData, "uri");
            int width = getInt(rootData, "width");
            int height = getInt(rootData, "height");
            String urlList = getString(rootData, "url_list");
            String[] hosts = parseStringArray(getJsonArray(rootData, "hosts"));
            String sourceName = getString(rootData, "source_name");
            // source_protect sets the watermark-open flag, while source_name becomes the watermark
            // text.
            boolean waterMarkOpen = getBoolean(rootData, "source_protect");
            String content = getString(rootData, "content");
            String sourceJumpTip = getString(rootData, "source_jump_tip");
            String dynamicUrl = getString(rootData, "dynamic_url");
            String dynamicBackupUrl = getString(rootData, "dynamic_backup_url");
            String watermarkUrlList = rootData.optString("watermark_url");
            // Width and height are not checked here, so an image with width 0 is kept as long as
            // one of the three URLs is non-empty.
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(dynamicUrl) && TextUtils.isEmpty(dynamicBackupUrl)) {
                return null;
            }
            Image image = new Image();
            image.setId(sourceId);
            image.setType(type);
            image.setUserFavor(userFavor);
            image.setUrl(url);
            image.setUrlList(urlList);
            image.setUri(uri);
            image.setWidth(width);
            image.setHeight(height);
            image.setCdnHosts(hosts);
            image.setWaterMark(sourceName);
            image.setWaterMarkOpen(waterMarkOpen);
            image.setContent(content);
            image.setSourceJumpTip(sourceJumpTip);
            image.setDynamicUrl(dynamicUrl);
            image.setBackupDynamicUrl(dynamicBackupUrl);
            image.setWatermarkUrl(watermarkUrlList);
            return image;
        }
        return null;
    }

    /**
     * Null or empty input gives null; otherwise each slot holds getString for the matching index.
     */
    private String[] parseStringArray(JSONArray array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, patchRedirect, false, 54059);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (array == null || array.length() <= 0) {
            return null;
        }
        String[] strings = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            strings[i] = getString(array, i);
        }
        return strings;
    }
}
