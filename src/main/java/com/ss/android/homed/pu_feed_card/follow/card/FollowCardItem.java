/*
 * Builds a follow card and its child cards from a Feed. The constructor keeps only the title and,
 * when the feed has a follow list, hands it to buildFollowMap. That method turns each non-null
 * entry into a child through createCard, fills the child's images with loadCover and its logging
 * bundle with initLogParams, and stores it under the entry's list index. Because createCard builds
 * each child through the same constructor, a child whose feed has its own follow list gets its own
 * nested map. Every private method first offers the call to PatchProxy and returns the patched
 * result when isSupported is true; the public methods only read fields or the stored feed.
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
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.homed.pu_feed_card.follow.model.FollowImageCardData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowCardItem implements FollowImageCardData<Feed> {

    /**
     * Static, so every instance passes the same redirect object to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Keys are positions in the source FeedList, so a null entry leaves a gap: entries A, null, B
     * give keys 0 and 2. Null when the feed had no follow list or an empty one.
     */
    public HashMap<Integer, FollowImageCardData<Feed>> followMap;
    public Feed feed;
    public String title;
    public ImageInfo coverImage;
    public ImageInfo vipImage;
    public String decorationUrl;
    public List<ImageInfo> imageList;
    private String userId;
    private int meFollowCount;
    private int articleCount;
    private String authorName;
    private String followText;
    private String articleText;
    private boolean isFollowed;
    private String logPb;
    public ILogParams logParams;
    /**
     * Only createCard assigns these three, so a card made straight from the constructor keeps 0 in
     * each. Every child in one map gets the same three values, the ones passed to its parent's
     * constructor.
     */
    private int slotIndex;
    private int rowIndex;
    private int cellIndex;
    /**
     * createCard sets 26 on every child card; a card built only by the constructor keeps 0.
     */
    private int cardType;

    /**
     * A null tag returns at once and leaves every field at its default, including a null
     * followMap. The three index arguments are passed on to the children but not stored on this
     * card.
     */
    public FollowCardItem(Feed tag, int slotIndex, int rowIndex, int cellIndex) {
        if (tag == null){
            return;
        }

        title = tag.getTitle();
        if (tag.getFollowList() != null) {
            followMap = buildFollowMap(tag.getFollowList(), slotIndex, rowIndex, cellIndex);
        }
    }

    @Override
    public HashMap<Integer, FollowImageCardData<Feed>> getFollowMap() {
        return followMap;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ImageInfo getCoverImage() {
        return coverImage;
    }

    @Override
    public ImageInfo getVipImage() {
        return this.vipImage;
    }

    @Override
    public String getDecorationUrl() {
        return decorationUrl;
    }

    @Override
    public String getUserId5() {
        return userId;
    }

    @Override
    public String getAuthorName() {
        return this.authorName;
    }

    @Override
    public String getFollowText() {
        return this.followText;
    }

    @Override
    public String getArticleText() {
        return this.articleText;
    }

    @Override
    public boolean isFollowedFlag() {
        return isFollowed;
    }

    @Override
    public List<ImageInfo> getImageList() {
        return imageList;
    }

    @Override
    public int getSlotIndex() {
        return slotIndex;
    }

    @Override
    public int getRowIndex() {
        return rowIndex;
    }

    @Override
    public int getCellIndex() {
        return cellIndex;
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    /**
     * Returns null for a null feed. The constructor call already sets title and, if the feed has a
     * follow list, a nested followMap; the lines after it add the indexes, the feed, and the
     * author and user fields. Avatar and VIP images go through createImageInfo with the URL as
     * both key and value and a size of 0 by 0.
     */
    private FollowCardItem createCard(Feed feed, int slotIndex, int rowIndex, int cellIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feed, slotIndex, rowIndex, cellIndex}, this, patchRedirect, false, 67400);
        if (result.isSupported) {
            return (FollowCardItem) result.result;
        }

        FollowCardItem item = null;
        if (feed != null){
            item = new FollowCardItem(feed, slotIndex, rowIndex, cellIndex);
            item.slotIndex = slotIndex;
            item.rowIndex = rowIndex;
            item.cellIndex = cellIndex;
            item.feed = feed;
            item.title = feed.getTitle();
            if (feed.getMediaInfo() != null) {
                item.authorName = feed.getMediaInfo().getName();
                item.coverImage = createImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar(), 0,0);
                item.vipImage = createImageInfo(feed.getMediaInfo().getSmallVip(), feed.getMediaInfo().getSmallVip(), 0, 0);
                item.isFollowed = feed.getMediaInfo().isFollow();
            }
            if (feed.getUserInfo() != null) {
                item.userId = feed.getUserInfo().getUserId();
                item.decorationUrl  = feed.getUserInfo().getMiddleDecorationUrl();
                item.meFollowCount = feed.getUserInfo().getFollowCount();
                // A count of 0 leaves followText null instead of producing a zero label; any other
                // count becomes the FollowFormatter text followed by 粉丝. articleText below follows
                // the same rule with 动态.
                if (item.meFollowCount != 0) {
                    item.followText = FollowFormatter.formatCount(item.meFollowCount) + "粉丝";
                }
                item.articleCount = feed.getUserInfo().getArticleCount();
                if (item.articleCount != 0) {
                    item.articleText = FollowFormatter.formatCount(item.articleCount) + "动态";
                }
            }
            item.cardType = 26;

            // Any Throwable from getLogpb is caught so one bad feed still yields a card, with
            // log_pb set to "be_null".
            try {
                item.logPb = feed.getLogpb();
            } catch (Throwable exception){
                item.logPb = "be_null";
            }
        }
        return item;
    }

    /**
     * Keeps at most the first three covers: with five covers it builds images for indexes 0 to 2,
     * and with two it stops when index reaches 2. Each cover goes through
     * FollowImageHelper.buildImageHolder with the given width and the height argument passed
     * twice. A null holder or image is skipped, so the list can be shorter than the cover count.
     * Returns early for a null item; feed must be non-null.
     */
    private void loadCover(Feed feed, FollowCardItem item, int width, float height) {
        if (PatchProxy.proxy(new Object[]{feed, item, width, height}, this, patchRedirect, false, 67404).isSupported || item == null) {
            return;
        }

        // A fresh list is assigned even when there are no covers, so getImageList and getImages
        // return an empty list, not null, once this has run.
        List<ImageInfo> imageList = new ArrayList<>();
        ImageList coverList = feed.getCoverList();
        if (coverList != null) {
            int size = coverList.size();
            if (size > 0) {
                for (int index = 0; index < 3; index++){
                    if (index >= size) {
                        break;
                    }

                    FollowImageHelper.ImageHolder holder = FollowImageHelper.buildImageHolder(coverList.get(index), width, height, height);
                    if (holder != null && holder.imageInfo != null) {
                        imageList.add(holder.imageInfo);
                    }
                }
            }
        }
        item.imageList = imageList;
    }

    /**
     * author_id and media_id fall back to "" when the feed has no media info; tab_name is always
     * "other" and page_detail_type comes from ImageHelper.getDetailPageType on the feed type.
     */
    private void initLogParams(Feed feed, FollowCardItem item){
        if (PatchProxy.proxy(new Object[]{feed, item}, this, patchRedirect, false, 67406).isSupported || item == null) {
            return;
        }

        String logPb = feed.getLogpb();
        String item_id = feed.getItemId();
        String user_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String media_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String page_detail_type = ImageHelper.getDetailPageType(feed.getFeedType());
        String group_id = feed.getGroupId();
        item.logParams = LogParams.create()
                .put("log_pb", logPb)
                .put("item_id", item_id)
                .put("tab_name", "other")
                .put("author_id", user_id)
                .put("media_id", media_id)
                .put("page_detail_type", page_detail_type)
                .put("group_id", group_id);
    }

    /**
     * Returns null for a null or empty list. The steps run as createCard, loadCover,
     * initLogParams, because the last two write onto the item the first returns. Both of those
     * return early on a null item, and the check before put keeps null items out of the map.
     */
    private HashMap<Integer, FollowImageCardData<Feed>> buildFollowMap(FeedList feedList, int slotIndex, int rowIndex, int cellIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedList, slotIndex, rowIndex, cellIndex}, this, patchRedirect, false, 67403);
        if (result.isSupported) {
            return (HashMap<Integer, FollowImageCardData<Feed>>) result.result;
        }

        HashMap<Integer, FollowImageCardData<Feed>> followMap = null;
        if (feedList != null && feedList.size() > 0) {
            followMap = new HashMap<>();
            for (int index = 0; index < feedList.size(); index++) {
                Feed feed = feedList.get(index);
                if (feed != null){
                    FollowCardItem item = createCard(feed, slotIndex, rowIndex, cellIndex);
                    loadCover(feed, item, rowIndex, 1.328F);
                    initLogParams(feed, item);
                    if (item != null) {
                        followMap.put(index, item);
                    }
                }
            }
        }
        return followMap;
    }

    /**
     * With url a.png the value becomes [{"url":"a.png"}], stored under the same string as key.
     */
    private ImageInfo createImageInfo(String key, String url, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, url, width, height}, this, patchRedirect, false, 67401);
        if (result.isSupported) {
            return (ImageInfo) result.result;
        }

        // 把单个url包装成json形式的图片列表
        String val = "[{\"url\":\"" + url + "\"}]";
        return new ImageInfo(key, val, width, height);
    }

    @Override
    public String getLogPb(){
        return logPb;
    }

    /**
     * The same object as followMap under a raw type, so it is null in the same cases.
     */
    @Override
    public HashMap getItemMap() {
        return (HashMap) followMap;
    }

    /**
     * getAvatar, getDecorationImage, getSubtitle, getDesc and getTag repeat getCoverImage,
     * getDecorationUrl, getAuthorName, getFollowText and getArticleText under the interface's
     * other names.
     */
    @Override
    public ImageInfo getAvatar() {
        return coverImage;
    }

    @Override
    public String getDecorationImage() {
        return decorationUrl;
    }

    @Override
    public String getSubtitle() {
        return authorName;
    }

    @Override
    public String getDesc() {
        return followText;
    }

    @Override
    public String getTag() {
        return articleText;
    }

    @Override
    public List<ImageInfo> getImages() {
        return imageList;
    }

    /**
     * Reads the first image in imageList; 0 when the list is null, as on a card built only by the
     * constructor, or empty. getImageHeight follows the same rule.
     */
    @Override
    public int getImageWidth() {
        return imageList != null && !imageList.isEmpty() ? imageList.get(0).mWidth : 0;
    }

    @Override
    public int getImageHeight() {
        return imageList != null && !imageList.isEmpty() ? imageList.get(0).mHeight : 0;
    }

    // loadCover is handed the row index as the card width, so it is the item's width too.
    @Override
    public int getItemWidth() {
        return rowIndex;
    }

    @Override
    public String getJumpUrl() {
        // Null on a card built only by the constructor, since only createCard sets feed;
        // getGroupId behaves the same way.
        return feed != null ? feed.getDisplayUrl() : null;
    }

    @Override
    public int getPosition() {
        return cellIndex;
    }

    @Override
    public boolean isFollowed() {
        return isFollowed;
    }

    @Override
    public String getGroupId() {
        return feed != null ? feed.getGroupId() : null;
    }
}
