/*
 * Wraps the favorites endpoints in static methods that each build a NetworkRequest through
 * ApiFactory, attach only the non-empty arguments under fixed keys, and run the request with a
 * parser and the caller's callback. The methods share no state and can be called in any order.
 * Most are single requests. The exception is toggleFavorInPacket, which routes to either the add
 * or the remove request. The two paged list queries treat offset "0" as a first page and append an
 * id to the request path.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.api;

import android.text.TextUtils;

import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorContent;
import com.ss.android.homed.pm_usercenter.favorpacket.parser.FavorPacketListParser;
import com.ss.android.homed.pm_usercenter.favorpacket.parser.FavorPacketListParser2;
import com.ss.android.homed.pm_usercenter.favorpacket.parser.FavorPacketParser;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.parser.EmptyParser;

public class FavorPacketApi {

    /**
     * 获取用户的收藏列表
     *
     * @param offset       如果是加载第一页，这里为0
     * @param count        每页数目
     */
    public static void queryFavorPacketList(String offset, String count, String showListType,
                                            ResultCallback<FavorPacketList> callback) {

        // Each optional argument is added only when non-empty, so a null and an empty string both
        // leave that key out of the request.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/list/v2/");
        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }

        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (!TextUtils.isEmpty(showListType)) {
            request.addHeader("show_list_type", showListType);
        }

        // First page only: offset "0" switches the path to the same endpoint with the current user
        // id string appended. For example, a user id of 123 gives .../list/v2/123. Any other
        // offset keeps the bare path plus the offset key.
        if (TextUtils.equals("0", offset)) {
            request.setUrl("/homed/api/web/favorites/list/v2/" + UserCenterManager.getInstance().getUserIdString());
            request.reset();
        }

        // List results are marked non-cacheable, while the add and remove requests below set
        // cacheable to true.
        request.setCacheable(false);

        request.copy();
        // FavorPacketListParser2 turns the reply into a FavorPacketList, whose size the presenter
        // reads to choose a save path.
        request.execute(new FavorPacketListParser2(), callback);
    }

    /**
     * 创建一个收藏夹
     *
     * @param name        收藏夹名字
     * @param groupId     内容的id
     * @param imageUri    图片id
     * @param contentType 内容的类型
     */
    public static void createFavorPacket(String name, String groupId, String imageUri, String contentType, ResultCallback<FavorPacketListEntry> callback) {

        // Creates a packet, optionally seeded with one item (group_id, image_uri) and its type
        // under feed_type. The reply is parsed into a single FavorPacketListEntry.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/create/v1/");
        if (!TextUtils.isEmpty(name)) {
            request.addHeader("name", name);
        }

        if (!TextUtils.isEmpty(groupId)) {
            request.addHeader("group_id", groupId);
        }

        if (!TextUtils.isEmpty(imageUri)) {
            request.addHeader("image_uri", imageUri);
        }

        if (!TextUtils.isEmpty(contentType)) {
            request.addHeader("feed_type", contentType);
        }

        request.build();
        request.execute(new FavorPacketListParser(), callback);
    }

    /**
     * 将内容加入已存在的其中某个组内
     *
     * @param favoritesId 收藏夹的ID
     * @param groupId     内容id
     * @param imageId     图片id
     * @param contentType 类型
     * @param actionType  行为动作...可为空
     */
    public static void addFavorToPacket(String favoritesId, String groupId, String imageId, String contentType, String actionType, ResultCallback<Void> callback) {
        // favoritesId may be empty, and then no favorites_id key is sent. actionType goes out as
        // favorite_type, and toggleFavorInPacket always passes "0" for it.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/user/favor/v1/");

        if (!TextUtils.isEmpty(groupId)) {
            request.addHeader("group_id", groupId);
        }

        if (!TextUtils.isEmpty(imageId)) {
            request.addHeader("image_uri", imageId);
        }

        if (!TextUtils.isEmpty(favoritesId)) {
            request.addHeader("favorites_id", favoritesId);
        }

        if (!TextUtils.isEmpty(contentType)) {
            request.addHeader("feed_type", contentType);
        }

        if (!TextUtils.isEmpty(actionType)) {
            request.addHeader("favorite_type", actionType);
        }

        request.build();
        request.setCacheable(true);
        // The callback is typed Void, so only success or failure reaches the caller.
        request.execute(new EmptyParser(), callback);
    }

    /**
     * 编辑收藏夹名字
     *
     * @param favoriteId 收藏夹id
     * @param name       编辑后的名字
     */
    public static void updateFavorPacket(String favoriteId, String name, ResultCallback<Void> callback) {
        // If favoriteId or name is empty, that key is omitted but the request is still sent.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/update/v1/");

        if (!TextUtils.isEmpty(favoriteId)) {
            request.addHeader("favorites_id", favoriteId);
        }

        if (!TextUtils.isEmpty(name)) {
            request.addHeader("name", name);
        }

        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * 删除收藏夹
     *
     * @param favoriteId 收藏夹id
     */
    public static void deleteFavorPacket(String favoriteId, ResultCallback<Void> callback) {
        // Sent even when favoriteId is empty, in which case the request has no favorites_id key at
        // all.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/delete/v1/");

        if (!TextUtils.isEmpty(favoriteId)) {
            request.addHeader("favorites_id", favoriteId);
        }

        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * 取消分享
     */
    public static void cancelShare(ResultCallback<Void> callback) {
        // Carries no keys of its own, only the path.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/share/cancel/v1/");
        request.build();
        request.execute(new EmptyParser(), callback);
    }

    /**
     * 收藏夹支持分页的查询
     *
     * @param favoritesId 收藏夹id
     */
    public static void queryFavorContents(String offset, String count, String favoritesId,
                                          ResultCallback<FavorContent> callback) {

        // Pages through the items of one packet. favorites_id is always sent as a key and, on the
        // first page, also appended to the path. For example, offset "0" with id 42 gives
        // .../content/list/v1/42.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/favorites/content/list/v1/");
        if (!TextUtils.isEmpty(favoritesId)) {
            request.addHeader("favorites_id", favoritesId);
        }

        if (!TextUtils.isEmpty(offset)) {
            request.addHeader("offset", offset);
        }

        if (!TextUtils.isEmpty(count)) {
            request.addHeader("count", count);
        }

        if (TextUtils.equals("0", offset)) {
            request.setUrl("/homed/api/web/favorites/content/list/v1/" + favoritesId);
            request.reset();
        }

        request.copy();
        // FavorPacketParser maps the page into a FavorContent for the callback.
        request.execute(new FavorPacketParser(), callback);
    }

    /**
     * Sends a bare login notification with no keys and caching disabled; the reply carries no
     * data.
     */
    public static void notifyLogin(final EmptyResultCallback<Void> emptyResultCallback){
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/login/notify/v1/");
        request.setCacheable(false);
        request.build();
        request.execute(new EmptyParser(), emptyResultCallback);
    }

    /**
     * 收藏或取消收藏
     * @param collect   true -- 选中
     */
    public static void toggleFavorInPacket(boolean collect, String favoritesId, String groupId, String imageUri, String feedType, ResultCallback<Void> callback) {
        // Adding keeps favoritesId and passes actionType "0". Removing drops favoritesId and
        // feedType because the unfavor request takes only group_id and image_uri.
        if (collect) {
            addFavorToPacket(favoritesId, groupId, imageUri, feedType, "0", callback);
        } else {
            removeFavorFromPacket(groupId, imageUri, callback);
        }
    }

    /**
     * 取消收藏
     * @param groupId   内容id
     * @param imageId   图片id
     * @param callback  回调
     */
    public static void removeFavorFromPacket(String groupId, String imageId, ResultCallback<Void> callback) {
        // Removal is keyed only by group_id and image_uri, so no packet is named.
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/user/unfavor/v1/");

        if (!TextUtils.isEmpty(groupId)) {
            request.addHeader("group_id", groupId);
        }

        if (!TextUtils.isEmpty(imageId)) {
            request.addHeader("image_uri", imageId);
        }

        request.build();
        request.setCacheable(true);
        request.execute(new EmptyParser(), callback);
    }
}
