/*
 * Turns the JSON of a case-detail response into a DetailItem. parseData hands the object to
 * parseDetail, which builds the item from top-level fields, then fills share data via
 * parseShareInfo, the subtitle via parseHouseDescription and the call-to-action via parseButton.
 * Fields are copied into the item only when share_info parses, so a response lacking it yields an
 * item with defaults rather than null. Each method first asks PatchProxy and returns its result in
 * place of the body when isSupported.
 */
package com.ss.android.homed.pm_app_base.web.kujiale.detail.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_app_base.web.ShareModel;
import com.ss.android.homed.pm_app_base.web.kujiale.button.ButtonBean;
import com.ss.android.homed.pm_app_base.web.kujiale.button.DetailItem;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class DetailParser extends ResponseParser {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object parseData(JSONObject json) throws Exception {
        return parseDetail(json);
    }

    public DetailItem parseDetail(JSONObject json) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 42755);
        // Returns the patched result when supported, else delegates to buildDetailItem; null input
        // therefore returns null.
        return patchProxyResult.isSupported ? (DetailItem) patchProxyResult.result : buildDetailItem(json);
    }

    private DetailItem buildDetailItem(JSONObject json) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 42753);
        if (patchProxyResult.isSupported) {
            return (DetailItem) patchProxyResult.result;
        }
        // Stays null only when json is null; any other input returns an item, filled or not.
        DetailItem detailItem = null;
        if (json != null) {
            DetailItem newItem = new DetailItem();
            String abstractText = getString(json, "abstract");
            // A missing or empty abstract becomes an empty string, which parseShareInfo uses when
            // share_info has no description.
            ShareModel shareModel = parseShareInfo(json.optJSONObject("share_info"), TextUtils.isEmpty(abstractText) ? "" : abstractText);
            String groupId = getString(json, "group_id");
            String displayUrl = getString(json, "display_url");
            String houseDescription = parseHouseDescription(json);
            // Example: house type A, empty area and style B give "A B", so the subtitle reads
            // "直达案例 | A B"; with all three empty it is the prefix alone.
            if (!TextUtils.isEmpty(houseDescription)) {
                houseDescription = "直达案例 | " + houseDescription;
            } else {
                houseDescription = "直达案例";
            }
            int favorCount = getInt(json, "favor_count");
            // Missing user_favor falls back to 0, so false; 1 or any other nonzero value means
            // favored.
            boolean favored = getInt(json, "user_favor", 0) != 0;
            int companyId = getInt(json, "company_id");
            ButtonBean button = parseButton(getJsonObject(json, "button"));
            // Only an exact match of space with the whole-house literal sets wholeHouse; other
            // values or a missing key give false.
            boolean wholeHouse = TextUtils.equals(getString(json, "space"), "全屋");
            JSONObject userInfo = getJsonObject(json, "user_info");
            String avatarUrl = getString(userInfo, "avatar_url");
            String vipIconUrl = getString(userInfo, "v_url_small");
            String userId = getString(userInfo, "user_id");
            // Every setter sits inside this check: without share_info, the subtitle, counts, user
            // and button values computed above are discarded.
            if (shareModel != null) {
                shareModel.setShareEnabled(true);
                newItem.setShareInfo(shareModel);
                newItem.setDisplayUrl(displayUrl);
                newItem.setSubtitle(houseDescription);
                newItem.setGroupId(groupId);
                newItem.setFavored(favored);
                newItem.setFavorCount(favorCount);
                newItem.setAvatarUrl(avatarUrl);
                newItem.setVipIconUrl(vipIconUrl);
                newItem.setUserId(userId);
                newItem.setCompanyId(companyId);
                newItem.setButton(button);
                newItem.setWholeHouse(wholeHouse);
            }
            detailItem = newItem;
        }
        return detailItem;
    }

    private ShareModel parseShareInfo(JSONObject json, String fallbackDescription) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json, fallbackDescription}, this, quickRedirect, false, 42752);
        if (patchProxyResult.isSupported) {
            return (ShareModel) patchProxyResult.result;
        }
        ShareModel shareModel = null;
        if (json != null) {
            String shareUrl = getString(json, "share_url");
            String originImage = getString(json, "origin_image");
            String title = getString(json, "title");
            String description = getString(json, "description");
            String coverImage = ImageUrlHelper.getDefaultUrl(getJsonObject(json, "cover_image"));
            String miniProgramPath = getString(json, "miniprogram_path");
            shareModel = new ShareModel();
            shareModel.setShareUrl(shareUrl);
            shareModel.setOriginalImage(originImage);
            shareModel.setTitle(title);
            // An empty or missing description falls back to the abstract passed in, e.g. no
            // description and abstract X gives X.
            if (TextUtils.isEmpty(description)) {
                description = fallbackDescription;
            }
            shareModel.setDescription(description);
            // With no usable cover_image URL the origin image is used as the cover instead.
            if (TextUtils.isEmpty(coverImage)) {
                coverImage = originImage;
            }
            shareModel.setCoverImage(coverImage);
            shareModel.setMiniProgramPath(miniProgramPath);
        }
        return shareModel;
    }

    private ButtonBean parseButton(JSONObject json) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 42756);
        if (patchProxyResult.isSupported) {
            return (ButtonBean) patchProxyResult.result;
        }
        ButtonBean buttonBean = null;
        // A response with no button object yields null, and the item's button stays null.
        if (json != null) {
            int buttonType = getInt(json, "button_type");
            buttonBean = new ButtonBean(buttonType, getString(json, "button_word"), getString(json, "jump_url"));
        }
        return buttonBean;
    }

    private String parseHouseDescription(JSONObject json) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, quickRedirect, false, 42754);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The order added here fixes the subtitle order: house type, area, then style.
        ArrayList parts = new ArrayList();
        parts.add(getString(json, "house_type"));
        parts.add(getString(json, "area"));
        parts.add(getString(json, "house_style"));
        StringBuilder sb = new StringBuilder();
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            // Empty or missing parts are skipped, so no double spaces appear; trim then drops the
            // space after the last part.
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
                sb.append(" ");
            }
        }
        return sb.toString().trim();
    }
}
