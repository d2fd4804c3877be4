/*
 * Builds topic cards from a Feed's follow list. The constructor stores only the title and, when a
 * follow list exists, a map of child cards; each child's remaining fields (topic counts,
 * latest-publisher text and avatar, comment avatars, display URL, cover and log parameters) are
 * filled by createItem and buildFollowMap on the parent. Because createItem calls the constructor,
 * each child builds its own map from its own follow list, passing on the same isFollow and
 * groupSource. Each private method first asks PatchProxy and, when the call is reported as
 * supported, returns the proxy result instead of running its body.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.homed.pu_feed_card.follow.model.TopicCardData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public class TopicFeedCard implements TopicCardData<Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Feed feed;
    /**
     * Keyed by position in the follow list; null when that list is null or empty.
     */
    public HashMap<Integer, TopicCardData<Feed>> followItems;
    public ILogParams logParams;
    /**
     * These counts and texts keep 0 or null unless createItem finds topic info, and, for
     * latestText and avatars, its least-user info as well.
     */
    public int followCount;
    public int articleCount;
    public ImageInfo coverImage;
    public String[] commentUserAvatars;
    public String latestText;
    public String avatars;
    public String displayUrl;
    public String title;

    @Override
    public String getAvatar() {
        return this.avatars;
    }

    @Override
    public HashMap<Integer, TopicCardData<Feed>> getFollowItems() {
        return followItems;
    }

    public TopicFeedCard(Feed feed, boolean isFollow, int groupSource, String diggText) {
        // Only title and followItems are set here, so a card made directly through this
        // constructor has null feed, displayUrl, cover and logParams.
        this.title = feed.getTitle();

        if (feed.getFollowList() != null) {
            followItems = buildFollowMap(feed.getFollowList(), groupSource, isFollow);
        }
    }

    private TopicFeedCard createItem(Feed feed, int groupSource, boolean isFollow) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feed, new Integer(groupSource), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 67421);
        if (proxy.isSupported) {
            return (TopicFeedCard) proxy.result;
        }
        TopicFeedCard topicFeedCard = null;
        if (feed != null) {
            // Constructing the child already recurses into its own follow list; the fields below
            // are filled in afterwards.
            TopicFeedCard card = new TopicFeedCard(feed, isFollow, groupSource, "");
            card.feed = feed;
            card.title = feed.getTitle();
            if (feed.getTopicInfo() != null) {
                card.articleCount = feed.getTopicInfo().getArticleCount();
                card.followCount = feed.getTopicInfo().getFollowCount();
                if (feed.getTopicInfo().getLeastUserInfo() != null) {
                    String nickName = feed.getTopicInfo().getLeastUserInfo().getName();
                    // Nickname followed by a fixed suffix; a null name is concatenated as the text
                    // null.
                    card.latestText = nickName + "发布了最新经验";
                    // A single avatar string, which getAvatar returns.
                    card.avatars = feed.getTopicInfo().getLeastUserInfo().getAvatar();
                }
                if (feed.getTopicInfo().getTopicCommentUserAvatars() != null) {
                    String[] commentAvatars = feed.getTopicInfo().getTopicCommentUserAvatars();
                    // The array is stored as received, and getCommentUserAvatars hands out this
                    // same reference.
                    card.commentUserAvatars = commentAvatars;
                }
            }
            card.displayUrl = feed.getDisplayUrl();
            topicFeedCard = card;
        }
        return topicFeedCard;
    }

    private HashMap<Integer, TopicCardData<Feed>> buildFollowMap(FeedList followList, int groupSource, boolean isFollow) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{followList, new Integer(groupSource), new Byte(isFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 67422);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<Integer, TopicCardData<Feed>> map = null;
        // A null or empty list returns null rather than an empty map.
        if (!(followList == null || followList.size() <= 0)) {
            map = new HashMap<>();
            for (int i = 0; i < followList.size(); i++) {
                Feed item = followList.get(i);
                // feed types 5, 7 and 8 get no topic card here
                if (!(item.getFeedType() == 5 || item.getFeedType() == 7 || item.getFeedType() == 8)) {
                    TopicFeedCard fi = createItem(item, groupSource, isFollow);
                    // Cover ratio follows isFollow: 2.541 when false, 2.346 when true, both at
                    // width 450 and passed as both ratio arguments.
                    if (!isFollow) {
                        loadCover(item, fi, 450, 2.541F);
                    } else {
                        loadCover(item, fi, 450, 2.346F);
                    }
                    // Log parameters are attached by the parent, so a card's logParams are set
                    // only when it is built as an entry of some follow map.
                    initLogParams(item, fi);
                    if (fi != null) {
                        // Key is the index i, so excluded types leave gaps: types [5, 1, 2] give
                        // keys 1 and 2.
                        map.put(Integer.valueOf(i), fi);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public ImageInfo getCoverImage() {
        return this.coverImage;
    }

    private void loadCover(Feed feed, TopicFeedCard item, int itemWidth, float imageRatio) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feed, item, new Integer(itemWidth), new Float(imageRatio)}, this, changeQuickRedirect2, false, 67419).isSupported) {
            return;
        }
        ImageList coverList = feed.getCoverList();
        if (coverList != null && coverList.size() > 0) {
            // With no covers, the child's coverImage stays null.
            item.coverImage = FollowImageHelper.buildImageHolder(coverList.getDefault(), itemWidth, imageRatio, imageRatio).imageInfo;
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    private void initLogParams(Feed feed, TopicFeedCard item) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{feed, item}, this, changeQuickRedirect2, false, 67420).isSupported) {
            String logPb = feed.getLogpb();
            String itemId = feed.getItemId();
            String authorId = "";
            if (feed.getMediaInfo() != null) {
                authorId = feed.getMediaInfo().getUserId();
            }
            // authorId and mediaId fall back to "" when media info is missing.
            String mediaId = feed.getMediaInfo() != null ? feed.getMediaInfo().getMediaId() : "";
            String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
            String groupId = feed.getGroupId();
            // tab_name is fixed to other; unlike FeedCard there is no uri entry, and item, author,
            // media and group ids are added.
            item.logParams = LogParams.create().put("log_pb", logPb).put("item_id", itemId).put("tab_name", "other").put("author_id", authorId).put("media_id", mediaId).put("page_detail_type", pageType).put("group_id", groupId);
        }
    }

    @Override
    public String getDisplayUrl() {
        return this.displayUrl;
    }

    @Override
    public String getLatestText() {
        return this.latestText;
    }

    @Override
    public int getFollowCount() {
        return this.followCount;
    }

    @Override
    public int getArticleCount() {
        return this.articleCount;
    }

    @Override
    public String[] getCommentUserAvatars() {
        return this.commentUserAvatars;
    }
}
