/*
 * Turns a keyword-recommendation JSON response into a SearchResult made of a text list, a cell
 * list and a request id. Parsing goes from parseData through buildRecommend into one list builder
 * per JSON array, then one item builder per element, and down to the images inside each cell. At
 * every level a null input gives a null output. An element without a non-empty keyword is dropped,
 * and so is an image without a usable address. A list that ends up empty is returned as null, so
 * consumers must null-check at every level. Each method first consults PatchProxy and returns its
 * result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_app_base.web.search.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.web.search.bean.CellBeanList;
import com.ss.android.homed.pm_app_base.web.search.bean.Image;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchResult;
import com.ss.android.homed.pm_app_base.web.search.bean.TextBeanList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeywordRecommendParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry point called through the ResponseParser base. It forwards to parseRecommend so that
     * the result is typed as a SearchResult.
     */
    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseRecommend(jsonObject);
    }

    public SearchResult parseRecommend(JSONObject json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42974);
        return (SearchResult) ((proxy.isSupported) ? proxy.result : buildRecommend(json));
    }

    /**
     * A null json yields null. Otherwise a SearchResult is always created, even when both lists
     * come back null and req_id is absent, so a non-null result does not mean there is any
     * content.
     */
    private SearchResult buildRecommend(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42977);
        if (proxy.isSupported) {
            return (SearchResult) proxy.result;
        }
        SearchResult result = null;
        if (json != null) {
            result = new SearchResult();

            TextBeanList textBeanList = parseTextList(json);
            CellBeanList cellBeanList = parseCellList(json);
            String reqId = getString(json, "req_id");

            result.setTextList(textBeanList);
            result.setCellList(cellBeanList);
            result.setReqId(reqId);
        }
        return result;
    }

    /**
     * Reads text_list, parses each element with parseTextItem and keeps the non-null beans in
     * order. For example, three elements whose keywords are "sofa", empty and "lamp" give a
     * two-item list. If the array is missing or empty, or no element survives, null is returned.
     */
    private TextBeanList parseTextList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42980);
        if (proxy.isSupported) {
            return (TextBeanList) proxy.result;
        }
        TextBeanList list = null;
        if (json != null) {
            TextBeanList tmpList = new TextBeanList();
            JSONArray array = getJsonArray(json, "text_list");
            if (array != null && array.length() > 0) {
                for (int i = 0;i < array.length();i++) {
                    JSONObject object = getJsonObject(array, i);
                    TextBeanList.TextBean textBean = parseTextItem(object);
                    if (textBean != null) {
                        tmpList.add(textBean);
                    }
                }
            }
            if (!tmpList.isEmpty()) {
                list = tmpList;
            }
        }
        return list;
    }

    /**
     * Builds a TextBean only when keyword is non-empty. The other fields are copied as read, so a
     * bean can have an empty jump URL, style or icon.
     */
    private TextBeanList.TextBean parseTextItem(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42975);
        if (proxy.isSupported) {
            return (TextBeanList.TextBean) proxy.result;
        }
        TextBeanList.TextBean textBean = null;
        if (json != null) {
            String keyword = getString(json, "keyword");
            String searchCount = getString(json, "search_count");
            String jumpUrl = getString(json, "jump_url");
            String style = getString(json, "style");
            String wordId = getString(json, "word_id");
            String kgId = getString(json, "kg_id");
            String icon = getString(json, "icon");
            int subRank = getInt(json, "sub_rank");

            if (!TextUtils.isEmpty(keyword)) {
                textBean = new TextBeanList.TextBean();
                // The word_id value is stored through setWord.
                textBean.setWord(wordId);
                textBean.setKeyword(keyword);
                textBean.setJumpUrl(jumpUrl);
                textBean.setSearchCount(searchCount);
                textBean.setStyle(style);
                textBean.setKgId(kgId);
                textBean.setIcon(icon);
                textBean.setSubRank(subRank);
            }
        }
        return textBean;
    }

    /**
     * Same shape as parseTextList, but over cell_list, with parseCellItem for each element. It
     * returns null when nothing survives.
     */
    private CellBeanList parseCellList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42979);
        if (proxy.isSupported) {
            return (CellBeanList) proxy.result;
        }
        CellBeanList list = null;
        if (json != null) {
            CellBeanList tmpList = new CellBeanList();
            JSONArray array = getJsonArray(json, "cell_list");
            if (array != null && array.length() > 0) {
                for (int i = 0;i < array.length();i++) {
                    JSONObject object = getJsonObject(array, i);
                    CellBeanList.CellBean cellBean = parseCellItem(object);
                    if (cellBean != null) {
                        tmpList.add(cellBean);
                    }
                }
            }
            if (!tmpList.isEmpty()) {
                list = tmpList;
            }
        }
        return list;
    }

    /**
     * Requires a non-empty keyword, as parseTextItem does, and also parses image_list. The JSON
     * keys map to differently named bean fields: keyword becomes name, jump_url becomes link,
     * show_text becomes caption, style becomes type and sub_rank becomes position.
     */
    private CellBeanList.CellBean parseCellItem(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42973);
        if (proxy.isSupported) {
            return (CellBeanList.CellBean) proxy.result;
        }
        CellBeanList.CellBean cellBean = null;
        if (json != null) {
            String keyword = getString(json, "keyword");
            String searchCount = getString(json, "search_count");
            String showText = getString(json, "show_text");
            String jumpUrl = getString(json, "jump_url");
            String style = getString(json, "style");
            String wordId = getString(json, "word_id");
            String kgId = getString(json, "kg_id");
            // Parsed before the keyword check, so image parsing also runs for elements that are
            // then discarded. The list is null when no image qualifies.
            ArrayList<Image> imageList = parseImageList(json);
            int subRank = getInt(json, "sub_rank");

            if (!TextUtils.isEmpty(keyword)) {
                cellBean = new CellBeanList.CellBean();
                cellBean.setKgId(kgId);
                cellBean.setName(keyword);
                cellBean.setWordId(wordId);
                cellBean.setLink(jumpUrl);
                cellBean.setCaption(showText);
                cellBean.setSearchCount(searchCount);
                cellBean.setType(style);
                cellBean.setImages(imageList);
                cellBean.setPosition(subRank);
            }
        }
        return cellBean;
    }

    /**
     * Collects images from image_list through parseImage and skips rejected entries. It returns
     * null rather than an empty list.
     */
    private ArrayList<Image> parseImageList(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42976);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<Image> images = null;
        if (json != null) {
            ArrayList<Image> tmpList = new ArrayList<>();
            JSONArray array = getJsonArray(json, "image_list");
            if (array != null && array.length() > 0) {
                for (int i = 0;i < array.length();i++) {
                    JSONObject object = getJsonObject(array, i);
                    Image image = parseImage(object);
                    if (image != null) {
                        tmpList.add(image);
                    }
                }
            }
            if (!tmpList.isEmpty()) {
                images = tmpList;
            }
        }
        return images;
    }

    private Image parseImage(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 42978);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            String dynamicUrl = getString(json, "dynamic_url");
            String backupUrl = getString(json, "dynamic_backup_url");
            // Read with JSONObject.optString directly instead of the getString helper, so a
            // missing watermark_url yields an empty string.
            String watermark = json.optString("watermark_url");
            int height = getInt(json, "height");
            int width = getInt(json, "width");
            // An image needs a non-empty uri and at least one of url, dynamic_url or
            // dynamic_backup_url. For example, uri "a" with an empty url and dynamic_url "b"
            // passes, while an empty uri is dropped even if all three addresses are set.
            if (!TextUtils.isEmpty(uri) && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupUrl))) {
                image = new Image();
                image.setUri(uri);
                image.setUrl(url);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupUrl);
                image.setWatermarkUrl(watermark);
                image.setHeight(height);
                image.setWidth(width);
            }
        }
        return image;
    }
}
