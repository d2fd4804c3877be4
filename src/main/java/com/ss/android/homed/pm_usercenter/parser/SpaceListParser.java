/*
 * Builds a SpaceList from a response: each entry of the list array becomes a UserBannerInfo, whose
 * cover comes from a nested cover_image object that also carries an array of CDN hosts. Parsing
 * flows from parseSpaceList to parseSpace to parseCoverImage to parseHosts. Each step returns null
 * for a null input, so a missing piece is dropped or left empty rather than failing. Every step
 * first offers the call to the patch proxy and returns that result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserBannerInfo;
import com.ss.android.homed.pu_feed_card.bean.Image;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpaceListParser extends ResponseParser {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject result) throws Exception {
        return parseSpaceList(result);
    }

    public SpaceList parseSpaceList(JSONObject result) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57423);
        if (proxyResult.isSupported) {
            return (SpaceList) proxyResult.result;
        }
        SpaceList spaceList = null;
        // A non-null response always gives a SpaceList, even when list is absent or empty. The
        // modify tip is set in either case.
        if (result != null) {
            spaceList = new SpaceList();
            JSONArray jsonArray = getJsonArray(result, "list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserBannerInfo space = parseSpace(getJsonObject(jsonArray, i));
                    // Null results from parseSpace are skipped, so the output can be shorter than
                    // the input array.
                    if (space != null) {
                        spaceList.add(space);
                    }
                }
            }
            String lastModifyTip = getString(result, "last_modify_tip");
            spaceList.setLastModifyTip(lastModifyTip);
        }
        return spaceList;
    }

    private UserBannerInfo parseSpace(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57424);
        if (proxyResult.isSupported) {
            return (UserBannerInfo) proxyResult.result;
        }
        UserBannerInfo spaceInfo = null;
        if (result != null) {
            // The space name becomes the title and the space id becomes the summary. A missing or
            // rejected cover leaves cover null; it does not drop the space.
            spaceInfo = new UserBannerInfo();
            String title = getString(result, "space_name");
            String summary = getString(result, "space_id");
            Image cover = parseCoverImage(getJsonObject(result, "cover_image"));
            spaceInfo.setTitle(title);
            spaceInfo.setSummary(summary);
            spaceInfo.setCover(cover);
        }
        return spaceInfo;
    }

    private Image parseCoverImage(JSONObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57425);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        Image image = null;
        if (result != null) {
            String url = getString(result, "url");
            String uri = getString(result, "uri");
            int width = getInt(result, "width");
            int height = getInt(result, "height");
            // url_list is read as a single string, not as an array.
            String urlList = getString(result, "url_list");
            JSONArray array = getJsonArray(result, "hosts");
            String[] cdnHosts = parseHosts(array);
            String dynamicUrl = getString(result, "dynamic_url");
            String backupDynamicUrl = getString(result, "dynamic_backup_url");
            // optString returns "" when watermark_url is absent.
            String watermarkUrl = result.optString("watermark_url");
            // An image is kept only if at least one of url, dynamic_url or dynamic_backup_url is
            // non-empty, so a cover with only uri gives null. Example: {"uri":"a","url":""} yields
            // null, while adding "dynamic_url":"d" yields an Image.
            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl)) {
                image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(cdnHosts);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }

    private String[] parseHosts(JSONArray result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 57426);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String[] hostArray = null;
        // A null or empty hosts array gives null rather than an empty array. Otherwise the result
        // has one slot per JSON element, in order.
        if (result != null && result.length() > 0) {
            hostArray = new String[result.length()];
            for (int i = 0; i < result.length(); i++) {
                String host = getString(result, i);
                hostArray[i] = host;
            }
        }
        return hostArray;
    }
}
