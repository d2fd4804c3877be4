/*
 * Turns one Comment bean into the display fields a comment row reads, all computed once in the
 * constructor through bindComment. Rows with replyMode false get their author and reply-target
 * names shortened to fit the row width by measureNameSpans, which measures names in bold 14dp and
 * stamps in regular 9dp with Paint. Reply-mode rows get reply-count text and a CommentDataHelper
 * for their nested replies instead. That helper is created once and stored on the Comment, so
 * later models of the same bean reuse it. Apart from storing that helper, only setHighLight writes
 * back to the Comment.
 */
package com.ss.android.homed.pu_feed_card.comment.data.impl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Comment;
import com.ss.android.homed.pu_feed_card.bean.CommentList;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.image.ImageInfo;

public class CommentItemModel implements CommentItemInfo<Comment> {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * The public fields hold the values the getters return; they are filled only by bindComment
     * during construction and can also be overwritten directly.
     */
    public String commentId, parentCommentId, groupId, itemId, parentId, replyToCommentId;
    public ImageInfo avatarImage, vipImage;
    public String userName, userId, replyToUserName, replyToUserId, createTime, replyToReplyId;
    public String diggCountText, levelText, userStamp, replyToUserStamp, contentRichSpan, replyCountText;
    public int replyCount, diggCount, elegantType, totalReplyCount;
    public boolean userDigg, isValid, isByOwner, isExpanded, isCommentedByViewer, localCache;
    /**
     * Starts as two null entries and is replaced only in non-reply mode, by the measured pair of
     * author and reply-target names.
     */
    public String[] nameSpans = new String[2];
    public String rawText, text;
    public boolean highLight;
    public CommentList visibleReplies;
    public CommentDataHelper replyDataHelper;
    public String viewerUserId, ownerUserId;
    private String middleDecorationUrl;
    private Comment comment;
    /**
     * Screen width minus 108dp, fixed at construction; it bounds the combined width of the names,
     * stamps and arrow in measureNameSpans.
     */
    private final float availableWidth;
    private final Context context;
    private final boolean replyMode;

    public CommentItemModel(Comment comment, String ownerUserId, String viewerUserId, Context context, boolean replyMode) {
        this.context = context;
        this.comment = comment;
        this.replyMode = replyMode;
        this.viewerUserId = viewerUserId;
        this.ownerUserId = ownerUserId;
        // availableWidth must be set before bindComment runs, because measureNameSpans reads it.
        int contentWidth = DimenUtils.getScreenWidth(context);
        availableWidth = contentWidth - DimenUtils.dip2Px(context, 108);
        bindComment(comment);
    }

