/*
 * Carries a topic's counters and follow state: article, follow and visit counts, follow and hot
 * flags, a UserInfo, the topicCommentUserAvatars string array and vote info. Setters store and
 * getters return references as given. equals compares all nine fields, with the avatar array
 * compared by content. PatchProxy.proxy can supply the answer first when it reports the call as
 * supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Arrays;
import java.util.Objects;

public class TopicInfo implements ICacheData {

    /**
     * Static handle passed to PatchProxy.proxy in equals.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private int articleCount;
    private int followCount;
    private boolean isFollow;
    private UserInfo leastUserInfo;
    private String[] topicCommentUserAvatars;
    private VoteInfo voteInfo;

    private boolean isHot;

    private int visitCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public UserInfo getLeastUserInfo() {
        return leastUserInfo;
    }

    public void setLeastUserInfo(UserInfo leastUserInfo) {
        this.leastUserInfo = leastUserInfo;
    }

    public String[] getTopicCommentUserAvatars() {
        return topicCommentUserAvatars;
    }

    public void setTopicCommentUserAvatars(String[] topicCommentUserAvatars) {
        this.topicCommentUserAvatars = topicCommentUserAvatars;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    @Override
    public boolean equals(Object obj) {
        // A supported proxy result is returned as is, and the field comparisons are skipped.
        PatchProxyResult chain = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 65564);
        if (chain.isSupported) {
            return (boolean) chain.result;
        }
        if (this == obj) {
            return true;
        }
        // Uses instanceof, unlike Topic's getClass check, so a subclass instance can equal a
        // TopicInfo. It also returns false for null.
        if (!(obj instanceof TopicInfo)) {
            return false;
        }
        TopicInfo topicInfo = (TopicInfo) obj;
        if (articleCount != topicInfo.articleCount) {
            return false;
        }
        if (followCount != topicInfo.followCount) {
            return false;
        }
        if (isFollow != topicInfo.isFollow) {
            return false;
        }
        if (!Objects.equals(id, topicInfo.id)) {
            return false;
        }
        // Uses UserInfo.equals, which ignores vip, vipSmall, the user's counts, title list and
        // decoration data, so two TopicInfo objects can be equal while those user details differ.
        if (!Objects.equals(leastUserInfo, topicInfo.leastUserInfo)) {
            return false;
        }
        // Compares the avatar arrays element by element in order. Two null arrays count as equal.
        if (!Arrays.equals(topicCommentUserAvatars, topicInfo.topicCommentUserAvatars)) {
            return false;
        }
        if (!Objects.equals(voteInfo, topicInfo.voteInfo)) {
            return false;
        }
        if (isHot != topicInfo.isHot) {
            return false;
        }
        return visitCount == topicInfo.visitCount;
    }
}
