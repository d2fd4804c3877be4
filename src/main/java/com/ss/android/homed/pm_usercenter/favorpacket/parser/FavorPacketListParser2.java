/*
 * Turns a favorites-folder list response into a FavorPacketList. The top level supplies paging
 * values, share info, a list detail and a button, and each element of the "list" array becomes one
 * FavorPacket added to the result. parseData delegates to parseList, which delegates to buildList;
 * the other builders are helpers that each turn one nested JSON object into a bean and return null
 * when that object is absent. Field reads go through the getter helpers of ResponseParser. Every
 * method except parseData first lets a PatchProxy hotfix redirect return its own result in place
 * of the body.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorButton;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavoritesListDetail;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.evsaria.android.utils.image.ImageUrlHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能简述:收藏夹列表数据解析
 * 功能详细描述:收藏夹列表数据解析
 */
public class FavorPacketListParser2 extends ResponseParser {
    /**
     * Hotfix redirect handle passed to every PatchProxy.proxy call in this parser.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        // Entry point for the response framework; the result is a FavorPacketList, or null for a
        // null input.
        return parseList(jsonObject);
    }

    public FavorPacketList parseList(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54420);
        if (proxy.isSupported) {
            return (FavorPacketList) proxy.result;
        }
        return buildList(jsonObject);
    }

    private FavorPacketList buildList(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54419);
        if (proxy.isSupported) {
            return (FavorPacketList) proxy.result;
        }
        // A null response yields null rather than an empty list, so callers must check for it.
        if (jsonObject == null) {
            return null;
        }
        FavorPacketList favorPacketList;
        // All top-level values are read before the list is built; nested objects that are absent
        // leave shareInfo, listDetail or favorButton null on the result.
        int totalNumber = getInt(jsonObject, "total_number");
        boolean hasMore = getBoolean(jsonObject, "has_more");
        String offset = getString(jsonObject, "offset");
        JSONArray jsonArray = getJsonArray(jsonObject, "list");
        ShareInfo shareInfo = buildShareInfo(getJsonObject(jsonObject, "share_info"));
        FavoritesListDetail listDetail = buildListDetail(getJsonObject(jsonObject, "favorites_list_detail"));
        FavorButton favorButton = buildButton(getJsonObject(jsonObject, "button"));
        {
            favorPacketList = new FavorPacketList();
            favorPacketList.setTotalNumber(totalNumber);
            favorPacketList.setHasMore(hasMore);
            favorPacketList.setOffset(offset);
            favorPacketList.setShareInfo(shareInfo);
            favorPacketList.setFavoritesListDetail(listDetail);
            favorPacketList.setFavorButton(favorButton);
            // An absent or empty list array still returns a list object with the paging fields set
            // and no elements.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FavorPacket collectFolderItem = buildPacket(getJsonObject(jsonArray, i));
                    // Entries that buildPacket rejects are skipped, so size() can be smaller than
                    // the array length and need not match totalNumber; for example, a
                    // three-element array with one nameless folder gives two items.
                    if (collectFolderItem != null) {
                        favorPacketList.add(collectFolderItem);
                    }
                }
            }
        }
        return favorPacketList;
    }

    private FavoritesListDetail buildListDetail(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54416);
        if (proxy.isSupported) {
            return (FavoritesListDetail) proxy.result;
        }
        // Returns null only when the detail object is absent; a present but empty object still
        // yields a detail bean.
        if (jsonObject == null) {
            return null;
        }
        String title = getString(jsonObject, "title");
        String description = getString(jsonObject, "description");
        String fromUserId = getString(jsonObject, "from_user_id");
        String toUserId = getString(jsonObject, "to_user_id");
        String fromUserAvatar = getString(jsonObject, "from_user_avatar");
        String toUserAvatar = getString(jsonObject, "to_user_avatar");
        boolean hasShared = getBoolean(jsonObject, "has_shared");
        FavoritesListDetail listDetail = new FavoritesListDetail();
        listDetail.setTitle(title);
        listDetail.setDescription(description);
        listDetail.setFromUserId(fromUserId);
        listDetail.setToUserId(toUserId);
        listDetail.setFromUserAvatar(fromUserAvatar);
        listDetail.setToUserAvatar(toUserAvatar);
        listDetail.setHasShared(hasShared);
        return listDetail;
    }

    private FavorButton buildButton(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54417);
        if (proxy.isSupported) {
            return (FavorButton) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // button_type is copied as a raw int, and its meaning is left to the consumer.
        String buttonWord = getString(jsonObject, "button_word");
        String buttonDesc = getString(jsonObject, "button_desc");
        String jumpUrl = getString(jsonObject, "jump_url");
        int buttonType = getInt(jsonObject, "button_type");
        FavorButton favorButton = new FavorButton();
        favorButton.setButtonWord(buttonWord);
        favorButton.setButtonDesc(buttonDesc);
        favorButton.setJumpUrl(jumpUrl);
        favorButton.setButtonType(buttonType);
        return favorButton;
    }


    private ShareInfo buildShareInfo(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54422);
        if (proxy.isSupported) {
            return (ShareInfo) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }
        ShareInfo shareInfo;
        String title = getString(jsonObject, "title");
        String description = getString(jsonObject, "description");
        // Unlike the other fields, the cover is not read as a string: the cover_image object is
        // handed to ImageUrlHelper.getDefaultUrl to produce the cover URL string.
        String cover = ImageUrlHelper.getDefaultUrl(getJsonObject(jsonObject, "cover_image"));
        String shareUrl = getString(jsonObject, "share_url");
        String subTitle = getString(jsonObject, "sub_title");
        String originImg = getString(jsonObject, "origin_image");
        // The numeric type field is stored as the share mould.
        int type = getInt(jsonObject,"type");
        String miniprogramPath = getString(jsonObject, "miniprogram_path");
        {
            shareInfo = new ShareInfo();
            shareInfo.setTitle(title);
            shareInfo.setDescription(description);
            shareInfo.setCoverImage(cover);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setSubTitle(subTitle);
            shareInfo.setOriginalImage(originImg);
            shareInfo.setShareMould(type);
            shareInfo.setMiniProgramPath(miniprogramPath);
        }
        return shareInfo;
    }

    private FavorPacket buildPacket(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54415);
        if (proxy.isSupported) {
            return (FavorPacket) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // All fields, including the cover image, are read before validation; the entry is dropped
        // afterwards if id or name is empty.
        String favoritesId = getString(jsonObject, "favorites_id");
        String name = getString(jsonObject, "name");
        int contentCount = getInt(jsonObject, "content_count");
        String fromUserAvatar = getString(jsonObject, "from_user_avatar");
        String favorPacketType = getString(jsonObject, "favorites_content_type");
        boolean hasNew = getBoolean(jsonObject, "has_new");
        // can_rename is read with an explicit true argument, unlike has_new, which uses the
        // two-argument form.
        boolean canRename = getBoolean(jsonObject, "can_rename", true);
        Image image = buildImage(getJsonObject(jsonObject, "cover_image"));
        FavorPacket favorPackets;
        // TextUtils.isEmpty treats both null and an empty string as missing, so a folder needs a
        // non-empty favorites_id and name to appear in the list.
        if (TextUtils.isEmpty(favoritesId) || TextUtils.isEmpty(name)) {
            return null;
        }
        {
            favorPackets = new FavorPacket();
            favorPackets.setFromUserAvatar(fromUserAvatar);
            favorPackets.setHasNew(hasNew);
            favorPackets.setName(name);
            favorPackets.setFavoriteId(favoritesId);
            favorPackets.setContentCount(contentCount);
            favorPackets.setFavorPacketType(favorPacketType);
            favorPackets.setImage(image);
            favorPackets.setCanRename(canRename);
        }
        return favorPackets;
    }

    private Image buildImage(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 54418);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        if (jsonObject == null) {
            return null;
        }
        String url = getString(jsonObject, "url");
        String uri = getString(jsonObject, "uri");
        int width = getInt(jsonObject, "width");
        int height = getInt(jsonObject, "height");
        // url_list is read as a single string and stored unchanged, not split into entries.
        String urlList = getString(jsonObject, "url_list");
        String[] hosts = parseStrings(getJsonArray(jsonObject, "hosts"));
        String dynamic_url = getString(jsonObject, "dynamic_url");
        String dynamic_backup_url = getString(jsonObject, "dynamic_backup_url");
        // watermark_url uses JSONObject.optString directly, so a missing key gives an empty string
        // rather than going through the parser helper.
        String watermark_url = jsonObject.optString("watermark_url");
        // The image is kept if any one of url, dynamic_url or dynamic_backup_url is non-empty; for
        // example, a JSON object with only dynamic_url still produces an Image, with url set to
        // whatever getString returned.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(dynamic_url) && TextUtils.isEmpty(dynamic_backup_url)) {
            return null;
        }
        Image image = new Image();
        image.setUrl(url);
        image.setUrlList(urlList);
        image.setUri(uri);
        image.setWidth(width);
        image.setHeight(height);
        image.setCdnHosts(hosts);
        image.setDynamicUrl(dynamic_url);
        image.setBackupDynamicUrl(dynamic_backup_url);
        image.setWatermarkUrl(watermark_url);
        return image;
    }

    private String[] parseStrings(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 54421);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // A null or empty array yields null, not an empty array, so setCdnHosts may receive null.
        String[] strArr = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            strArr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each slot is filled by position, so the result has exactly the array's length
                // and keeps its order.
                strArr[i] = getString(jsonArray, i);
            }
        }
        return strArr;
    }
}