    private void bindComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, quickRedirect, false, 66155).isSupported) {
            return;
        }
        // A null comment leaves every field at its default, so isValid stays false and nameSpans
        // keeps its two nulls.
        if (comment != null) {
            this.comment = comment;
            commentId = comment.getId();
            parentCommentId = comment.getParentId();
            // When the bean has no parent id, parentCommentId falls back to the reply-to comment
            // id, while parentId keeps the raw parent id, which may be empty.
            if (TextUtils.isEmpty(parentCommentId)) {
                parentCommentId = comment.getReplyToCommentId();
            }
            itemId = commentId;
            groupId = comment.getGroupId();
            parentId = comment.getParentId();
            replyToCommentId = comment.getReplyToCommentId();
            levelText = String.valueOf(comment.getLevel());
            rawText = comment.getText();
            text = comment.getText();
            isExpanded = false;
            if (comment.getReplyToUserInfo() != null) {
                replyToUserName = comment.getReplyToUserInfo().getName();
                replyToUserId = comment.getReplyToUserInfo().getUserId();
            }
            if (comment.getUserInfo() != null) {
                userName = comment.getUserInfo().getName();
                userId = comment.getUserInfo().getUserId();
                // The avatar uses the same URL for display and saving; the VIP badge displays the
                // small URL and saves the full one. Width and height are both passed as 0.
                avatarImage = createImageInfo(comment.getUserInfo().getAvatar(), comment.getUserInfo().getAvatar(), 0, 0);
                vipImage = createImageInfo(comment.getUserInfo().getVipSmall(), comment.getUserInfo().getVip(), 0, 0);
                if (comment.getAvatar() != null) {
                    middleDecorationUrl = comment.getAvatar().getMiddleDecorationUrl();
                }
                // Both flags compare the author id with the ids given to the constructor;
                // TextUtils.equals treats two nulls as equal, so a null author id matches a null
                // viewer or owner id.
                isCommentedByViewer = TextUtils.equals(comment.getUserInfo().getUserId(), viewerUserId);
                isByOwner = TextUtils.equals(comment.getUserInfo().getUserId(), ownerUserId);
            }

            createTime = comment.getCreateTime();
            replyToReplyId = comment.getReplyToReplyId();
            replyCount = comment.getReplyCount();
            totalReplyCount = comment.getReplyCount();
            diggCount = comment.getDiggCount();
            // Negative counts are clamped to 0 before formatting, so a count of -3 is shown the
            // same way as 0.
            diggCount = diggCount < 0 ? 0 : diggCount;
            diggCountText = FollowFormatter.formatCount(diggCount);
            userDigg = comment.isUserDigg();
            localCache = comment.isLocalCache();
            userStamp = comment.getUserStamp();
            replyToUserStamp = comment.getReplyToUserStamp();
            // isValid becomes true only on this path, that is, only when a comment was bound.
            isValid = true;
            visibleReplies = comment.getVisibleReplyList();
            contentRichSpan = comment.getContentRichSpan();
            highLight = comment.isHighLight();

            // Reply mode and name measuring are exclusive: reply rows get count text and a reply
            // helper but keep the default nameSpans.
            if (replyMode) {
                if (replyCount > 0) {
                    // For example, 3 replies give "  ·  3条回复", and 0 replies give "  ·  回复".
                    replyCountText = "  \u00B7  " + replyCount + "条回复";
                } else {
                    replyCountText = "  \u00B7  回复";
                }
                elegantType = comment.getElegantType();
                // The helper is created only once per Comment bean and stored on it, so a model
                // built again for the same bean reuses the reply pages already loaded. It starts
                // with the visible replies as its first page and the reply count as its page
                // limit.
                if (comment.getReplyCommentListDataHelper() == null) {
                    CommentDataHelper dataHelper = new CommentDataHelper(context, viewerUserId);
                    dataHelper.updateComments("0", visibleReplies, "type_init");
                    dataHelper.setPageLimit(comment.getReplyCount());
                    comment.setReplyCommentListDataHelper(dataHelper);
                }
                replyDataHelper = comment.getReplyCommentListDataHelper();
            } else {
                nameSpans = measureNameSpans(userName, userStamp, replyToUserName, replyToUserStamp);
            }
        }
    }
    /**
     * Wraps urlForSave into a one-element JSON array of the form [{"url": ...}], which becomes the
     * url list of the ImageInfo.
     */
    private ImageInfo createImageInfo(String url, String urlForSave, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, urlForSave, Integer.valueOf(width), Integer.valueOf(height)}, this, quickRedirect, false, 66154);
        if (result.isSupported) {
            return (ImageInfo) result.result;
        }
        String urlList = "[{\"url\":\"" + urlForSave + "\"}]";
        return new ImageInfo(url, urlList, width, height);
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getId() {
        return commentId;
    }

    @Override
    public String getReplyToCommentId() {
        return replyToCommentId;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return avatarImage;
    }

    @Override
    public ImageInfo getVipImage() {
        return vipImage;
    }

    @Override
    public String getMiddleDecorationUrl() {
        return middleDecorationUrl;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getReplyToUserId() {
        return replyToUserId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getContentRichSpan() {
        return contentRichSpan;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getReplyToReplyId() {
        return replyToReplyId;
    }

    @Override
    public int getReplyCount() {
        return replyCount;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    @Override
    public String getDiggCountText() {
        return diggCountText;
    }

    @Override
    public String getLevel() {
        return levelText;
    }

    @Override
    public boolean isUserDigg() {
        return userDigg;
    }

    @Override
    public String getRawText() {
        return rawText;
    }

    @Override
    public String getUserStamp() {
        return userStamp;
    }

    @Override
    public String getReplyToUserStamp() {
        return replyToUserStamp;
    }

    @Override
    public CommentList getVisibleReplyList() {
        return visibleReplies;
    }

    @Override
    public CommentDataHelper getReplyDataHelper() {
        return replyDataHelper;
    }

    @Override
    public int getElegantType() {
        return elegantType;
    }

    /**
     * Returns the same stamp as getUserStamp; no separate text form is built.
     */
    @Override
    public String getUserStampText() {
        return userStamp;
    }

    @Override
    public int getTotalReplyCount() {
        return totalReplyCount;
    }

    @Override
    public String getParentCommentId() {
        return parentCommentId;
    }

    @Override
    public String[] getNameSpans() {
        return nameSpans;
    }

    @Override
    public boolean isHighLight() {
        return highLight;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public String getOwnerUserId() {
        return ownerUserId;
    }

    @Override
    public String getViewerUserId() {
        return viewerUserId;
    }

    @Override
    public void setHighLight(boolean highLight) {
        // Updates the model and the bound Comment together, so a new model built from the same
        // bean reads the same highlight flag.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(highLight ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 66151).isSupported) {
            return;
        }
        this.highLight = highLight;
        if (comment != null) {
            comment.setHighLight(highLight);
        }
    }

    @Override
    public boolean isReplyMode() {
        return replyMode;
    }

    // Shortens both user names with "..." so that names and stamps fit into the available width.
    private String[] measureNameSpans(String userName, String userStamp, String replyToUserName, String replyToUserStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userName, userStamp, replyToUserName, replyToUserStamp}, this, quickRedirect, false, 66152);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // These are character counts, used later to tell whether a cut kept the whole name.
        int userNameLen = userName == null ? 0 : userName.length();
        int replyToUserNameLen = replyToUserName == null ? 0 : replyToUserName.length();
        String[] nameSpans = new String[] {userName, replyToUserName};
        String cutEnd = "...";
        // arrowWidth is two spaces plus 12dp; each stamp that is present adds its 9dp text width
        // plus one space and a 14dp icon.
        float arrowWidth = measureTextWidth("  ", 0) + (int) DimenUtils.dip2Px(context, 12);
        float spaceWidth = measureTextWidth(" ", 0);
        float iconWidth = DimenUtils.dip2Px(context, 14);
        float userStampWidth = 0;
        float replyToUserStampWidth = 0;
        // userStampWidth collects all width that is not a name: the author stamp only when the
        // author name is present, the arrow when there is a reply-to name, and then the reply-to
        // stamp.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userStamp)) {
            userStampWidth = measureTextWidth(userStamp, 1);
            userStampWidth += spaceWidth + iconWidth;
        }
        if (!TextUtils.isEmpty(replyToUserName)) {
            userStampWidth += arrowWidth;
            if (!TextUtils.isEmpty(replyToUserStamp)) {
                replyToUserStampWidth = measureTextWidth(replyToUserStamp, 1);
                replyToUserStampWidth += spaceWidth + iconWidth;
                userStampWidth += replyToUserStampWidth;
            }
        }
        float userNameWidth = measureTextWidth(userName, 0);
        float replyToUserNameWidth = measureTextWidth(replyToUserName, 0);
        float cutEndWidth = measureTextWidth(cutEnd, 0);
        // Cutting starts only when the two names together exceed the room left after the stamps
        // and arrow. The reply-to name is shortened first, against the room that remains after the
        // full author name.
        if (userNameWidth + replyToUserNameWidth > (availableWidth - userStampWidth)) {
            if (replyToUserNameWidth > cutEndWidth) {
                // The "..." prefix makes breakText reserve room for the ellipsis, and subtracting
                // 3 turns its count back into name characters, with a minimum of 1. For example,
                // if 8 characters of "..." plus the name fit, 5 name characters are kept and "..."
                // is appended.
                int indexAt = breakTextCount("..." + replyToUserName, availableWidth - userStampWidth - userNameWidth);
                indexAt -= 3;
                if (indexAt < 1) {
                    indexAt = 1;
                }
                if (!TextUtils.isEmpty(replyToUserName)) {
                    // No ellipsis is added when the kept count equals the name length, meaning the
                    // whole name fit.
                    nameSpans[1] = replyToUserName.substring(0, indexAt) + (indexAt == replyToUserNameLen ? "" : "...");
                    // The width is measured again so that the author name's room below is computed
                    // against the shortened reply-to name.
                    replyToUserNameWidth = measureTextWidth(nameSpans[1], 0);
                }
            }
            // The author name is then cut only if it still does not fit beside the possibly
            // shortened reply-to name and is wider than the ellipsis itself.
            if (availableWidth - userStampWidth - replyToUserNameWidth < userNameWidth && userNameWidth > cutEndWidth) {
                int indexAt = breakTextCount("..." +  userName, availableWidth - userStampWidth - replyToUserNameWidth);
                indexAt -= 3;
                if (indexAt < 1) {
                    indexAt = 1;
                }
                if (!TextUtils.isEmpty(userName)) {
                    nameSpans[0] = userName.substring(0, indexAt) + (indexAt == userNameLen ? "" : cutEnd);
                }
            }
        }
        return nameSpans;
    }

    /**
     * Counts how many leading characters of text fit within maxWidth when drawn in bold 14dp, the
     * same font measureTextWidth uses for names.
     */
    private int breakTextCount(String text, float maxWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, Float.valueOf(maxWidth)}, this, quickRedirect, false, 66156);
        if (result.isSupported) {
            return (int) result.result;
        }
        Paint paint = new Paint();
        paint.setTextSize(DimenUtils.dip2Px(context, 14));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        return paint.breakText(text, true, maxWidth, null);
    }

    /**
     * Style 0 is bold 14dp for names and style 1 is regular 9dp for stamps; any other style
     * measures with a default Paint. Null or empty text measures 0, so missing names or stamps add
     * no width.
     */
    private float measureTextWidth(String text, int style) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, Integer.valueOf(style)}, this, quickRedirect, false, 66153);
        if (result.isSupported) {
            return (float) result.result;
        }
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        Paint paint = new Paint();

        if (style == 0) {
            paint.setTextSize(DimenUtils.dip2Px(context, 14));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (style == 1) {
            paint.setTextSize(DimenUtils.dip2Px(context,9));
            paint.setTypeface(Typeface.DEFAULT);
        }
        return paint.measureText(text);
    }
}
