/*
 * Parses a space list response in which each space also carries a cover image. Each object in
 * "list" becomes a UserBannerInfo with the name as its title, the id as its summary and a cover
 * parsed from "cover_image". The list flow and the PatchProxy gating match the plain space list
 * parser. Cover parsing reuses the image and host-array logic of the article feed parser but with
 * a looser acceptance check.
 */
package com.ss.android.homed.pm_usercenter.space.parser;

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

public class SpaceListWithCoverParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseSpaceList(jsonObject);
    }


    public SpaceList parseSpaceList(JSONObject jsonObject) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64224);
        if (result.isSupported) {
            return (SpaceList) result.result;
        }
        SpaceList spaceList = null;
        if (jsonObject != null) {
            JSONArray jsonArray = getJsonArray(jsonObject, "list");

            // A missing or empty "list" gives null, so callers must handle a null SpaceList as
            // well as an empty one.
            if (jsonArray != null && jsonArray.length() > 0) {
                spaceList = new SpaceList();
                JSONObject itemJson;
                UserBannerInfo space;
                for (int i = 0; i < jsonArray.length(); i++) {
                    itemJson = getJsonObject(jsonArray, i);
                    space = parseSpace(itemJson);
                    if (space != null) {
                        spaceList.add(space);
                    }
                }
            }
        }
        return spaceList;
    }




    /**
     * Always returns an entry for a non-null object; a missing or rejected cover only leaves the
     * cover null.
     */
    private UserBannerInfo parseSpace(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64225);
        if (result.isSupported) {
            return (UserBannerInfo) result.result;
        }
        UserBannerInfo associate = null;
        if (jsonObject != null) {
            associate = new UserBannerInfo();
            String name = getString(jsonObject, "space_name");
            String id = getString(jsonObject, "space_id");
            // May be absent; parseImage treats a null object as no cover.
            JSONObject coverJson = getJsonObject(jsonObject, "cover_image");
            Image cover = parseImage(coverJson);

            associate.setTitle(name);
            associate.setSummary(id);
            associate.setCover(cover);
        }
        return associate;
    }

    private Image parseImage(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 64226);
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
            String watermarkUrl = jsonObject.optString("watermark_url");

            // Unlike the article feed parser, width and height are not checked, so a cover with
            // width 0 and a non-empty url is still kept with width 0.
            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl)) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 64227);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] stringArray = null;
        // Null for a null or empty array; otherwise one slot per JSON element, in the same order.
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
