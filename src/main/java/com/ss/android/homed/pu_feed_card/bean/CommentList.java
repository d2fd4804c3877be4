package com.ss.android.homed.pu_feed_card.bean;

import java.util.ArrayList;

/**
 * 评论列表：一页评论，外加分页信息（是否还有更多、下一页偏移）和内容作者的 user id
 * （用来标记“作者”回复）。
 */
public class CommentList extends ArrayList<Comment> {

    private boolean hasMore;
    private String offset;
    private String groupUserId;
    private int totalNumber;
    private Comment comment;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    /** Comment count reported by the server; may exceed the entries in this page. */
    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    /** The comment the list replies to, when the response carries it. */
    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
