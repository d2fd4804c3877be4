/*
 * Turns one Feed into a collection card whose fields are copied once in the constructor. The
 * constructor also reads the impression id out of the log_pb JSON, builds log params and loads a
 * cover image at a fixed 0.209 ratio. It then wraps each entry of the feed's follow list as a
 * narrower child FeedCardItem, keyed by list index, and each child does the same for its own
 * follow list. initLogParams also writes the joined titles, word ids and kg ids of the follow list
 * back onto the Feed. The private helpers and the join methods first offer the call to PatchProxy
 * and return its result when it reports support.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CollectionCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedCardItem implements CollectionCard<Feed> {
    /**
     * Shared by every PatchProxy.proxy call in this class; each call passes its own numeric id
     * alongside it.
     */
    public static ChangeQuickRedirect changeRedirect;

    public Feed feed;
    public ImageInfo coverImage;
    public String displayUrl;
    public String title;
    public int width;
    public int height;
    public String id;
    public String logPb;
    public String impressionId;
    public String fromGid;
    private String wordId;
    private String kgId;
    /**
     * Child cards keyed by their position in the follow list. This is null when the feed has no
     * follow list or it is empty, and keys can have gaps where an entry was null.
     */
    public HashMap<Integer, CollectionCard<Feed>> followItems;
    public ILogParams logParams;
    private int rankIndex;

    @Override
    public HashMap<Integer, CollectionCard<Feed>> getSubItems() {
        // May return null; callers must check before iterating.
        return followItems;
    }

    /**
     * Width and height are stored as given; the cover is sized from width alone.
     */
    public FeedCardItem(Context context, Feed item, int width, int height) {
        this.feed = item;

        displayUrl = item.getDisplayUrl();
        title = item.getTitle();
        this.width = width;
        this.height = height;
        id = item.getId();
        logPb = item.getLogpb();
        try {
            // Set before parsing so that a logPb that is null, malformed or lacks impr_id still
            // leaves "be_null", because the catch below swallows the failure.
            impressionId = "be_null";
            JSONObject jo = new JSONObject(logPb);
            impressionId = jo.optString("impr_id", impressionId);
        } catch (Exception e) {
        }
        fromGid = item.getFromGid();

        wordId = item.getWordId();
        kgId = item.getKgId();
        rankIndex = item.getRankIndex();
        // Must run after displayUrl is assigned, since the "uri" log entry reads that field.
        initLogParams(item);

        // 0.209 is passed as both the min and max ratio, so the cover aspect is pinned rather than
        // taken from the image.
        loadCover(item, width, 0.209f);

        // Recursion happens here: each child's constructor repeats this step for its own follow
        // list.
        if (item.getFollowList() != null) {
            followItems = buildFollowItems(context, item.getFollowList(), width);
        }
    }

    private HashMap<Integer, CollectionCard<Feed>> buildFollowItems(Context context, FeedList followList, int width) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, followList, new Integer(width)}, this, changeRedirect, false, 66831);
        if (proxyResult.isSupported) {
            return (HashMap<Integer, CollectionCard<Feed>>) proxyResult.result;
        }
        // Children are 20dp narrower than the parent and get height subWidth * 0.209, truncated.
        // For example, width 1080 at density 3 gives 1080 - 60 = 1020 and (int) 213.18 = 213.
        int subWidth = width - (int) DimenUtils.dip2Px(context, 20.0f);
        int subHeight = (int) (subWidth * 0.209);
        HashMap<Integer, CollectionCard<Feed>> result = null;
        if (followList != null && followList.size() > 0) {
            result = new HashMap<>();
            for (int index = 0; index < followList.size(); index++) {
                // createItem returns null for a null entry, which is skipped so the remaining keys
                // keep their list positions.
                FeedCardItem item = createItem(context, followList.get(index), subWidth, subHeight);
                if (item != null) {
                    result.put(index, item);
                }
            }
        }
        return result;
    }

    private FeedCardItem createItem(Context context, Feed item, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, item, new Integer(width), new Integer(height)}, this, changeRedirect, false, 66830);
        if (proxyResult.isSupported) {
            return (FeedCardItem) proxyResult.result;
        }
        return item != null ? new FeedCardItem(context, item, width, height) : null;
    }


    private void loadCover(Feed feed, int width, float ratio) {
        if (PatchProxy.proxy(new Object[]{feed, new Integer(width), new Float(ratio)}, this, changeRedirect, false, 66834).isSupported) {
            return;
        }
        ImageList cover = feed.getCoverList();
        // With no covers, coverImage stays null.
        if (cover != null && cover.size() > 0) {
            coverImage = ImageHelper.buildImageResult(cover.getDefault(), width, ratio, ratio).imageInfo;
        }
    }


    @Override
    public String getTitle() {
        // Returns displayUrl; getSubtitle returns title.
        return displayUrl;
    }

    @Override
    public String getSubtitle() {
        return title;
    }

    @Override
    public ImageInfo getImageInfo() {
        return coverImage;
    }


    @Override
    public String getLogpb() {
        return logPb;
    }

    @Override
    public String getLink() {
        // Returns the feed id.
        return id;
    }

    private void initLogParams(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, changeRedirect, false, 66829).isSupported) {
            return;
        }
        // A null feed leaves logParams null and the feed untouched.
        if (feed == null) {
            return;
        }

        String logPb = feed.getLogpb();
        String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
        logParams = LogParams.create()
                .put("uri", displayUrl)
                .put("log_pb", logPb)
                .put("page_detail_type", pageType);

        // Overwrites the feed's group id with the joined follow titles. With no follow list this
        // sets it to "".
        feed.setGroupId(joinTitles(feed));

        feed.setLogWordId(joinWordIds(feed));

        feed.setLogKgIdId(joinKgIds(feed));
    }

    /**
     * Joins the follow list's word ids with commas, skipping null entries and empty ids. For
     * example, ids "a", "", "c" give "a,c".
     */
    public String joinWordIds(Feed feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeRedirect, false, 66832);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (feed == null) {
            return "";
        }

        String allWordIds = "";
        FeedList followList = feed.getFollowList();
        if (followList == null || followList.isEmpty()) {
            return allWordIds;
        }
        // The result is only assigned after the loop, so any exception returns "" rather than a
        // partial join.
        try {
            Feed firstFeed = followList.get(0);
            StringBuilder wordIdBuilder = new StringBuilder(allWordIds);
            if (firstFeed != null && !TextUtils.isEmpty(firstFeed.getWordId())) {
                wordIdBuilder.append(firstFeed.getWordId());
            }
            // 之后的id每个之间用","隔开
            for (int index = 1; index < followList.size(); index++) {
                Feed cardItem = followList.get(index);
                if (cardItem == null || TextUtils.isEmpty(cardItem.getWordId())) {
                    continue;
                }
                wordIdBuilder.append(",").append(cardItem.getWordId());
            }
            allWordIds = wordIdBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allWordIds;
    }

    /**
     * Same join as joinWordIds, over kg ids.
     */
    public String joinKgIds(Feed feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeRedirect, false, 66826);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (feed == null) {
            return "";
        }

        String allKgIds = "";
        FeedList followList = feed.getFollowList();
        if (followList == null || followList.isEmpty()) {
            return allKgIds;
        }
        try {
            Feed firstFeed = followList.get(0);
            StringBuilder kgIdBuilder = new StringBuilder(allKgIds);
            if (firstFeed != null && !TextUtils.isEmpty(firstFeed.getKgId())) {
                kgIdBuilder.append(firstFeed.getKgId());
            }
            // 之后的kgId每个之间用","隔开
            for (int index = 1; index < followList.size(); index++) {
                Feed Feed = followList.get(index);
                if (Feed == null || TextUtils.isEmpty(Feed.getKgId())) {
                    continue;
                }
                kgIdBuilder.append(",").append(Feed.getKgId());
            }
            allKgIds = kgIdBuilder.toString();
        } catch (Exception e) {

            e.printStackTrace();

        }
        return allKgIds;
    }

    /**
     * Same join as joinWordIds, over titles. For example, titles "A", null, "B" give "A,B".
     */
    public String joinTitles(Feed feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeRedirect, false, 66833);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (feed == null) {
            return "";
        }

        String allTitles = "";
        FeedList followList = feed.getFollowList();
        if (followList == null || followList.isEmpty()) {
            return allTitles;
        }
        try {
            Feed firstCardItem = followList.get(0);
            StringBuilder titleBuilder = new StringBuilder(allTitles);
            if (firstCardItem != null && !TextUtils.isEmpty(firstCardItem.getTitle())) {
                titleBuilder.append(firstCardItem.getTitle());
            }
            // 之后的title每个之间用","隔开
            for (int index = 1; index < followList.size(); index++) {
                Feed cardItem = followList.get(index);
                if (cardItem == null || TextUtils.isEmpty(cardItem.getTitle())) {
                    continue;
                }
                titleBuilder.append(",").append(cardItem.getTitle());
            }
            allTitles = titleBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allTitles;
    }

    @Override
    public String getDisplayUrl() {
        // Returns fromGid, not displayUrl.
        return fromGid;
    }


}
