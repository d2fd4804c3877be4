/*
 * Holds one comment and its reply context as a mutable bean that serves both as a CommentInfo and
 * as a cache entry. A Comment is either built empty and filled through setters, or copied from any
 * CommentInfo by the second constructor, which passes both user objects to the UserInfo
 * constructor. Several local fields sit beside the copied data. The copy constructor leaves them
 * at their defaults, and only some of them take part in equals. equals compares nearly every
 * field, while hashCode uses five of those same fields, so equal comments always hash alike.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pi_basemodel.MiddleDecorationProvider;
import com.ss.android.homed.pi_basemodel.UserInfo2;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pu_feed_card.comment.data.impl.CommentDataHelper;

import java.util.Objects;

public class Comment implements ICacheData, CommentInfo {

    /**
     * Passed as the redirect argument to the PatchProxy.proxy call at the top of equals. Because
     * it is static, one value serves every Comment.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id; // 评论id
    private String itemId;
    private String text; // 评论文本内容
    private int status; // 评论状态
    private int commentType; // 评论类型
    private int contentType; // 评论内容类型
    private String createTime; // 评论创建时间
    private long createTimeStamp; // 评论时间戳
    private String groupId; // 被评论物的id
    private int diggCount; // 被赞数
    private boolean userDigg; // 当前用户是否已点赞该评论
    private String parentId;//父评论id
    private int elegantType;

    private int level;
    private int replyCount; // 回复总数
    /**
     * Set only through setHighLight. The copy constructor leaves it false, and equals and hashCode
     * ignore it, so two comments that differ only here are equal.
     */
    private boolean highLight;
    /**
     * Compared in equals but not copied by the copy constructor, so a copy starts at 0 until
     * setAuthorType is called.
     */
    private int authorType;
    private String contentRichSpan;

    /**
     * Typed as the concrete UserInfo, yet returned as UserInfo2 by getUserInfo and as
     * MiddleDecorationProvider by getAvatar, so UserInfo has to implement both. The setters accept
     * only UserInfo, which keeps that true.
     */
    private UserInfo userInfo;
    private UserInfo replyToUserInfo;

    /**
     * Compared in equals, which defers to CommentList's own equals, but not filled by the copy
     * constructor; it stays null until setVisibleReplyList is called.
     */
    private CommentList visibleReplyList;

    /**
     * The only public instance field, so it can be written directly as well as through
     * setUserStamp; equals and the copy constructor read the field itself either way.
     */
    public String userStamp;
    private String replyToCommentId;
    private String replyToCommentText;
    private String replyToReplyId;
    private String replyToReplyText;
    private String replyToUserStamp;

    /**
     * Not copied from CommentInfo but part of equals, so a copy never equals an otherwise
     * identical comment whose flag is true.
     */
    private boolean localCache;

    /**
     * Ignored by equals, hashCode and the copy constructor; only setNewComment changes it.
     */
    private boolean mIsNewComment;

    /**
     * Excluded from equals, hashCode and the copy constructor, so a copied comment starts with no
     * helper until setReplyCommentListDataHelper is called.
     */
    private CommentDataHelper mReplyCommentListDataHelper;

    /**
     * Leaves every field at its Java default (null, 0 or false), for callers that fill it through
     * setters.
     */
    public Comment() {

    }

    /**
     * info must be non-null, since it is read at once. Values go straight into the fields, so a
     * negative digg count from info is kept as is and never passes the clamp in setDiggCount.
     * highLight, authorType, localCache, mIsNewComment, visibleReplyList and the reply data helper
     * are not copied.
     */
    public Comment(CommentInfo info) {
        // Both user objects are handed to the UserInfo constructor, so the fields hold the
        // UserInfo type the setters also require.
        userInfo = new UserInfo(info.getUserInfo());
        replyToUserInfo = new UserInfo(info.getReplyToUserInfo());
        id = info.getId();
        text = info.getText();
        status = info.getStatus();
        commentType = info.getCommentType();
        contentType = info.getContentType();
        createTime = info.getCreateTime();
        createTimeStamp = info.getCreateTimeStamp();
        groupId = info.getGroupId();
        itemId = info.getItemId();
        diggCount = info.getDiggCount();
        userDigg = info.isUserDigg();
        parentId = info.getParentId();
        level = info.getLevel();
        replyCount = info.getReplyCount();
        userStamp = info.getUserStamp();
        replyToCommentId = info.getReplyToCommentId();
        replyToCommentText = info.getReplyToCommentText();
        replyToReplyId = info.getReplyToReplyId();
        replyToReplyText = info.getReplyToReplyText();
        replyToUserStamp = info.getReplyToUserStamp();
        elegantType = info.getElegantType();
        contentRichSpan = info.getContentRichSpan();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    /**
     * Negative counts are clamped. For example, with diggCount at 0 a caller passing
     * getDiggCount() - 1 = -1 stores 0.
     */
    public void setDiggCount(int count) {
        if (count < 0) {
            count = 0;
        }
        this.diggCount = count;
    }

    @Override
    public boolean isUserDigg() {
        return userDigg;
    }

    public void setUserDigg(boolean userDigg) {
        this.userDigg = userDigg;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getReplyCount() {
        return replyCount;
    }

    public void setElegantType(int type){
        this.elegantType = type;
    }

    public void setHighLight(boolean flag){
        this.highLight = flag;
    }

    public boolean isHighLight(){
        return highLight;
    }

    @Override
    public int getElegantType(){
        return elegantType;
    }

    public void setContentRichSpan(String contentRichSpan){
        this.contentRichSpan = contentRichSpan;
    }

    @Override
    public String getContentRichSpan(){
        return contentRichSpan;
    }

    public boolean isNewComment(){
        return mIsNewComment;
    }

    public void setNewComment(boolean flag){
        this.mIsNewComment = flag;
    }

    /**
     * Unlike setDiggCount, there is no clamp here; a negative count is stored unchanged.
     */
    public void setReplyCount(int count) {
        this.replyCount = count;
    }

    @Override
    public String getUserStamp() {
        return userStamp;
    }

    @Override
    public String getReplyToUserStamp(){
        return replyToUserStamp;
    }

    public void setUserStamp(String userStamp) {
        this.userStamp = userStamp;
    }

    @Override
    public String getReplyToCommentId() {
        return replyToCommentId;
    }

    public void setReplyToCommentId(String replyToCommentId) {
        this.replyToCommentId = replyToCommentId;
    }

    @Override
    public String getReplyToCommentText() {
        return replyToCommentText;
    }

    public void setReplyToCommentText(String replyToCommentText) {
        this.replyToCommentText = replyToCommentText;
    }

    @Override
    public String getReplyToReplyId() {
        return replyToReplyId;
    }

    public void setReplyToReplyId(String replyToReplyId) {
        this.replyToReplyId = replyToReplyId;
    }

    @Override
    public String getReplyToReplyText() {
        return replyToReplyText;
    }

    public void setReplyToReplyText(String replyToReplyText) {
        this.replyToReplyText = replyToReplyText;
    }

    public void setReplyToUserStamp(String replyToUserStamp) {
        this.replyToUserStamp = replyToUserStamp;
    }

    public CommentList getVisibleReplyList() {
        return visibleReplyList;
    }

    public void setVisibleReplyList(CommentList visibleReplyList) {
        this.visibleReplyList = visibleReplyList;
    }

    @Override
    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    /**
     * Returns the same object as getUserInfo, seen through the MiddleDecorationProvider type, and
     * null when no user info is set.
     */
    public MiddleDecorationProvider getAvatar() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public UserInfo2 getReplyToUserInfo() {
        return replyToUserInfo;
    }

    public void setReplyToUserInfo(UserInfo userInfo) {
        this.replyToUserInfo = userInfo;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

    public CommentDataHelper getReplyCommentListDataHelper() {
        return mReplyCommentListDataHelper;
    }

    public void setReplyCommentListDataHelper(CommentDataHelper datahelper) {
        this.mReplyCommentListDataHelper = datahelper;
    }

    public void setAuthorType(int type) {
        this.authorType = type;
    }

    public int getAuthorType() {
        return authorType;
    }

    /**
     * Returns the patch result at once when PatchProxy reports support; otherwise the fields are
     * compared. Objects.equals treats two nulls as equal, so two freshly built empty Comments are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65373);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass of Comment compare equal to a
        // Comment with the same field values.
        if (!(o instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) o;
        // The cheap primitive fields are compared first, then the null-safe object fields. User
        // info and the reply list defer to their own equals.
        return status == comment.status &&
                commentType == comment.commentType &&
                contentType == comment.contentType &&
                createTimeStamp == comment.createTimeStamp &&
                diggCount == comment.diggCount &&
                userDigg == comment.userDigg &&
                level == comment.level &&
                replyCount == comment.replyCount &&
                elegantType == comment.elegantType &&
                localCache == comment.localCache &&
                authorType == comment.authorType &&
                Objects.equals(id, comment.id) &&
                Objects.equals(text, comment.text) &&
                Objects.equals(createTime, comment.createTime) &&
                Objects.equals(groupId, comment.groupId) &&
                Objects.equals(itemId, comment.itemId) &&
                Objects.equals(parentId, comment.parentId) &&
                Objects.equals(userStamp, comment.userStamp) &&
                Objects.equals(replyToCommentId, comment.replyToCommentId) &&
                Objects.equals(replyToCommentText, comment.replyToCommentText) &&
                Objects.equals(replyToReplyId, comment.replyToReplyId) &&
                Objects.equals(replyToReplyText, comment.replyToReplyText) &&
                Objects.equals(replyToUserStamp, comment.replyToUserStamp) &&
                Objects.equals(visibleReplyList, comment.visibleReplyList) &&
                Objects.equals(userInfo, comment.userInfo) &&
                Objects.equals(replyToUserInfo, comment.replyToUserInfo) &&
                Objects.equals(contentRichSpan, comment.contentRichSpan);
    }

    /**
     * Every field hashed here is also compared by equals, which keeps equal comments at equal hash
     * codes; any field added here must be compared in equals too. All five have setters, so
     * changing one while the comment is a key in a hash-based collection leaves it filed under its
     * old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, text, createTimeStamp, groupId, parentId);
    }
}
