/*
 * Turns a comment-list JSON response into a CommentList holding the page fields, an optional head
 * comment under "comment", and the entries of the "data" array. Each comment carries its own
 * replies, which are parsed recursively by the same method. ResponseParser calls parseData, which
 * hands off to parseCommentList. Every method first asks PatchProxy through the shared static
 * changeRedirect and returns the proxied result when it is supported. Comments with an empty id
 * and users with an empty user_id come back as null and are left out of any list.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.bean.Comment;
import com.ss.android.homed.pu_feed_card.bean.CommentList;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentParser extends ResponseParser<CommentList> {

    /**
     * Shared by every method here as the redirect handed to PatchProxy.proxy; a supported result
     * replaces the method's own parsing.
     */
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public CommentList parseData(JSONObject jsonObject) throws Exception {
        return parseCommentList(jsonObject);
    }

    public CommentList parseCommentList(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 58779);
        if (result.isSupported) {
            return (CommentList) result.result;
        }
        // A null response gives null, not an empty CommentList, so callers must check for it.
        return data != null ? buildCommentList(data) : null;
    }

    private CommentList buildCommentList(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeRedirect, false, 58778);
        if (result.isSupported) {
            return (CommentList) result.result;
        }
        // The page fields are read first, because groupUserId is needed by every comment parsed
        // below, including the head comment.
        JSONArray commentList = getJsonArray(data, "data");
        String groupUserId = getString(data, "group_user_id");
        int totalNumber = getInt(data, "total_number");
        boolean hasMore = getBoolean(data, "has_more");
        JSONObject commentJsonObject = getJsonObject(data, "comment");
        // The head comment goes through the same parser as list entries, so it is null when the
        // object is absent or its id is empty.
        Comment comment = parseComment(commentJsonObject, groupUserId);
        String offset = getString(data, "offset");

        CommentList commentListData = new CommentList();
        commentListData.setGroupUserId(groupUserId);
        commentListData.setTotalNumber(totalNumber);
        commentListData.setHasMore(hasMore);
        commentListData.setOffset(offset);
        commentListData.setComment(comment);

        // Entries that fail to parse are skipped, so the list can be shorter than the array; three
        // entries with one lacking an id add two comments.
        if (commentList != null) {
            for (int index = 0; index < commentList.length(); index++) {
                JSONObject jsonObject = getJsonObject(commentList, index);
                Comment Comment = parseComment(jsonObject, groupUserId);
                if (Comment != null) {
                    commentListData.add(Comment);
                }
            }
        }
        return commentListData;
    }

    /**
     * Builds one comment and, by recursion through reply_list, its replies at any depth, passing
     * groupUserId down unchanged to each level.
     */
    private Comment parseComment(JSONObject jsonObject, String groupUserId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, groupUserId}, this, changeRedirect, false, 58781);
        if (result.isSupported) {
            return (Comment) result.result;
        }
        if (jsonObject == null) {
            return null;
        }

        // The reply container always exists, so every returned comment gets a non-null visible
        // reply list, empty when reply_list is missing or empty.
        CommentList commentListData = new CommentList();
        commentListData.setGroupUserId(groupUserId);
        JSONArray replyList = getJsonArray(jsonObject, "reply_list");
        // The null check guards the loop when the reply array is absent; an empty array falls
        // through to the same empty container.
        if (replyList != null && replyList.length() > 0) {
            for (int index = 0; index < replyList.length(); index++) {
                Comment Comment = parseComment(getJsonObject(replyList, index), groupUserId);
                if (Comment != null) {
                    commentListData.add(Comment);
                }
            }
        }

        String id = getString(jsonObject, "id");
        String text = getString(jsonObject, "text");
        String itemId = getString(jsonObject, "group_id");
        String groupId = getString(jsonObject, "item_id");
        int status = getInt(jsonObject, "status");
        int commentType = getInt(jsonObject, "comment_type");
        int contentType = getInt(jsonObject, "content_type");
        String replytoCommentId = getString(jsonObject, "replyto_comment_id");
        String replytoCommentText = getString(jsonObject, "replyto_comment_text");
        String replytoReplyId = getString(jsonObject, "replyto_reply_id");
        String replytoReplyText = getString(jsonObject, "replyto_reply_text");
        String createTime = getString(jsonObject, "create_time");
        long createTimeStamp = getLong(jsonObject, "create_timestamp");
        int diggCount = getInt(jsonObject, "digg_count"); //点赞
        boolean userDigg = getBoolean(jsonObject, "user_digg");
        String parentId = getString(jsonObject, "parent_id");

        int level = getInt(jsonObject, "level");
        int replyCount = getInt(jsonObject, "reply_count");
        String userStamp = getString(jsonObject, "user_stamp");
        String replyToUserStamp = getString(jsonObject, "replyto_user_stamp");
        // Each user object may be null, either when its key is absent or when parseUserInfo
        // rejects it for an empty user_id.
        UserInfo userInfo = parseUserInfo(getJsonObject(jsonObject, "user_info"));
        UserInfo replytoUserInfo = parseUserInfo(getJsonObject(jsonObject, "replyto_userinfo"));
        int elegantType = getInt(jsonObject, "elegant_type");//优质评论
        String contentRichSpan = getString(jsonObject, "content_rich_span");
        boolean isHighlight = getBoolean(jsonObject, "highlight");
        int authorType = getInt(jsonObject, "author_type");
        // TextUtils.isEmpty treats null and "" alike, so a missing id and a blank id both make
        // this comment null.
        if (!TextUtils.isEmpty(id)) {
            Comment Comment = new Comment();
            Comment.setId(id);
            Comment.setParentId(parentId);
            Comment.setId(id);
            Comment.setText(text);
            Comment.setGroupId(itemId);
            Comment.setItemId(groupId);
            Comment.setStatus(status);
            Comment.setCommentType(commentType);
            Comment.setContentType(contentType);
            Comment.setReplyToCommentId(replytoCommentId);
            Comment.setReplyToCommentText(replytoCommentText);
            Comment.setReplyToReplyId(replytoReplyId);
            Comment.setReplyToReplyText(replytoReplyText);
            Comment.setCreateTime(createTime);
            Comment.setCreateTimeStamp(createTimeStamp);
            Comment.setDiggCount(diggCount);
            Comment.setUserDigg(userDigg);
            Comment.setParentId(parentId);
            Comment.setLevel(level);
            Comment.setReplyCount(replyCount);
            Comment.setUserInfo(userInfo);
            Comment.setReplyToUserInfo(replytoUserInfo);
            Comment.setUserStamp(userStamp);
            Comment.setReplyToUserStamp(replyToUserStamp);
            Comment.setVisibleReplyList(commentListData);
            Comment.setContentRichSpan(contentRichSpan);
            Comment.setElegantType(elegantType);
            Comment.setHighLight(isHighlight);
            Comment.setAuthorType(authorType);
            return Comment;
        }
        return null;
    }

    /**
     * Builds the author or reply-to user from its JSON object; a null object or an empty user_id
     * gives null.
     */
    private UserInfo parseUserInfo(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 58782);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        if (object == null) {
            return null;
        }
        String avatar = getString(object, "avatar_url");
        String vip = getString(object, "v_url");
        String vSmall = getString(object, "v_url_small");
        String description = getString(object, "description");
        String name = getString(object, "name");
        String userId = getString(object, "user_id");
        boolean follow = getBoolean(object, "follow");
        boolean userVerified = getBoolean(object, "user_verified");
        String verifiedContent = getString(object, "verified_content");
        // The decoration map is parsed before the user_id check, and it is null when user_hat is
        // absent.
        Map<String, String> userHat = parseUserHat(getJsonObject(object, "user_hat"));
        // As with comments, a user is only built when it has a non-empty id; the other fields may
        // be empty.
        if (!TextUtils.isEmpty(userId)) {
            UserInfo user = new UserInfo();
            user.setAvatar(avatar);
            user.setVip(vip);
            user.setVipSmall(vSmall);
            user.setDescription(description);
            user.setName(name);
            user.setUserId(userId);
            user.setFollow(follow);
            user.setUserVerified(userVerified);
            user.setVerifiedContent(verifiedContent);
            user.setUserDecoration(userHat);
            return user;
        }
        return null;
    }

    /**
     * Copies the three sizes of the user_hat object into a new HashMap keyed "small", "middle" and
     * "large".
     */
    private Map<String, String> parseUserHat(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeRedirect, false, 58780);
        if (result.isSupported) {
            // The proxied result is cast unchecked, so a value of the wrong type surfaces only
            // where the map is used.
            return (Map<String, String>) result.result;
        }
        if (object == null) {
            return null;
        }
        // Whenever the object is non-null, the map holds all three keys, whatever the getString
        // helper returns for absent ones.
        Map<String, String> userHat = new HashMap<>();
        String small = getString(object, "small");
        String middle = getString(object, "middle");
        String large = getString(object, "large");
        userHat.put("small", small);
        userHat.put("middle", middle);
        userHat.put("large", large);
        return userHat;
    }
}
