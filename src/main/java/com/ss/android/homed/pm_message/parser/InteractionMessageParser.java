package com.ss.android.homed.pm_message.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_message.bean.CardDetail;
import com.ss.android.homed.pm_message.bean.InteractionMessageList;
import com.ss.android.homed.pm_message.bean.MessageConfig;
import com.ss.android.homed.pm_message.bean.MessageItem;
import com.ss.android.homed.pm_message.bean.ShareInfo2;
import com.ss.android.homed.pm_message.bean.UserProfile;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.image.ImageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the interaction list response into an InteractionMessageList of MessageItem entries.
 */
public class InteractionMessageParser extends ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseInteractionList(data);
    }

    public InteractionMessageList parseInteractionList(JSONObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48821);
        if (proxy.isSupported) {
            return (InteractionMessageList) proxy.result;
        }
        return parseInteractionResponse(data);
    }

    /**
     * Returns null only when data is null; otherwise a list, possibly empty, carrying the title
     * and has_more flag.
     */
    private InteractionMessageList parseInteractionResponse(JSONObject data) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48818);
        if (proxy.isSupported) {
            return (InteractionMessageList) proxy.result;
        }
        InteractionMessageList interactionList = null;
        if (data != null) {
            String title = getString(data, "interaction_title");
            JSONArray array = getJsonArray(data, "interaction_message_list");
            interactionList = parseInteractionItems(array);
            boolean hasMore = getBoolean(data, "has_more");
            // Always true here, because parseInteractionItems never returns null unless a patch
            // replaces it.
            if (interactionList != null) {
                interactionList.setTitle(title);
                interactionList.setHasMore(hasMore);
            }
        }
        return interactionList;
    }

    /**
     * A missing or empty array gives an empty list, not null; null entries are skipped.
     */
    private InteractionMessageList parseInteractionItems(JSONArray array) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 48815);
        if (proxy.isSupported) {
            return (InteractionMessageList) proxy.result;
        }
        InteractionMessageList messages = new InteractionMessageList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                MessageItem item = parseInteractionItem(getJsonObject(array, i));
                if (item != null) {
                    messages.add(item);
                }
            }
        }

        return messages;
    }

    /**
     * Any sub-object that is absent leaves the matching field null rather than failing the whole
     * item.
     */
    private MessageItem parseInteractionItem(JSONObject data) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48813);
        if (proxy.isSupported) {
            return (MessageItem) proxy.result;
        }
        MessageItem item = null;
        if (data != null) {
            item = new MessageItem();
            long messageId = this.getLong(data, "message_id");
            String title = this.getString(data, "title");
            int cardType = this.getInt(data, "card_type");
            int readStatus = this.getInt(data, "read_status");
            String showTime = this.getString(data, "show_time");
            String description = this.getString(data, "description");

            JSONObject jsonGroupInfo = getJsonObject(data, "to_group");
            CardDetail cardDetail = parseGroupInfo(jsonGroupInfo);

            JSONObject jsonReplyComment = getJsonObject(data, "to_comment");
            UserProfile userProfile = parseReplyComment(jsonReplyComment);

            JSONObject jsonMediaInfo = getJsonObject(data, "interaction_media_info");
            ShareInfo2 shareInfo = parseMediaInfo(jsonMediaInfo);

            JSONObject jsonComment = getJsonObject(data, "interaction_comment");
            MessageConfig messageConfig = parseComment(jsonComment);

            item.setMessageId(messageId);
            item.setTitle(title);
            item.setCardType(cardType);
            item.setReadStatus(readStatus);
            item.setShowTime(showTime);
            item.setDescription(description);
            item.setDetail(cardDetail);
            item.setToComment(userProfile);
            // hasComment follows only whether interaction_comment was present, not whether it has
            // text.
            item.setHasComment(messageConfig != null);
            item.setMediaInfo(shareInfo);
            item.setComment(messageConfig);

        }
        return item;
    }


    /**
     * Maps interaction_comment into MessageConfig, or returns null when it is absent.
     */
    private MessageConfig parseComment(JSONObject jsonComment) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonComment}, this, changeQuickRedirect, false, 48822);
        if (proxy.isSupported) {
            return (MessageConfig) proxy.result;
        }
        MessageConfig config = null;
        if (jsonComment != null) {
            String commentId = getString(jsonComment, "comment_id");
            String description = getString(jsonComment, "description");
            String id = getString(jsonComment, "id");
            String text = getString(jsonComment, "text");
            int type = getInt(jsonComment, "type");
            String userAuthInfo = getString(jsonComment, "user_auth_info");
            String userId = getString(jsonComment, "user_id");
            String userName = getString(jsonComment, "user_name");
            String userProfileImageUrl = getString(jsonComment, "user_profile_image_url");
            boolean userVerified = getBoolean(jsonComment, "user_verified");
            boolean isDelete = getBoolean(jsonComment, "is_delete");

            config = new MessageConfig();
            config.setCommentId(commentId);
            config.setDescription(description);
            config.setId(id);
            config.setText(text);
            config.setType(type);
            config.setUserAuthInfo(userAuthInfo);
            config.setUserId(userId);
            config.setUserName(userName);
            config.setUserProfileImageUrl(userProfileImageUrl);
            config.setUserVerified(userVerified);
            config.setDelete(isDelete);
        }
        return config;
    }

    /**
     * Maps interaction_media_info into ShareInfo2, or returns null when it is absent.
     */
    private ShareInfo2 parseMediaInfo(JSONObject jsonMediaInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonMediaInfo}, this, changeQuickRedirect, false, 48816);
        if (proxy.isSupported) {
            return (ShareInfo2) proxy.result;
        }
        ShareInfo2 info = null;
        if (jsonMediaInfo != null) {
            String avatarUrl = getString(jsonMediaInfo, "avatar_url");
            String vUrl = getString(jsonMediaInfo, "v_url");
            String vUrlSmall = getString(jsonMediaInfo, "v_url_small");
            // Both image infos use the URL as uri and as the only list entry, with size 0x0.
            ImageInfo iconImageInfo = buildImageInfo(avatarUrl, avatarUrl, 0, 0);
            ImageInfo vIconImageInfo = buildImageInfo(vUrlSmall, vUrlSmall, 0, 0);

            String description = getString(jsonMediaInfo, "description");
            boolean follow = getBoolean(jsonMediaInfo, "follow");
            int followerCount = getInt(jsonMediaInfo, "follower_count");
            String name = getString(jsonMediaInfo, "name");
            String schema = getString(jsonMediaInfo, "schema");
            String userId = getString(jsonMediaInfo, "user_id");
            boolean userVerified = getBoolean(jsonMediaInfo, "user_verified");

            info = new ShareInfo2();
            info.setAvatarUrl(avatarUrl);
            info.setVUrl(vUrl);
            info.setVUrlSmall(vUrlSmall);
            info.setVIconImageInfo(vIconImageInfo);
            info.setIconImageInfo(iconImageInfo);
            info.setDescription(description);
            info.setFollow(follow);
            // Storing the starting follow state lets a later toggle be compared with what the
            // server sent.
            info.setOriginFollow(follow);
            info.setFollowerCount(followerCount);
            info.setName(name);
            info.setSchema(schema);
            info.setUserId(userId);
            info.setUserVerified(userVerified);

        }
        return info;
    }

    /**
     * Maps to_comment into UserProfile, or returns null when it is absent.
     */
    private UserProfile parseReplyComment(JSONObject jsonReplyComment) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonReplyComment}, this, changeQuickRedirect, false, 48819);
        if (proxy.isSupported) {
            return (UserProfile) proxy.result;
        }
        UserProfile userProfile = null;
        if (jsonReplyComment != null) {
            String commentId = getString(jsonReplyComment, "comment_id");
            String description = getString(jsonReplyComment, "description");
            String id = getString(jsonReplyComment, "id");
            String text = getString(jsonReplyComment, "text");
            String userId = getString(jsonReplyComment, "user_id");
            String userName = getString(jsonReplyComment, "user_name");
            String userProfileImageUrl = getString(jsonReplyComment, "user_profile_image_url");
            String parentId = getString(jsonReplyComment, "parent_id");
            boolean isDelete = getBoolean(jsonReplyComment, "is_delete");

            userProfile = new UserProfile();
            userProfile.setCommentId(commentId);
            userProfile.setDescription(description);
            userProfile.setId(id);
            userProfile.setText(text);
            userProfile.setUserId(userId);
            userProfile.setUserName(userName);
            userProfile.setUserProfileImageUrl(userProfileImageUrl);
            userProfile.setParentId(parentId);
            userProfile.setDelete(isDelete);
        }

        return userProfile;
    }

    /**
     * Maps to_group into CardDetail, or returns null when it is absent.
     */
    private CardDetail parseGroupInfo(JSONObject jsonGroupInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonGroupInfo}, this, changeQuickRedirect, false, 48814);
        if (proxy.isSupported) {
            return (CardDetail) proxy.result;
        }
        CardDetail cardDetail = null;
        if (jsonGroupInfo != null) {
            String groupId = getString(jsonGroupInfo, "group_id");
            String videoId = getString(jsonGroupInfo, "video_id");
            int feedType = getInt(jsonGroupInfo, "feed_type");
            String abstractText = getString(jsonGroupInfo, "abstract");
            String title = getString(jsonGroupInfo, "title");
            String url = getString(jsonGroupInfo, "url");
            String display_url = getString(jsonGroupInfo, "display_url");
            // The key is spelled "cover_imgae_url" and has to match the response exactly.
            String cover_image_url = getString(jsonGroupInfo, "cover_imgae_url");
            JSONArray coverImageInfos = getJsonArray(jsonGroupInfo, "cover_image_infos");
            // Null when cover_image_infos is missing or empty.
            ImageList images = parseImageList(coverImageInfos);
            boolean isDelete = getBoolean(jsonGroupInfo, "is_delete");

            cardDetail = new CardDetail();
            cardDetail.setGroupId(groupId);
            cardDetail.setVideoId(videoId);
            cardDetail.setCount(feedType);
            cardDetail.setAbstract(abstractText);
            cardDetail.setTitle(title);
            cardDetail.setUrl(url);
            cardDetail.setDisplayUrl(display_url);
            cardDetail.setCoverImageUrl(cover_image_url);
            cardDetail.setImages(images);
            cardDetail.setDelete(isDelete);
        }
        return cardDetail;
    }

    /**
     * Returns null, not an empty list, for a missing or empty array; rejected entries are dropped.
     */
    private ImageList parseImageList(JSONArray jCoverImageInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jCoverImageInfos}, this, changeQuickRedirect, false, 48824);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }
        ImageList images = null;
        if (jCoverImageInfos != null && jCoverImageInfos.length() > 0) {
            images = new ImageList();
            for (int i = 0; i < jCoverImageInfos.length(); i++) {
                Image image = parseImage(getJsonObject(jCoverImageInfos, i));
                if (image != null) {
                    images.add(image);
                }
            }

        }

        return images;
    }

    /**
     * An image is kept only with a positive width and height and at least one of url, dynamic_url
     * or dynamic_backup_url.
     */
    private Image parseImage(JSONObject jsonObject) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 48820);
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
            // Read straight from JSONObject, so a missing key gives "" rather than whatever the
            // base getString returns.
            final String watermarkUrl = jsonObject.optString("watermark_url");
            // For example a 0x600 entry, or one with no URLs at all, yields null and is left out.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jHosts}, this, changeQuickRedirect, false, 48823);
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

    /**
     * Wraps one URL into the JSON list form ImageInfo takes, e.g. "a" gives [{"url":"a"}]. The URL
     * is not escaped, so a quote in it would break the JSON.
     */
    private ImageInfo buildImageInfo(String uri, String urlJson, int width, int height) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, urlJson, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 48817);
        if (proxy.isSupported) {
            return (ImageInfo) proxy.result;
        }
        String jsonUrl = "[{\"url\":\"" + urlJson + "\"}]";
        return new ImageInfo(uri, jsonUrl, width, height);
    }
}
