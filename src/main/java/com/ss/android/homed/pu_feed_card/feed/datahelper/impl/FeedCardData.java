/*
 * Turns one Feed bean into the values a feed card binds. The constructor copies plain fields and
 * derives type flags, tag colour, label and recommend date parts, author info, the sized cover and
 * preview images, and log parameters, in a fixed order. Later steps read fields set by earlier
 * ones: initCover must run before buildLogParams, which puts coverUri into the log map. The Feed
 * is kept and shared. updateDigg, updateFavor and buildLogParams write back into it, and getData
 * returns it. Each private helper and the two update methods first call PatchProxy and return
 * without running their body when it reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;
import com.ss.android.image.ImageUrl;
import com.evsaria.android.uikit.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedCardData implements com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData {

    /**
     * Hook holder passed to every PatchProxy.proxy call in this class; static, so it is shared by
     * all instances.
     */
    public static ChangeQuickRedirect quickRedirect;
    private boolean canInsert;
    private int diggCount;
    private String diggCountText;
    private Uri[] previewUris;
    private boolean isFeedType1;
    private boolean isFeedType2;
    private boolean isFeedType3;
    private boolean isFeedType4;
    private boolean isFeedType20;
    private boolean isFeedType31;
    private boolean isFeedType28;
    private boolean isTextCard;
    private boolean isMultiImage;
    private String groupId;
    private String title;
    private String content;
    private String displayUrl;
    private String labelDate, labelDatePart, labelTimePart;
    private String logpb, videoId;
    private ImageInfo avatarImage, vipImage, coverImage;
    private String smallDecorationUrl;
    private String mediaName, mediaUserId;
    private boolean isFollow;
    private int favorCount;
    private String favorCountText;
    private boolean isUserDigg;
    private boolean isUserFavor;
    private int uiType;
    private String uiLabel;
    private int uiLabelType;
    private String uiLabelImage;
    private String uiLabelText;
    private String enterFrom;
    /**
     * Starts at -1, but the constructor always overwrites it with the feed's type code.
     */
    private int feedType = -1;
    private int relatedType;//关联类型
    private String showTag;//标签名字
    private String buttonUrl; // 按钮标识
    private int tagColor;//标签颜色
    private Feed feed;
    private ILogParams logParams;
    private String recommendPrefix, recommendSuffix, recommendSingle; // 推荐时间字段，拆分为两部分
    private String strategyInfo;
    private String houseCaseLabel; // 家居案例前标签
    private String galleryCountText;
    /**
     * Stays null until setRelatedCard or bindRelatedEvent supplies a card.
     */
    private com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo relatedCard;
    private String titleTag;
    private String coverTags;
    private String coverTagIcon;
    private String monthHead; // 月头
    private int imageWidth;
    private int imageHeight;
    private boolean isSpecialFeed;
    private String coverUri; // 封面图uri

    /**
     * Returns the wrapped Feed itself, so callers also see the counts and flags written back by
     * updateDigg and updateFavor.
     */
    @Override
    public Object getData() {
        return getFeed();
    }

    /**
     * feed must be non-null because it is dereferenced at once. cardWidth and the two ratio bounds
     * go only to initCover to size the cover. A non-empty enterFrom overrides the
     * relatedType-based enter_from value in buildLogParams.
     */
    public FeedCardData(Feed feed, int cardWidth, float minRatio, float maxRatio, String enterFrom) {
        this.feed = feed;
        this.enterFrom = enterFrom;
        groupId = feed.getGroupId();
        feedType = feed.getFeedType();
        // Each flag compares the feed type code once here, so the isFeedType getters never consult
        // the feed again.
        isFeedType1 = feed.getFeedType() == 1;
        isFeedType2 = feed.getFeedType() == 2;
        isFeedType3 = feed.getFeedType() == 3;
        isFeedType4 = feed.getFeedType() == 4;
        isFeedType20 = feed.getFeedType() == 20;
        isFeedType31 = feed.getFeedType() == 31;
        isFeedType28 = feed.getFeedType() == 28;
        // Two different type codes both set the text-card flag.
        isTextCard = feed.getFeedType() == 16 || feed.getFeedType() == 15;
        isMultiImage = feed.getFeedType() == 35;
        title = feed.getTitle();
        content = feed.getContent();
        displayUrl = feed.getDisplayUrl();
        diggCount = feed.getDiggCount();
        favorCount = feed.getFavorCount();
        // The display texts are formatted once here; updateDigg and updateFavor reformat them
        // whenever the counts change.
        diggCountText = ImageHelper.formatCount(feed.getDiggCount());
        favorCountText = ImageHelper.formatCount(feed.getFavorCount());
        isUserDigg = feed.isUserDigg();
        isUserFavor = feed.isUserFavor();
        canInsert = feed.isCanInsert();
        uiType = feed.getUiType();
        uiLabel = feed.getUiLabel();
        uiLabelType = feed.getUiLabelType();
        labelDate = feed.getLabelDate();
        uiLabelImage = feed.getUiLabelImage();
        uiLabelText = feed.getUiLabelText();
        relatedType = feed.getRelatedType();
        buttonUrl = feed.getButtonUrl();
        monthHead = feed.getMonthHead();
        strategyInfo = feed.getStrategyInfo();
        titleTag = feed.getTitleTag();
        // coverTags is set only when the tag list is non-empty, and coverTagIcon only when an icon
        // object exists; otherwise both stay null.
        if (feed.getCoverageImageTag() != null) {
            if (feed.getCoverageImageTag().getMTagList() != null && !feed.getCoverageImageTag().getMTagList().isEmpty()) {
                coverTags = UIUtils.join(feed.getCoverageImageTag().getMTagList(), "|");
            }
            if (feed.getCoverageImageTag().getMIcon() != null) {
                coverTagIcon = feed.getCoverageImageTag().getMIcon().getMUrl();
            }
        }
        if (feed.getHouseCaseLabel() != null) {
            // For type 62 the label is assembled from decorate type, area and budget, skipping
            // empty parts so no blank piece reaches the join. Every other type takes the
            // ready-made home-feed label text as it is.
            if (feedType == 62) {
                List<String> houseCaseLabels = new ArrayList<>();
                if (!TextUtils.isEmpty(feed.getHouseCaseLabel().getHouseDecorateType())) {
                    houseCaseLabels.add(feed.getHouseCaseLabel().getHouseDecorateType());
                }
                if (!TextUtils.isEmpty(feed.getHouseCaseLabel().getHouseArea())) {
                    houseCaseLabels.add(feed.getHouseCaseLabel().getHouseArea());
                }
                if (!TextUtils.isEmpty(feed.getHouseCaseLabel().getHouseBudget())) {
                    houseCaseLabels.add(feed.getHouseCaseLabel().getHouseBudget());
                }
                houseCaseLabel = UIUtils.join(houseCaseLabels, " · ");
            } else {
                houseCaseLabel = feed.getHouseCaseLabel().getHomeFeedLabelInfo();
            }
        }
        logpb = feed.getLogpb();
        // videoId is filled only for type 2 feeds that carry video info; otherwise it stays null.
        if (isFeedType2 && feed.getVideoInfo() != null)
            videoId = feed.getVideoInfo().getVid();
        if (isFeedType3) {
            // Example: a gallery image count of 9 gives "9图".
            galleryCountText = feed.getGalleryImageCount() + "图";
        }
        // The tag colour is chosen by relatedType: 3 and 4 each get their own fixed value, and
        // every other relatedType gets the default value.
        if (relatedType == 3) tagColor = 0xFFF23419;
        else if (relatedType == 4) tagColor = 0xFF00A8B9;
        else tagColor = 0xFF0973EC;
        // For relatedType 1, showTag stays null.
        if (relatedType != 1) showTag = feed.getShowTag();
        // parseLabelDate reads labelDate, so it has to run after that field is assigned above.
        parseLabelDate();
        parseMediaInfo();
        // initCover sets coverUri, which buildLogParams then logs as cover_pic, so this call has
        // to come first.
        initCover(cardWidth, minRatio, maxRatio);
        parseRecommendDate();
        buildLogParams();
        isSpecialFeed = feed.getFeedType() == 80;
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public ImageInfo getCoverImage() {
        return coverImage;
    }

    @Override
    public Uri[] getPreviewUris() {
        return previewUris;
    }

    @Override
    public boolean isFeedType1() {
        return isFeedType1;
    }

    @Override
    public boolean isFeedType2() {
        return isFeedType2;
    }

    @Override
    public boolean isFeedType3() {
        return isFeedType3;
    }

    @Override
    public boolean isFeedType4() {
        return isFeedType4;
    }

    @Override
    public boolean isFeedType20() {
        return isFeedType20;
    }

    @Override
    public boolean isFeedType28() {
        return isFeedType28;
    }

    @Override
    public boolean isTextCard() {
        return isTextCard;
    }

    @Override
    public boolean isMultiImage() {
        return isMultiImage;
    }

    @Override
    public boolean isFeedType31() {
        return isFeedType31;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getLabelDatePart() {
        return labelDatePart;
    }

    @Override
    public String getLabelTimePart() {
        return labelTimePart;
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
    public String getSmallDecorationUrl() {
        return smallDecorationUrl;
    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    @Override
    public int getFavorCount() {
        return favorCount;
    }

    @Override
    public String getFavorCountText() {
        return favorCountText;
    }

    @Override
    public boolean isUserDigg() {
        return isUserDigg;
    }

    @Override
    public boolean isUserFavor() {
        return isUserFavor;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getUiLabelType() {
        return uiLabelType;
    }

    @Override
    public String getUiLabelImage() {
        return uiLabelImage;
    }

    @Override
    public String getUiLabelText() {
        return uiLabelText;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    /**
     * Keeps the cached count, formatted text and flag in step with the Feed bean, which stores the
     * flag as 1 or 0. The new count is used as given, with no check against the old one.
     */
    @Override
    public void updateDigg(boolean isDigg, int diggCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDigg ? (byte) 1 : (byte) 0), new Integer(diggCount)}, this, quickRedirect, false, 66800).isSupported) {
            return;
        }
        this.diggCountText = ImageHelper.formatCount(diggCount);
        this.diggCount = diggCount;
        this.isUserDigg = isDigg;
        feed.setDiggCount(diggCount);
        feed.setUserDigg(isDigg ? 1 : 0);
    }

    /**
     * Same write-through as updateDigg, applied to the favor count, its text and the favor flag.
     */
    @Override
    public void updateFavor(boolean isFavor, int favorCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFavor ? (byte) 1 : (byte) 0), new Integer(favorCount)}, this, quickRedirect, false, 66795).isSupported) {
            return;
        }
        this.favorCountText = ImageHelper.formatCount(favorCount);
        this.favorCount = favorCount;
        this.isUserFavor = isFavor;
        feed.setFavorCount(favorCount);
        feed.setUserFavor(isFavor ? 1 : 0);
    }

    /**
     * Replaces any earlier related card; passing null clears it.
     */
    public void setRelatedCard(com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo relatedCard) {
        this.relatedCard = relatedCard;
    }

    @Override
    public com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo getRelatedCard() {
        return relatedCard;
    }

    @Override
    public int getFeedType() {
        return feedType;
    }

    @Override
    public String getButtonUrl() {
        return buttonUrl;
    }

    @Override
    public String getMonthHead() {
        return monthHead;
    }

    @Override
    public String getRecommendPrefix() {
        return recommendPrefix;
    }

    @Override
    public String getRecommendSuffix() {
        return recommendSuffix;
    }

    @Override
    public String getRecommendSingle() {
        return recommendSingle;
    }

    @Override
    public String getHouseCaseLabel() {
        return houseCaseLabel;
    }

    @Override
    public String getStrategyInfo() {
        return strategyInfo;
    }

    @Override
    public String getTitleTag() {
        return titleTag;
    }

    @Override
    public String getCoverTags() {
        return coverTags;
    }

    @Override
    public String getCoverTagIcon() {
        return coverTagIcon;
    }

    @Override
    public boolean isSpecialFeed() {
        return isSpecialFeed;
    }

    /**
     * Attaches the source's current card only when the card's getAvatarUrl() value equals this
     * card's groupId as text. TextUtils.equals is used, so two nulls also match. A null source, a
     * null card or a mismatch leaves relatedCard unchanged.
     */
    public void bindRelatedEvent(com.ss.android.homed.pu_feed_card.feed.a.FeedStateSource source) {
        if (PatchProxy.proxy(new Object[]{source}, this, quickRedirect, false, 66798).isSupported) {
            return;
        }
        if (source != null) {
            com.ss.android.homed.pu_feed_card.feed.datahelper.FeedActionInfo feedActionInfo = source.getFeedCard();
            if (feedActionInfo != null && TextUtils.equals(feedActionInfo.getAvatarUrl(), groupId)) {
                setRelatedCard(feedActionInfo);
            }
        }
    }

    /**
     * Splits recommendDate on '|'. If the second piece is non-empty, the first two pieces become
     * the prefix and suffix; otherwise a non-empty first piece becomes recommendSingle. Example:
     * "a|b" gives prefix "a" and suffix "b". "a" and "a|" both give single "a", because split
     * drops trailing empty pieces. "|b" gives an empty prefix and suffix "b". Pieces after the
     * second are ignored.
     */
    private void parseRecommendDate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66794).isSupported) {
            return;
        }
        Feed asFeed = feed;
        if (asFeed == null) {
            return;
        }
        String recommendDate = asFeed.getRecommendDate();
        if (TextUtils.isEmpty(recommendDate)) return;
        String[] recommendDates = recommendDate.split("\\|");
        if (recommendDates != null && recommendDates.length >= 2 && !TextUtils.isEmpty(recommendDates[1])) {
            recommendPrefix = recommendDates[0];
            recommendSuffix = recommendDates[1];
        } else if (!TextUtils.isEmpty(recommendDates[0])) {
            recommendSingle = recommendDates[0];
        }
    }

    /**
     * Fills the date and time parts only when labelDate splits on '|' into at least two pieces
     * with a non-empty second one; for example, "d|t" gives "d" and "t". A lone "d" leaves both
     * parts null, since unlike parseRecommendDate there is no single-value fallback.
     */
    private void parseLabelDate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66796).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(labelDate)) return;
        String[] labelDates = labelDate.split("\\|");
        if (labelDates != null)
            if (labelDates.length >= 2 && !TextUtils.isEmpty(labelDates[1])) {
                labelDatePart = labelDates[0];
                labelTimePart = labelDates[1];
            }
    }

    /**
     * Author name, id, avatar, VIP badge and follow state come from media info, and the decoration
     * URL comes from user info. Each block is skipped when its source is null, leaving those
     * fields null or false. The same URL is passed as both arguments to
     * ImageHelper.buildImageInfo.
     */
    private void parseMediaInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66799).isSupported) {
            return;
        }
        if (feed.getMediaInfo() != null) {
            mediaName = feed.getMediaInfo().getName();
            mediaUserId = feed.getMediaInfo().getUserId();
            avatarImage = ImageHelper.buildImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar());
            vipImage = ImageHelper.buildImageInfo(feed.getMediaInfo().getSmallVip(), feed.getMediaInfo().getSmallVip());
            isFollow = feed.getMediaInfo().isFollow();
        }

        if (feed.getUserInfo() != null) {
            smallDecorationUrl = feed.getUserInfo().getSmallDecorationUrl();
        }
    }

    /**
     * Takes the cover list's default image, or null when there is no list, and asks ImageHelper
     * for a result fitted to width within the ratio bounds. The result is dereferenced without a
     * check, so this relies on buildImageResult returning non-null even for a null image. coverUri
     * is set only when a default image exists.
     */
    private void initCover(int width, float minRatio, float maxRatio) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Float(minRatio), new Float(maxRatio)}, this, quickRedirect, false, 66801).isSupported) {
            return;
        }
        Image coverImage = null;
        ImageList coverList = feed.getCoverList();
        if (coverList != null) coverImage = coverList.getDefault();
        if (coverImage != null) coverUri = coverImage.getUri();
        ImageHelper.ImageResult imageResult = ImageHelper.buildImageResult(coverImage, width, minRatio, maxRatio);
        this.imageWidth = imageResult.height;
        this.imageHeight = imageResult.width;
        this.coverImage = imageResult.imageInfo;
        // Preview failures are caught and printed so they never abort construction. previewUris is
        // assigned only at the very end of initPreviewUris, so it stays null after a failure.
        try {
            initPreviewUris(width, coverList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for multi-image feeds with more than one cover. Each non-null image is sized
     * square (ratio 1 to 1) at the available width and adds the first non-empty URL from its list.
     * Previews are kept only if at least two URLs result, and then at most the first three.
     * Example: five usable images give three Uris, while one usable image leaves previewUris null.
     */
    private void initPreviewUris(int availableWidth, ImageList coverList) {
        if (PatchProxy.proxy(new Object[]{new Integer(availableWidth), coverList}, this, quickRedirect, false, 66797).isSupported) {
            return;
        }
        if (!isMultiImage) return;
        if (coverList == null) return;
        if (coverList.size() <= 1) return;
        List<String> urls = new ArrayList<>();
        for (Image image : coverList) {
            if (image == null) continue;
            ImageHelper.ImageResult result = ImageHelper.buildImageResult(image, availableWidth, 1f, 1f);
            if (result.imageInfo == null) continue;
            // 每张图只取第一个可用的地址
            for (ImageUrl obj : ImageInfo.extractImageUrlList("", result.imageInfo.mUrlList)) {
                if (!TextUtils.isEmpty(obj.url)) {
                    urls.add(obj.url);
                    break;
                }
            }
        }
        if (urls.size() > 1) {
            List<Uri> uris = new ArrayList<>();
            for (int i = 0; i < urls.size() && i < 3; i++) {
                uris.add(Uri.parse(urls.get(i)));
            }
            previewUris = uris.toArray(new Uri[]{});
        }

    }

    /**
     * enter_from starts from relatedType: 1, 2 and 3 each map to a fixed click source, and
     * anything else maps to an empty string. A non-empty enterFrom overrides it. For example,
     * relatedType 2 with an empty enterFrom gives "click_related_tag", and with enterFrom "x" it
     * gives "x". The chosen value is also written into the shared Feed. author_id and media_id
     * fall back to an empty string when media info is missing.
     */
    private void buildLogParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66803).isSupported) {
            return;
        }
        String logpb = feed.getLogpb();
        String itemId = feed.getItemId();
        String authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
        String eFrom = "";
        if (relatedType == 1) {
            eFrom = "click_related";
        } else if (relatedType == 2) {
            eFrom = "click_related_tag";
        } else if (relatedType == 3) {
            eFrom = "click_author_other_work";
        }
        if (!TextUtils.isEmpty(enterFrom)) {
            eFrom = enterFrom;
        }
        feed.setEnterFrom(eFrom);
        logParams = LogParams.create().put("group_id", this.groupId).put("log_pb", logpb).put("item_id", itemId).put("author_id", authorId)
                .put("media_id", mediaId).put("page_detail_type", pageDetailType).put("enter_from", eFrom).put("cover_pic", coverUri);
    }

    /**
     * The style is the ui type copied from the feed at construction.
     */
    @Override
    public int getStyle() {
        return uiType;
    }

    /**
     * Read from the Feed on every call rather than cached; returns null when user info is absent.
     */
    @Override
    public String getUserSignature() {
        return feed.getUserInfo() == null ? null : feed.getUserInfo().getDescription();
    }

    /**
     * Returns null when user info or its first user title is missing.
     */
    @Override
    public String getRoleName() {
        return feed.getUserInfo() == null || feed.getUserInfo().getFirstUserTitle() == null ? null : feed.getUserInfo().getFirstUserTitle().getName();
    }

    /**
     * Read from the Feed on every call; returns null when media info is absent.
     */
    @Override
    public String getUserDesc() {
        return feed.getMediaInfo() == null ? null : feed.getMediaInfo().getVerifiedContent();
    }

    /**
     * Returns the formatted digg text, which updateDigg keeps current.
     */
    @Override
    public String getLikeCountText() {
        return diggCountText;
    }
}
