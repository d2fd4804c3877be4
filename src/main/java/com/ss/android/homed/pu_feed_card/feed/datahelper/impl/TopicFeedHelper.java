/*
 * Turns a topic Feed into the display values of a TaggedCard: count texts, a vote or visit
 * headline, the first two vote option titles, a recent-activity tag list, two cover images in
 * different ratios, and log parameters. Everything is computed once in the constructor from the
 * feed's topic info. When that info is null, the topic fields stay null or zero, but the covers
 * and log params are still built. setFollowState is the only mutator, and it writes the new follow
 * state both here and back into the feed's topic info.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.VoteInfo;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicFeedHelper implements TaggedCard {
    public static ChangeQuickRedirect quickRedirect;
    private String title;
    private String displayUrl;
    private String topicId;
    private String participantText;
    private ImageInfo coverImage34;
    private ImageInfo coverImage169;
    private String followCountText;
    private String articleCountText;
    public String[] avatars;
    private boolean hasVote;
    private String voteTitle;
    private int participantCount;
    private int followCount;
    private int articleCount;
    private boolean follow;
    private boolean hot;
    private int uiLabelType;
    private String groupId;
    private String firstVoteItemTitle;
    private String secondVoteItemTitle;
    private Feed feed;
    private ILogParams logParams;
    private List<Pair<String, String>> recentUsers;
    private String topicChannelName;

    @Override
    public Object getData() {
        return getFeed();
    }

    public TopicFeedHelper(Feed feed, int descWidth) {
        this.feed = feed;
        title = this.feed.getTitle();
        displayUrl = this.feed.getDisplayUrl();
        uiLabelType = this.feed.getUiLabelType();
        groupId = this.feed.getGroupId();
        if (this.feed.getTopicInfo() != null) {
            topicId = this.feed.getTopicInfo().getId();
            articleCount = this.feed.getTopicInfo().getArticleCount();
            // Counts are formatted with "0" as the fallback and then given a fixed suffix.
            articleCountText = ImageHelper.formatCountOrDefault(articleCount, "0") + "篇经验";
            followCount = this.feed.getTopicInfo().getFollowCount();
            followCountText = ImageHelper.formatCountOrDefault(followCount, "0") + "人关注";
            follow = this.feed.getTopicInfo().isFollow();
            if (feed.getTopicInfo().getTopicCommentUserAvatars() != null) {
                avatars = feed.getTopicInfo().getTopicCommentUserAvatars();
            }
            hot = this.feed.getTopicInfo().isHot();

            VoteInfo voteInfo = feed.getTopicInfo().getVoteInfo();
            // A vote card needs at least two options; only the first two are read, and any further
            // options are ignored.
            if (voteInfo != null && voteInfo.getItems() != null && voteInfo.getItems().size() > 1) {
                hasVote = true;
                voteTitle = "#" + voteInfo.getSubject();
                participantCount = voteInfo.getTotalInvolveCount();
                // A negative total is clamped to 0 before formatting, so the text never shows a
                // negative count.
                if (participantCount < 0) {
                    participantCount = 0;
                }
                participantText = ImageHelper.formatCountOrDefault(participantCount, "0") + "人参与";
                if (voteInfo.getItems().get(0) != null) {
                    firstVoteItemTitle = voteInfo.getItems().get(0).getItemTitle();
                    // Titles longer than three chars are cut to their first three, so a four-char
                    // title keeps chars 0 to 2. A null entry leaves the title null.
                    if (!TextUtils.isEmpty(firstVoteItemTitle) && firstVoteItemTitle.length() > 3) {
                        firstVoteItemTitle = firstVoteItemTitle.substring(0, 3);
                    }
                }
                if (voteInfo.getItems().get(1) != null) {
                    secondVoteItemTitle = voteInfo.getItems().get(1).getItemTitle();
                    if (!TextUtils.isEmpty(secondVoteItemTitle) && secondVoteItemTitle.length() > 3) {
                        secondVoteItemTitle = secondVoteItemTitle.substring(0, 3);
                    }
                }
            } else {
                // Without a usable vote, the headline falls back to the topic title and the count
                // to the visit count, clamped the same way.
                hasVote = false;
                voteTitle = "#" + title;
                participantCount = this.feed.getTopicInfo().getVisitCount();
                if (participantCount < 0) {
                    participantCount = 0;
                }
                participantText = ImageHelper.formatCountOrDefault(participantCount, "0") + "人围观";
            }
            
            // Holds the latest poster entry when one is known, followed by the participant text
            // paired with null, so it has one or two entries; it stays null when topic info is
            // missing.
            recentUsers = new ArrayList<>();
            topicChannelName = this.feed.getTopicChannelName();
            if (this.feed.getTopicInfo().getLeastUserInfo() != null) {
                recentUsers.add(new Pair<>(this.feed.getTopicInfo().getLeastUserInfo().getName(), "刚刚发布了新内容"));
            }
            recentUsers.add(new Pair<>(participantText, null));
        }
        // Both covers are built even when the feed has no cover list, in which case a null image
        // is passed to buildImageResult.
        loadCoverImage34(descWidth);
        loadCoverImage169(descWidth);
        // Runs last because it reads topicId, which is set only inside the topic-info branch.
        initLogParams();
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public String getTimeText() {
        return topicId;
    }

    @Override
    public ImageInfo getCoverImage() {
        return coverImage34;
    }
    
    @Override
    public ImageInfo getImageInfo() {
        return coverImage169;
    }

    @Override
    public boolean isVideo() {
        return hot;
    }

    @Override
    public String getCategory() {
        return participantText;
    }

    @Override
    public String getSubtitle() {
        return voteTitle;
    }

        public boolean hasVote() {
        return hasVote;
    }

        public String getFirstVoteItemTitle() {
        return firstVoteItemTitle;
    }

        public String getSecondVoteItemTitle() {
        return secondVoteItemTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public String[] getImageUrls() {
        return avatars;
    }

    @Override
    public String getAvatarUrl() {
        return articleCountText;
    }

    @Override
    public String getAuthor() {
        return followCountText;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public void setFollowState(boolean follow, int followCount) {
        // The boolean is boxed as Byte 1 or 0 for the hot-fix guard; a patch that handles the call
        // skips every update below.
        if (PatchProxy.proxy(new Object[] {new Byte(follow ? (byte)1 : (byte)0), new Integer(followCount)}, this, quickRedirect, false, 66862).isSupported) {
            return;
        }
        this.follow = follow;
        this.followCount = followCount;
        // The text is rebuilt so getAuthor reflects the new count at once.
        this.followCountText = ImageHelper.formatCountOrDefault(this.followCount, "0") + "人关注";
        if (feed == null || feed.getTopicInfo() == null) {
            return;
        }
        // Writing back to the feed's topic info lets a helper rebuilt from the same feed keep the
        // new state; this is skipped when there is no feed or topic info.
        feed.getTopicInfo().setFollow(follow);
        feed.getTopicInfo().setFollowCount(followCount);
    }
    
    private void loadCoverImage34(int descWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(descWidth)}, this, quickRedirect, false, 66861).isSupported) {
            return;
        }
        ImageList imageList = feed.getCoverList();
        // 0.75 is passed as both ratio arguments for the 3:4 cover.
        float defaultRatio = 0.75F;
        coverImage34 = ImageHelper.buildImageResult(imageList != null ? imageList.getDefault() : null, descWidth, defaultRatio, defaultRatio).imageInfo;
    }

    private void loadCoverImage169(int descWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(descWidth)}, this, quickRedirect, false, 66864).isSupported) {
            return;
        }
        ImageList imageList = feed.getCoverList();
        // 1.78 is passed as both ratio arguments for the 16:9 cover.
        float defaultRatio = 1.78F;
        coverImage169 = ImageHelper.buildImageResult(imageList != null ? imageList.getDefault() : null, descWidth, defaultRatio, defaultRatio).imageInfo;
    }
    
    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66863).isSupported) {
            return;
        }
        String logPb = feed.getLogpb();
        String pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
        // topic_id is null here when the feed had no topic info.
        logParams = LogParams.create()
                .put("topic_id", topicId)
                .put("log_pb", logPb)
                .put("page_detail_type", pageDetailType);
    }

    @Override
    public int getFeedType() {
        return uiLabelType;
    }

    @Override
    public String getCity() {
        return topicChannelName;
    }

    @Override
    public List<Pair<String, String>> getTags() {
        return recentUsers;
    }

        public String getGroupId() {
        return groupId;
    }

    @Override
    public String getLink() {
        return participantText;
    }

    @Override
    public boolean isFollowed() {
        return follow;
    }

    @Override
    public String getItemId() {
        return topicId;
    }

    @Override
    public String getTitleText() {
        return voteTitle;
    }
}
