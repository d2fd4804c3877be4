/*
 * Holds the data for one feed card and moves it between three forms. buildFromJson turns a server
 * JSON object into a Feed through a chain of private handle* parsers. The Parcel constructor and
 * writeToParcel copy a fixed subset of fields in one shared order. getImpressionExtras turns the
 * current field values into a JSON object of reporting extras, chosen by feedType. The static
 * parsers and several instance methods first call PatchProxy.proxy; when its result reports
 * isSupported, they return that result instead of running their own body.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.article.common.impression.ImpressionItem;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean;
import com.ss.android.homed.pu_feed_card.follow.bean.RelatedTopicInfo;
import com.ss.android.homed.pu_feed_card.mall.bean.GoodsInfoList;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Parcelable so a Feed can be flattened and rebuilt, and implements impression and
 * cache interfaces whose callbacks are the getImpression* methods and the consumed-flag accessors
 * further down.
 */
public class Feed implements Parcelable, ImpressionItem, ICacheData, ImpressionData {

    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class. Static parsers
     * pass it with a null target and true, while instance methods pass this and false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcel-based rebuilding reaches this Creator. createFromParcel goes through createFeed so
     * that the redirect check can replace construction before the Parcel constructor runs.
     */
    public static final Creator<Feed> CREATOR = new Creator() {

        // A separate redirect field belonging to the anonymous Creator; createFeed is the only
        // shown method that passes it to PatchProxy.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Feed createFromParcel(Parcel source) {
            return createFeed(source);
        }

        @Override
        public Feed[] newArray(int size) {
            return createFeedArray(size);
        }

        // Casts and returns the PatchProxy result when it is supported; otherwise it reads a new
        // Feed straight from the Parcel through the Parcel constructor.
        public Feed createFeed(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65402);
            return proxyResult.isSupported ? (Feed) proxyResult.result : new Feed(in);
        }

        // Returns an array whose slots are all null, of exactly the requested size; the Creator
        // contract expects this from newArray.
        public Feed[] createFeedArray(int size) {
            return new Feed[size];
        }
    };
    /**
     * Returned as the impression id and used as one of the four hashCode inputs. When feedType is
     * 24, buildFromJson stores circle_id here instead of group_id.
     */
    private String groupId;
    private String itemId;
    /**
     * The numeric card kind, read from feed_type. getImpressionExtras and buildFromJson both
     * branch on specific values of it, so a new value only gets extra keys if those branches are
     * extended.
     */
    private int feedType;
    private String title;
    private String content;
    private String abstractText;
    private boolean hasImage;
    private boolean hasVideo;
    private String shareUrl;
    /**
     * userDigg and userFavor are stored as ints but read as flags. isUserDigg and isUserFavor
     * treat any nonzero value as true.
     */
    private int diggCount;
    private int userDigg;
    private int userFavor;
    /**
     * buildFromJson fills repinCount from favor_count, the same key it uses for favorCount, so
     * after parsing both counts hold the same number.
     */
    private int repinCount;
    private String source;

    private boolean isAuthor;
    private MediaInfo mediaInfo;
    private String displayUrl;
    private TopicInfo topicInfo;
    private VideoInfo videoInfo;
    private ImageList coverList;
    private long beHotTime;
    /**
     * Raw JSON text. getImpressionExtras reports it unchanged as log_pb and also parses it to pull
     * out impr_id.
     */
    private String logpb;
    private int imageSceneType;
    private int galleryImageCount;
    private String keyWords;
    private int commentCount;
    private long publishTime;
    private String createTime;
    private int reviewStatus;
    private int uiType;
    private String showTag;
    private String contentRichSpan;
    private String cardTitle;
    private RelatedTopicInfo relatedTopicInfo;
    private int relatedType;
    /**
     * Starts true for every new Feed. Neither the Parcel constructor nor buildFromJson touches it,
     * so a rebuilt Feed is insertable again.
     */
    private boolean mCanInsert = true;

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    private String uiLabel;
    private int uiLabelType;
    private String uiLabelText;
    private String uiLabelImage;
    private RelatedLiveCircle relatedLiveCircle;
    private RelatedDiary relatedDiary;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getImageSceneType() {
        return imageSceneType;
    }

    public void setImageSceneType(int imageSceneType) {
        this.imageSceneType = imageSceneType;
    }

    public String getRecommendDate() {
        return mRecommendDate;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getKgId() {
        return kgId;
    }

    public void setKgId(String kgId) {
        this.kgId = kgId;
    }

    private String wordId;
    private String kgId;

    /**
     * Holds the value that getImpressionExtras reports as word_id, for feedType 14 only. It is set
     * independently of wordId, which comes from JSON.
     */
    public void setLogWordId(String logWordId) { mLogWordId = logWordId; }

    private String mLogWordId;

    /**
     * Holds the value that getImpressionExtras reports as kg_id, for feedType 14 only. It is set
     * independently of kgId.
     */
    public void setLogKgIdId(String logKgIdId) { mLogKgIdId = logKgIdId; }

    private String mLogKgIdId;

    public void setRecommendDate(String mRecommendDate) {
        this.mRecommendDate = mRecommendDate;
    }

    private String mRecommendDate;
    public String getMonthHead() {
        return mMonthHead;
    }

    public void setMonthHead(String mMonthHead) {
        this.mMonthHead = mMonthHead;
    }

    private String mMonthHead;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public int getUserFavor() { return userFavor; }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public TopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ImageList getCoverList() {
        return coverList;
    }

    public void setCoverList(ImageList coverList) {
        this.coverList = coverList;
    }

    public long getBeHotTime() {
        return beHotTime;
    }

    public void setBeHotTime(long beHotTime) {
        this.beHotTime = beHotTime;
    }

    /**
     * Kept as a raw byte. writeToParcel writes it unchanged and the Parcel constructor reads it
     * back unchanged, so values other than 0 and 1 survive a round trip, unlike the boolean flags.
     */
    private byte mIsConsumed;

    private boolean mIsReported;

    @Override
    public byte getMIsConsumed() {
        return mIsConsumed;
    }

    @Override
    public void setMIsConsumed(byte mIsConsumed) {
        this.mIsConsumed = mIsConsumed;
    }

    public boolean isReported() {
        return mIsReported;
    }

    public void setIsReported(boolean mIsReported) {
        this.mIsReported = mIsReported;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getLogpb() {
        return logpb;
    }

    public void setLogpb(String logpb) {
        this.logpb = logpb;
    }

    public int getGalleryImageCount() {
        return galleryImageCount;
    }

    public void setGalleryImageCount(int galleryImageCount) {
        this.galleryImageCount = galleryImageCount;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getUiLabel() {
        return uiLabel;
    }

    public void setUiLabel(String uiLabel) {
        this.uiLabel = uiLabel;
    }

    public int getRepinCount() {
        return repinCount;
    }

    public void setRepinCount(int repinCount) {
        this.repinCount = repinCount;
    }

    public RelatedTopicInfo getRelatedTopicInfo() {
        return relatedTopicInfo;
    }

    public void setRelatedTopicInfo(RelatedTopicInfo relatedTopicInfo) {
        this.relatedTopicInfo = relatedTopicInfo;
    }

    public FeedList getFollowList() {
        return followList;
    }

    public void setFollowList(FeedList followList) {
        this.followList = followList;
    }

    private ShareInfo shareInfo;
    private int shareCount;
    private UserInfo userInfo;
    private CommentList commentList;
    private int elegantType;
    private String enterFrom;
    private FeedList followList;
    private Comment comment;
    private String id;
    private String buttonUrl;

    /**
     * Any nonzero userFavor counts as favored; for example, a stored 2 also returns true.
     */
    public boolean isUserFavor() {
        return userFavor != 0;
    }

    public void setUserFavor(int userFavor) {
        this.userFavor = userFavor;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    private int favorCount;

    /**
     * Any nonzero userDigg counts as set, the same rule as isUserFavor.
     */
    public boolean isUserDigg() {
        return userDigg != 0;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public boolean isCanInsert() {
        return mCanInsert;
    }

    public void setCanInsert(boolean mCanInsert) {
        this.mCanInsert = mCanInsert;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(int relatedType) {
        this.relatedType = relatedType;
    }

    public String getContentRichSpan() {
        return contentRichSpan;
    }

    public void setContentRichSpan(String contentRichSpan) {
        this.contentRichSpan = contentRichSpan;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public CommentList getCommentList() {
        return commentList;
    }

    public void setCommentList(CommentList commentList) {
        this.commentList = commentList;
    }

    public int getElegantType() {
        return elegantType;
    }

    public void setElegantType(int elegantType) {
        this.elegantType = elegantType;
    }

    public int getUiLabelType() {
        return uiLabelType;
    }

    public void setUiLabelType(int uiLabelType) {
        this.uiLabelType = uiLabelType;
    }

    public String getLabelDate() {
        return labelDate;
    }

    public void setLabelDate(String labelDate) {
        this.labelDate = labelDate;
    }

    public String getUiLabelText() {
        return uiLabelText;
    }

    public void setUiLabelText(String uiLabelText) {
        this.uiLabelText = uiLabelText;
    }

    public String getUiLabelImage() {
        return uiLabelImage;
    }

    public void setUiLabelImage(String uiLabelImage) {
        this.uiLabelImage = uiLabelImage;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    private List<String> tagList;

    private GoodsInfoList goodsInfoList;


    public GoodsInfoList getGoodsInfoList() { return goodsInfoList;}

    public void setGoodsInfoList(GoodsInfoList mGoodsInfoList) { this.goodsInfoList = mGoodsInfoList; }

    private String circleLabel;

    private int circleLabelType;
    private String circleAbstractText;
    private String circleClickLabel;

    public String getSpecialCoverLogoUrl() {
        return specialCoverLogoUrl;
    }

    public void setSpecialCoverLogoUrl(String specialCoverLogoUrl) {
        this.specialCoverLogoUrl = specialCoverLogoUrl;
    }

    public String getSpecialCategory() {
        return specialCategory;
    }

    public void setSpecialCategory(String specialCategory) {
        this.specialCategory = specialCategory;
    }

    private String specialCoverLogoUrl;
    private String specialCategory;

    public String getSpecialMoreInfo() {
        return specialMoreInfo;
    }

    public void setSpecialMoreInfo(String specialMoreInfo) {
        this.specialMoreInfo = specialMoreInfo;
    }

    private String specialMoreInfo;

    /**
     * Only a non-empty name replaces strategyInfo; a null or empty name leaves any earlier value
     * untouched. The label wraps the name in 「」 and appends the chapter index after converting it
     * through ImageHelper.toChineseNumber. getImpressionExtras reports the result as strategy_info
     * for feedType 16.
     */
    public void setStrategyInfo(String strategyInfo, int chapterIndex) {
        if (PatchProxy.proxy(new Object[] {strategyInfo, chapterIndex}, this, changeQuickRedirect, false, 65414).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(strategyInfo)) {
            this.strategyInfo = "选自「" + strategyInfo + "」第" + ImageHelper.toChineseNumber(chapterIndex) + "章";
        }
    }

    public String getStrategyInfo() {
        return strategyInfo;
    }

    private String strategyInfo;

    public HouseCaseLabel getHouseCaseLabel() {
        return houseCaseLabel;
    }

    public void setHouseCaseLabel(HouseCaseLabel houseCaseLabel) {
        this.houseCaseLabel = houseCaseLabel;
    }

    private HouseCaseLabel houseCaseLabel;

    public CommentCard getCommentCard() {
        return commentCard;
    }

    public void setCommentCard(CommentCard commentCard) {
        this.commentCard = commentCard;
    }

    private CommentCard commentCard;

    public AvoidTrapCard getAvoidTrapCard() {
        return mAvoidTrapCard;
    }

    public void setAvoidTrapCard(AvoidTrapCard mAvoidTrapCard) {
        this.mAvoidTrapCard = mAvoidTrapCard;
    }

    private AvoidTrapCard mAvoidTrapCard;


    /**
     * Compares many scalar and object fields, using Objects.equals so that two nulls count as
     * equal. Fields missing from the chain, such as content, userInfo, favorCount, index and the
     * circle fields, do not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        // A supported redirect result decides equality before any field is compared, including the
        // identity check below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {o}, this, changeQuickRedirect, false, 65415);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == o) return true;
        // The instanceof test also accepts subclasses of Feed as candidates for equality.
        if (!(o instanceof Feed)) return false;
        Feed feed = (Feed) o;
        return feedType == feed.feedType &&
                imageSceneType == feed.imageSceneType &&
                hasImage == feed.hasImage &&
                hasVideo == feed.hasVideo &&
                diggCount == feed.diggCount &&
                userDigg == feed.userDigg &&
                repinCount == feed.repinCount &&
                userFavor == feed.userFavor &&
                galleryImageCount == feed.galleryImageCount &&
                commentCount == feed.commentCount &&
                publishTime == feed.publishTime &&
                uiType == feed.uiType &&
                Objects.equals(labelDate, feed.labelDate) &&
                reviewStatus == feed.reviewStatus &&
                isAuthor == feed.isAuthor &&
                uiLabelType == feed.uiLabelType &&
                Objects.equals(contentRichSpan, feed.contentRichSpan) &&
                Objects.equals(tagList, feed.tagList) &&
                Objects.equals(groupId, feed.groupId) &&
                Objects.equals(itemId, feed.itemId) &&
                Objects.equals(uiLabelImage, feed.uiLabelImage) &&
                Objects.equals(uiLabelText, feed.uiLabelText) &&
                Objects.equals(title, feed.title) &&
                Objects.equals(abstractText, feed.abstractText) &&
                Objects.equals(shareUrl, feed.shareUrl) &&
                Objects.equals(source, feed.source) &&
                Objects.equals(mRecommendDate, feed.mRecommendDate) &&
                Objects.equals(mMonthHead, feed.mMonthHead) &&
                Objects.equals(displayUrl, feed.displayUrl) &&
                Objects.equals(keyWords, feed.keyWords) &&
                Objects.equals(uiLabel, feed.uiLabel) &&
                Objects.equals(showTag, feed.showTag) &&
                Objects.equals(topicInfo, feed.topicInfo) &&
                Objects.equals(mediaInfo, feed.mediaInfo) &&
                Objects.equals(videoInfo, feed.videoInfo) &&
                Objects.equals(coverList, feed.coverList) &&
                Objects.equals(relatedTopicInfo, feed.relatedTopicInfo) &&
                Objects.equals(followList, feed.followList) &&
                Objects.equals(comment, feed.comment) &&
                Objects.equals(cardTitle, feed.cardTitle) &&
                Objects.equals(id, feed.id) &&
                Objects.equals(wordId, feed.wordId) &&
                Objects.equals(kgId, feed.kgId) &&
                Objects.equals(createTime, feed.createTime) &&
                Objects.equals(shareInfo, feed.getShareInfo()) &&
                Objects.equals(buttonUrl, feed.getButtonUrl()) &&
                Objects.equals(goodsInfoList,feed.getGoodsInfoList()) &&
                Objects.equals(houseCaseLabel, feed.getHouseCaseLabel()) &&
                Objects.equals(commentCard, feed.getCommentCard()) &&
                Objects.equals(mAvoidTrapCard, feed.getAvoidTrapCard()) &&
                Objects.equals(originInfo, feed.originInfo) &&
                Objects.equals(labelContent, feed.labelContent) &&
                Objects.equals(spaceType, feed.spaceType) &&
                Objects.equals(mShopInfo, feed.mShopInfo) &&
                Objects.equals(mHonorTag, feed.mHonorTag) &&
                Objects.equals(mRecommendedReason, feed.mRecommendedReason) &&
                Objects.equals(mResourceInfo, feed.mResourceInfo);
    }

    /**
     * Hashes only groupId, itemId, feedType and id. equals compares all four, so equal feeds
     * always share a hash. Feeds that match on these four but differ elsewhere collide but remain
     * unequal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupId, itemId, feedType, id);
    }

    public RelatedLiveCircle getRelatedLiveCircle() {
        return relatedLiveCircle;
    }

    public void setRelatedLiveCircle(RelatedLiveCircle relatedLiveCircle) {
        this.relatedLiveCircle = relatedLiveCircle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCircleLabel() {
        return circleLabel;
    }

    public void setCircleLabel(String circleLabel) {
        this.circleLabel = circleLabel;
    }

    public String getCircleAbstractText() {
        return circleAbstractText;
    }

    public void setCircleAbstractText(String circleAbstractText) {
        this.circleAbstractText = circleAbstractText;
    }

    public String getCircleClickLabel() {
        return circleClickLabel;
    }

    public void setCircleClickLabel(String circleClickLabel) {
        this.circleClickLabel = circleClickLabel;
    }

    public int getCircleLabelType() {
        return circleLabelType;
    }

    public void setCircleLabelType(int circleLabelType) {
        this.circleLabelType = circleLabelType;
    }

    public String getCircleLabelText() {
        return circleLabelText;
    }

    public void setCircleLabelText(String circleLabelText) {
        this.circleLabelText = circleLabelText;
    }

    public int getCircleFollowCount() {
        return circleFollowCount;
    }

    public void setCircleFollowCount(int circleFollowCount) {
        this.circleFollowCount = circleFollowCount;
    }

    public int getCircleNewCount() {
        return circleNewCount;
    }

    public void setCircleNewCount(int circleNewCount) {
        this.circleNewCount = circleNewCount;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    private String circleLabelText;
    private int circleFollowCount;
    private int circleNewCount;
    private String circleId;

    public TopicList getTopicList() {
        return topicList;
    }

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }

    private TopicList topicList;
    public String getButtonUrl() { return buttonUrl;}
    public void setButtonUrl(String buttonUrl) { this.buttonUrl = buttonUrl;}

    public String getCurUserId() {
        return mCurUserId;
    }

    public void setCurUserId(String curUserId) {
        mCurUserId = curUserId;
    }

    private String mCurUserId;

    public RelatedDiary getRelatedDiary() {
        return relatedDiary;
    }

    public void setRelatedDiary(RelatedDiary relatedDiary) {
        this.relatedDiary = relatedDiary;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    private int refreshCount = 1;

    public String getTopicChannelName() {
        return topicChannelName;
    }

    public void setTopicChannelName(String topicChannelName) {
        this.topicChannelName = topicChannelName;
    }

    private String topicChannelName;

    public String getFromGid() {
        return fromGid;
    }

    public void setFromGid(String fromGid) {
        this.fromGid = fromGid;
    }

    private String fromGid;

    public void setShopInfo(ShopInfo shopInfo) {
        mShopInfo = shopInfo;
    }

    public ShopInfo getShopInfo() {
        return mShopInfo;
    }

    public void setHonorTag(HonorTag honorTag) {
        mHonorTag = honorTag;
    }

    public HonorTag getHonorTag() {
        return mHonorTag;
    }

    public void setRecommendedReason(String text) {
        mRecommendedReason = text;
    }

    public String getRecommendedReason() {
        return mRecommendedReason;
    }

    public void setResourceInfo(ResourceInfo resourceInfo) {
        mResourceInfo = resourceInfo;
    }

    public ResourceInfo getResourceInfo() {
        return mResourceInfo;
    }

    /**
     * Leaves every field at its declared default, for example refreshCount 1 and mCanInsert true.
     * buildFromJson then fills the fields through setters.
     */
    public Feed(){

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * one read without the matching write shifts every later value onto the wrong field. Fields
     * not read here, such as content, userInfo, index or mFeedADBean, keep their declared
     * defaults.
     */
    public Feed(Parcel in) {
        groupId = in.readString();
        itemId = in.readString();
        feedType = in.readInt();
        title = in.readString();
        abstractText = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        hasImage = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        shareUrl = in.readString();
        diggCount = in.readInt();
        labelDate = in.readString();
        userDigg = in.readInt();
        userFavor = in.readInt();
        source = in.readString();
        // Each nested Parcelable is loaded with its own class's loader so that its Creator can be
        // found.
        mediaInfo = in.readParcelable(MediaInfo.class.getClassLoader());
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        coverList = in.readParcelable(ImageList.class.getClassLoader());
        // Pairs with writeStringList in writeToParcel.
        tagList = in.createStringArrayList();
        beHotTime = in.readLong();
        displayUrl = in.readString();
        galleryImageCount = in.readInt();
        keyWords = in.readString();
        commentCount = in.readInt();
        publishTime = in.readLong();
        uiType = in.readInt();
        showTag = in.readString();
        mRecommendDate = in.readString();
        mMonthHead = in.readString();
        contentRichSpan = in.readString();
        buttonUrl = in.readString();
        wordId = in.readString();
        kgId = in.readString();

        // The list is created first because readList appends into an existing list rather than
        // returning a new one.
        goodsInfoList = new GoodsInfoList();
        in.readList(goodsInfoList, GoodsInfoList.class.getClassLoader());

        houseCaseLabel = in.readParcelable(HouseCaseLabel.class.getClassLoader());
        // Read as a raw byte, matching the raw writeByte in writeToParcel.
        mIsConsumed = in.readByte();
        mRankIndex = in.readInt();
        mIsReported = in.readByte() != 0;

        labelContent = in.readParcelable(LabelContent.class.getClassLoader());
        originInfo = in.readParcelable(OriginInfo.class.getClassLoader());
        commentCard = in.readParcelable(CommentCard.class.getClassLoader());
        mAvoidTrapCard = in.readParcelable(AvoidTrapCard.class.getClassLoader());
        spaceType = in.readString();
        // readArray returns an Object[], so its elements are copied into a new ArticleType[].
        Object[] articleTypeObjects = in.readArray(ArticleType.class.getClassLoader());
        // The copy into ArticleType[] requires every element read back to be an ArticleType or
        // null.
        mArticleTypeArray = articleTypeObjects == null ? null : Arrays.copyOf(articleTypeObjects, articleTypeObjects.length, ArticleType[].class);
        mShopInfo = in.readParcelable(ShopInfo.class.getClassLoader());
        mHonorTag = in.readParcelable(HonorTag.class.getClassLoader());
        mRecommendedReason = in.readString();
        mResourceInfo = in.readParcelable(ResourceInfo.class.getClassLoader());
        // mCanEditVideo and the three reads after it are the last values in the stream. Any new
        // field must be appended after them here and in writeToParcel alike.
        mCanEditVideo = in.readByte() != 0;
        mImageCroppingRules = in.readInt();
        mCoverageImageTag = in.readParcelable(CoverageImageTag.class.getClassLoader());
        mTitleTag = in.readString();
    }

    /**
     * Returns 0, declaring that no special objects such as file descriptors are flattened.
     */
    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy supports the call, nothing at all is written here. The Creator's own
        // redirect check in createFeed is then the only guard on the reading side.
        if (PatchProxy.proxy(new Object[] {dest, flags}, this, changeQuickRedirect, false, 65421).isSupported) {
            return;
        }
        // Same order as the Parcel constructor reads the values
        dest.writeString(groupId);
        dest.writeString(itemId);
        dest.writeInt(feedType);
        dest.writeString(title);
        dest.writeString(abstractText);
        dest.writeByte((byte) (hasImage ? 1 : 0));
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeString(shareUrl);
        dest.writeInt(diggCount);
        dest.writeString(labelDate);
        dest.writeInt(userDigg);
        dest.writeInt(userFavor);
        dest.writeString(source);
        dest.writeParcelable(mediaInfo, flags);
        dest.writeParcelable(videoInfo, flags);
        dest.writeParcelable(coverList, flags);
        dest.writeStringList(tagList);
        dest.writeLong(beHotTime);
        dest.writeString(displayUrl);
        dest.writeInt(galleryImageCount);
        dest.writeString(keyWords);
        dest.writeInt(commentCount);
        dest.writeLong(publishTime);
        dest.writeInt(uiType);
        dest.writeString(showTag);
        dest.writeString(mRecommendDate);
        dest.writeString(mMonthHead);
        dest.writeString(contentRichSpan);
        dest.writeString(buttonUrl);
        dest.writeString(wordId);
        dest.writeString(kgId);
        // writeList pairs with the readList that refills a freshly created GoodsInfoList in the
        // Parcel constructor.
        dest.writeList(goodsInfoList);
        dest.writeParcelable(houseCaseLabel, flags);
        // Written unchanged as a byte; the constructor reads it back the same way without
        // converting it to a boolean.
        dest.writeByte(mIsConsumed);
        dest.writeInt(mRankIndex);
        dest.writeByte((byte) (mIsReported ? 1 : 0));

        dest.writeParcelable(labelContent, flags);
        dest.writeParcelable(originInfo, flags);
        dest.writeParcelable(commentCard, flags);
        dest.writeParcelable(mAvoidTrapCard, flags);
        dest.writeString(spaceType);
        // Pairs with the readArray in the Parcel constructor, which copies the elements into a
        // new ArticleType[].
        dest.writeArray(mArticleTypeArray);
        dest.writeParcelable(mShopInfo, flags);
        dest.writeParcelable(mHonorTag, flags);
        dest.writeString(mRecommendedReason);
        dest.writeParcelable(mResourceInfo, flags);
        dest.writeByte((byte) (mCanEditVideo ? 1 : 0));
        dest.writeInt(mImageCroppingRules);
        dest.writeParcelable(mCoverageImageTag, flags);
        // mTitleTag is the final value in the stream and is read last in the Parcel constructor.
        dest.writeString(mTitleTag);
    }

    /**
     * groupId doubles as the impression id, so for feedType 24 cards this is the circle id chosen
     * in buildFromJson.
     */
    @Override
    public String getImpressionId() {
        return groupId;
    }

    @Override
    public int getImpressionType() {
        // Fixed at 0 for every feed.
        return 0;
    }

    @Override
    public long getMinViewablityDuration() {
        // Returns zero, so this class declares no minimum viewing duration.
        return 0L;
    }

    @Override
    public float getMinViewabilityPercentage() {
        // Returns zero, so this class declares no minimum visible percentage.
        return 0.0F;
    }

    @Override
    public long getMinValidDuration() {
        // Returns zero, so this class declares no minimum valid duration.
        return 0L;
    }

    /**
     * Builds a new JSONObject on every call from the current field values. A later put on the same
     * key overwrites an earlier one, so the order of the blocks below decides the final value. If
     * anything throws along the way, filling stops and the partly built object is still returned.
     */
    @Override
    public JSONObject getImpressionExtras() {
        // A supported redirect supplies the whole extras object, and none of the keys below are
        // added.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65404);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        JSONObject extras = new JSONObject();
        try {
            // feed_type and sub_feed_type are stored as strings, while item_type is always the
            // integer 1.
            extras.put("feed_type", String.valueOf(feedType));
            extras.put("sub_feed_type", String.valueOf(imageSceneType));
            extras.put("item_type", 1);
            // Joins refreshCount and index with an underscore; for example, refreshCount 2 and
            // index 5 give "2_5". With defaults on a new feed the value is "1_0".
            extras.put("position", refreshCount + "_" + index);

            if (!TextUtils.isEmpty(logpb)) {
                extras.put("log_pb", logpb);
            }
            // group_id starts as groupId, or as displayUrl when groupId is null or empty. The
            // feedType branch below may then replace or remove it.
            if (!TextUtils.isEmpty(groupId)) {
                extras.put("group_id", groupId);
            } else {
                extras.put("group_id", displayUrl);
            }
            // feedType 28 always reports displayUrl. For 34 and for 40 to 43 the value is replaced
            // only when commentCard or userInfo is non-null, so a null keeps the earlier group_id.
            // For 73 and 74 the key is dropped entirely.
            if (this.feedType == 28) {
                extras.put("group_id", displayUrl);
            } else if (this.feedType == 34) {
                if (null != commentCard) {
                    extras.put("group_id", commentCard.getMCityCode());
                }
            } else if (this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43) {
                if (null != userInfo) {
                    extras.put("group_id", userInfo.getUserId());
                }
            } else if (this.feedType == 74 || this.feedType == 73) {
                extras.remove("group_id");
            }


            // cover_pic is added only for types 1 to 4 and 20, and only when the cover list exists
            // and has a default image. Its value is that image's uri, not its url.
            if ((feedType == 1 ||
                    feedType == 2 ||
                    feedType == 3 ||
                    feedType == 4 ||
                    feedType == 20)
                    && null != coverList) {
                Image image = coverList.getDefault();
                if (null != image) {
                    extras.put("cover_pic", image.getUri());
                }
            }

            // imprId defaults to be_null. The log_pb block below replaces it only when log_pb is
            // non-empty and parses as JSON.
            String imprId = "be_null";
            // extra_params becomes a JSON object for types 6, 20, 5, 32 and 16, and a plain string
            // for 26, 27, 34, 73 and 74. For 40 to 43 it is added only for the two quality levels
            // handled below. Any other type gets no extra_params.
            if (feedType == 6) {
                //圈子话题包含PK话题时增加extra_params上报，标识是否PK话题
                JSONObject extraParams = new JSONObject();
                extraParams.put("label_type", String.valueOf(circleLabelType));
                // A vote with more than one item reports is_pk_topic. A vote with zero or one
                // item, or a null anywhere in the chain from topicInfo through voteInfo to items,
                // reports no_pk_topic.
                if (topicInfo != null && topicInfo.getVoteInfo() != null && topicInfo.getVoteInfo().getItems() != null && topicInfo.getVoteInfo().getItems().size() > 1) {
                    extraParams.put("topic_type", "is_pk_topic");
                } else {
                    extraParams.put("topic_type", "no_pk_topic");
                }
                extras.put("extra_params", extraParams);
            } else if (this.feedType == 26) {
                extras.put("extra_params", "recommend_user_card");
            } else if (this.feedType == 27) {
                extras.put("extra_params", title);
            } else if (this.feedType == 20) {
                JSONObject extraParams = new JSONObject();
                // homecase_info is added only when the house case label supplies non-null label
                // info. label_type is added in every case.
                if (null != houseCaseLabel.getHomeFeedLabelInfo()) {
                    extraParams.put("homecase_info", houseCaseLabel.getHomeFeedLabelInfo());
                }
                extraParams.put("label_type", String.valueOf(circleLabelType));
                extras.put("extra_params", extraParams);
            } else if (feedType == 5
                    || feedType == 32) {
                JSONObject extraParams = new JSONObject();
                // is_new_activity_style is yes only when uiLabelType is exactly 10; any other
                // value, including 0, gives no.
                extraParams.put("is_new_activity_style", uiLabelType == 10 ? "yes" : "no");
                extraParams.put("label_type", String.valueOf(circleLabelType));
                extraParams.put("activity_name", specialCategory);
                extras.put("extra_params", extraParams);

            } else if (this.feedType == 16) {
                JSONObject extraParams = new JSONObject();
                //攻略来源
                if (!TextUtils.isEmpty(strategyInfo)) {
                    extraParams.put("strategy_info", strategyInfo);
                }
                extraParams.put("label_type", String.valueOf(circleLabelType));
                extras.put("extra_params", extraParams);
            } else if (this.feedType == 34) {
                if (null != commentCard) {
                    // The city name goes into extra_params, while the city code from the same
                    // commentCard went into group_id above.
                    extras.put("extra_params", commentCard.getMCityName());
                }
            } else if (this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43) {
                if (null != userInfo) {
                    // Quality level 4 reports designer and level 5 reports company. Any other
                    // level, or a null userInfo, leaves extra_params out.
                    if (userInfo.getQualityLevel() == 4) {
                        extras.put("extra_params", "designer");
                    } else if (userInfo.getQualityLevel() == 5) {
                        extras.put("extra_params", "company");
                    }
                }
            } else if (this.feedType == 73) {
                extras.put("extra_params", specialMoreInfo);
            } else if (feedType == 74) {
                extras.put("extra_params", "be_null");
            }

            // enter_from is always present. It falls back to be_null when the field is null or
            // empty, and types 14, 40 to 43, 50 and 72 overwrite it with fixed values just below.
            String enterFrom = "be_null";
            if (!TextUtils.isEmpty(this.enterFrom)) {
                enterFrom = this.enterFrom;
            }
            extras.put("enter_from", enterFrom);

            if (feedType == 14) {
                extras.put("enter_from", "sug_popcard_key_sum");
            } else if (feedType == 40 || feedType == 41
                    || feedType == 42 || feedType == 43
                    || feedType == 50 || feedType == 72) {
                extras.put("enter_from", "click_category");
            }
            // from_gid is added only for feedType 14 and only when fromGid is non-empty.
            if (feedType == 14 && !TextUtils.isEmpty(fromGid)) {
                extras.put("from_gid", fromGid);
            }

            // If log_pb parses but has no impr_id, optString yields an empty string, so imprId
            // becomes empty rather than be_null. Malformed JSON is caught here and leaves be_null
            // in place, so the rest of the extras are still filled.
            if (!TextUtils.isEmpty(logpb)) {
                try {
                    JSONObject logObject = new JSONObject(logpb);
                    imprId = logObject.optString("impr_id");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // The same imprId value is reported under request_id for types 14, 73, 74, 50 and 72,
            // and under impr_id for types 40 to 43.
            if (feedType == 14 || feedType == 74
                    || feedType == 73 || feedType == 50 || feedType == 72) {
                extras.put("request_id", imprId);
            }
            if (feedType == 40 || feedType == 41
                    || feedType == 42 || feedType == 43) {
                extras.put("impr_id", imprId);
            }

            // Only feedType 14 reports the kg and word ids, and it uses the separately set log
            // values rather than the JSON-parsed kgId and wordId.
            if (feedType == 14) {
                extras.put("kg_id", mLogKgIdId);
            }

            if (feedType == 14) {
                extras.put("word_id", mLogWordId);
            }

            // Type 37 and the content-card types get different controls_name values; any other
            // type omits the key.
            if (feedType == 37) {
                extras.put("controls_name", "aviod_pit_card");
            } else if (this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43 || feedType == 74
                    || feedType == 50 || feedType == 72 || feedType == 73) {
                extras.put("controls_name", "card_content");
            }

            // For types 40 to 43, controls_id repeats groupId, even though group_id itself was
            // replaced with the user id above.
            if (this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43) {
                extras.put("controls_id", groupId);
            }
            // res_id and res_type are added only for types 40 to 43, and only when mResourceInfo
            // is non-null. Otherwise both keys are absent.
            if ((this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43) && null != mResourceInfo) {
                extras.put("res_id", mResourceInfo.getMResourceID());
            }
            if ((this.feedType == 40 ||
                    this.feedType == 41 ||
                    this.feedType == 42 ||
                    this.feedType == 43) && null != mResourceInfo) {
                extras.put("res_type", mResourceInfo.getMResourceType());
            }

            // sub_id is a fixed value shared by types 73, 74, 50 and 72.
            if (feedType == 74 || feedType == 73
                    || feedType == 50 || feedType == 72) {
                extras.put("sub_id", "homed_main");
            }

            // Type 74 reports the default cover image's uri when a cover exists. Types 50 and 72
            // report displayUrl under the same key.
            if (feedType == 74) {
                if (null != coverList && null != coverList.getDefault()) {
                    extras.put("uri", coverList.getDefault().getUri());
                }
            } else if (feedType == 50 || feedType == 72) {
                extras.put("uri", displayUrl);
            }

            // For types 50 and 72, activity_id is taken from the id field parsed from JSON key id.
            if (feedType == 50 || feedType == 72) {
                extras.put("activity_id", id);
            }

        } catch (Throwable throwable) {
            // Catches Throwable rather than Exception, so any failure ends filling and returns
            // whatever keys were already put.
            throwable.printStackTrace();
        }
        return extras;
    }

    /**
     * Parses the data array of the given object into nested feeds by calling buildFromJson on each
     * entry, so nested entries go through the full parse. Entries that are not objects, or that
     * fail buildFromJson's id check, are dropped. A missing or empty array gives an empty
     * FeedList, and only a null object gives null.
     */
    private static FeedList handleInterDataList(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65405);
        if (proxyResult.isSupported) {
            return (FeedList) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        JSONArray interSearchArray = dataObject.optJSONArray("data");
        FeedList feedList = new FeedList();
        if (null != interSearchArray && interSearchArray.length() > 0) {
            for (int i = 0; i < interSearchArray.length(); i++) {
                Feed feed = buildFromJson(interSearchArray.optJSONObject(i));
                if (null != feed) {
                    feedList.add(feed);
                }
            }
        }
        return feedList;
    }

    /**
     * Returns a VoteInfoItem for every non-null object. Missing keys become empty strings, 0, or
     * NaN for vote_percent, the org.json optDouble default.
     */
    private static VoteInfoItem handleVoteInfoItem(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65424);
        if (proxyResult.isSupported) {
            return (VoteInfoItem) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        VoteInfoItem voteInfoItem = new VoteInfoItem();

        String description = dataObject.optString("description");
        int involveCount = dataObject.optInt("involve_count");
        int involveState = dataObject.optInt("involve_state");
        String itemId = dataObject.optString("item_id");
        String itemTitle = dataObject.optString("item_title");
        double votePercent = dataObject.optDouble("vote_percent");

        voteInfoItem.setDescription(description);
        voteInfoItem.setInvolveCount(involveCount);
        voteInfoItem.setInvolveState(involveState);
        voteInfoItem.setItemId(itemId);
        voteInfoItem.setItemTitle(itemTitle);
        voteInfoItem.setVotePercent(votePercent);
        return voteInfoItem;
    }

    /**
     * Returns null for a missing or empty array. Entries that are not objects come back from
     * optJSONObject as null and are skipped, so the list can be shorter than the array.
     */
    private static VoteInfoItemList handleVoteInfoItems(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, null, changeQuickRedirect, true, 65407);
        if (proxyResult.isSupported) {
            return (VoteInfoItemList) proxyResult.result;
        }
        if (null == dataArray || dataArray.length() <= 0) {
            return null;
        }
        VoteInfoItemList voteInfoItemList = new VoteInfoItemList();
        for (int i = 0; i < dataArray.length(); i++) {
            VoteInfoItem voteInfoItem = handleVoteInfoItem(dataArray.optJSONObject(i));
            if (null != voteInfoItem) {
                voteInfoItemList.add(voteInfoItem);
            }
        }
        return voteInfoItemList;
    }

    /**
     * Returns a VoteInfo for every non-null object. items is null when the items array is missing
     * or empty.
     */
    private static VoteInfo handleVoteInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65406);
        if (proxyResult.isSupported) {
            return (VoteInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        VoteInfo voteInfo = new VoteInfo();
        String displayUrl = dataObject.optString("display_url");
        int involveState = dataObject.optInt("involve_state");
        String subject = dataObject.optString("subject");
        int totalInvolveCount = dataObject.optInt("total_involve_count");
        String voteId = dataObject.optString("vote_id");
        int voteState = dataObject.optInt("vote_state");
        int voteType = dataObject.optInt("vote_type");
        VoteInfoItemList voteInfoItems = handleVoteInfoItems(dataObject.optJSONArray("items"));

        voteInfo.setDisplayUrl(displayUrl);
        voteInfo.setInvolveState(involveState);
        voteInfo.setSubject(subject);
        voteInfo.setTotalInvolveCount(totalInvolveCount);
        voteInfo.setVoteId(voteId);
        voteInfo.setVoteState(voteState);
        voteInfo.setVoteType(voteType);
        voteInfo.setItems(voteInfoItems);

        return voteInfo;
    }

    /**
     * Copies the array position by position as strings. A missing or empty array gives null rather
     * than an empty array.
     */
    private static String[] handleTopicCommentUserAvatars(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {dataArray}, null, changeQuickRedirect, true, 65403);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (null != dataArray && dataArray.length() > 0) {
            String[] topicCommentUserAvatars = new String[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                topicCommentUserAvatars[i] = dataArray.optString(i);
            }
            return topicCommentUserAvatars;
        }
        return null;
    }

    /**
     * The nested user, avatar and vote data are parsed before the id check. They are discarded and
     * null is returned when topic_id is missing or empty.
     */
    private static TopicInfo handleTopicInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65416);
        if (proxyResult.isSupported) {
            return (TopicInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }

        String id = dataObject.optString("topic_id");
        boolean isFollow = dataObject.optBoolean("is_following");
        int followCount = dataObject.optInt("follow_count");
        int articleCount = dataObject.optInt("article_count");
        UserInfo userInfo = handleUserInfo(dataObject.optJSONObject("newest_article_user_info"));
        String[] topicCommentUserAvatars = handleTopicCommentUserAvatars(dataObject.optJSONArray("topic_comment_user_avatars"));
        VoteInfo voteInfo = handleVoteInfo(dataObject.optJSONObject("vote_info"));
        boolean isHot = dataObject.optBoolean("is_hot");
        int visitCount = dataObject.optInt("visiting_count");

        if (!TextUtils.isEmpty(id)) {
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setId(id);
            topicInfo.setFollow(isFollow);
            topicInfo.setFollowCount(followCount);
            topicInfo.setArticleCount(articleCount);
            topicInfo.setLeastUserInfo(userInfo);
            topicInfo.setTopicCommentUserAvatars(topicCommentUserAvatars);
            topicInfo.setVoteInfo(voteInfo);
            topicInfo.setHot(isHot);
            topicInfo.setVisitCount(visitCount);
            return topicInfo;
        }
        return null;
    }

    /**
     * cover_image is read twice: once flattened to a default URL string by ImageUrlHelper and once
     * parsed into an Image. The Image is null when it fails handleImage's size and URL checks. Any
     * non-null object yields a ShareInfo, even if every key is missing.
     */
    private static ShareInfo handleShareInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65419);
        if (proxyResult.isSupported) {
            return (ShareInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String title = dataObject.optString("title");
        String description = dataObject.optString("description");
        String coverImage = ImageUrlHelper.getDefaultUrl(dataObject.optJSONObject("cover_image"));
        String shareUrl = dataObject.optString("share_url");
        String subTitle = dataObject.optString("sub_title");
        String originImage = dataObject.optString("origin_image");
        // The JSON key type is stored as the share mould.
        int shareMould = dataObject.optInt("type");
        Image image = handleImage(dataObject.optJSONObject("cover_image"));
        String miniProgramPath = dataObject.optString("miniprogram_path");

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setDescription(description);
        shareInfo.setCoverImage(coverImage);
        shareInfo.setShareUrl(shareUrl);
        shareInfo.setSubTitle(subTitle);
        shareInfo.setOriginalImage(originImage);
        shareInfo.setShareMould(shareMould);
        shareInfo.setImage(image);
        shareInfo.setMiniProgramPath(miniProgramPath);
        return shareInfo;
    }

    /**
     * Always puts all three keys, so a missing size maps to an empty string rather than being
     * absent from the map.
     */
    private static Map<String, String> handleUserHat(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65422);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        String small = dataObject.optString("small");
        String middle = dataObject.optString("middle");
        String large = dataObject.optString("large");
        map.put("small", small);
        map.put("middle", middle);
        map.put("large", large);
        return map;
    }

    /**
     * user_id decides whether a user exists. An empty or missing id returns null even when the
     * name, avatar and other fields are present.
     */
    private static UserInfo handleUserInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65413);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String avatar = dataObject.optString("avatar_url");
        String descriptor = dataObject.optString("description");
        String name = dataObject.optString("name");
        String userId = dataObject.optString("user_id");
        boolean isFollow = dataObject.optBoolean("follow");
        boolean userVerified = dataObject.optBoolean("user_verified");
        String verifiedContent = dataObject.optString("verified_content");
        Map<String, String> userDecoration = handleUserHat(dataObject.optJSONObject("user_hat"));
        if (!TextUtils.isEmpty(userId)) {
            UserInfo userInfo = new UserInfo();
            userInfo.setAvatar(avatar);
            userInfo.setDescription(descriptor);
            userInfo.setName(name);
            userInfo.setUserId(userId);
            userInfo.setFollow(isFollow);
            userInfo.setUserVerified(userVerified);
            userInfo.setVerifiedContent(verifiedContent);
            userInfo.setUserDecoration(userDecoration);
            return userInfo;
        }
        return null;
    }

    /**
     * Like handleUserInfo, this returns null unless user_id is non-empty. When the id is present,
     * it also carries the media id, the VIP badge URLs and the recommendation data.
     */
    private static MediaInfo handleMediaInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65417);
        if (proxyResult.isSupported) {
            return (MediaInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String avatar = dataObject.optString("avatar_url");
        String vip = dataObject.optString("v_url");
        String smallVip = dataObject.optString("v_url_small");
        String name = dataObject.optString("name");
        String userId = dataObject.optString("user_id");
        String mediaId = dataObject.optString("media_id");
        String recommendReason = dataObject.optString("recommend_reason");
        int recommendType = dataObject.optInt("recommend_type");
        boolean isFollow = dataObject.optBoolean("follow");
        boolean userVerified = dataObject.optBoolean("user_verified");
        boolean isStarUser = dataObject.optBoolean("is_star_user");
        String verifiedContent = dataObject.optString("verified_content");

        if (!TextUtils.isEmpty(userId)) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setAvatar(avatar);
            mediaInfo.setVip(vip);
            mediaInfo.setSmallVip(smallVip);
            mediaInfo.setName(name);
            mediaInfo.setUserId(userId);
            mediaInfo.setMediaId(mediaId);
            mediaInfo.setRecommendReason(recommendReason);
            mediaInfo.setRecommendType(recommendType);
            mediaInfo.setFollow(isFollow);
            mediaInfo.setStarUser(isStarUser);
            mediaInfo.setUserVerified(userVerified);
            mediaInfo.setVerifiedContent(verifiedContent);
            return mediaInfo;
        }
        return null;
    }

    /**
     * Requires a non-empty video_id. The cover comes from detail_video_large_image and may still
     * be null after handleImage's checks.
     */
    private static VideoInfo handleVideoInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65409);
        if (proxyResult.isSupported) {
            return (VideoInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String vid = dataObject.optString("video_id");
        Image coverImage = handleImage(dataObject.optJSONObject("detail_video_large_image"));
        if (!TextUtils.isEmpty(vid)) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setVid(vid);
            videoInfo.setCoverImage(coverImage);
            return videoInfo;
        }
        return null;
    }

    /**
     * Returns null for a missing or empty array. Invalid images are skipped, so an array whose
     * entries all fail gives an empty ImageList rather than null.
     */
    private static ImageList handleImageList(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, null, changeQuickRedirect, true, 65411);
        if (proxyResult.isSupported) {
            return (ImageList) proxyResult.result;
        }
        if (null == dataArray || dataArray.length() <= 0) {
            return null;
        }
        ImageList imageList = new ImageList();

        for (int i = 0; i < dataArray.length(); i++) {
            Image image = handleImage(dataArray.optJSONObject(i));
            if (null != image) {
                imageList.add(image);
            }
        }
        return imageList;
    }

    /**
     * Keeps an image only when width and height are both positive and at least one of url,
     * dynamic_url or dynamic_backup_url is non-empty. For example, width 300 with height 0 returns
     * null. Width 300 and height 200 with only dynamic_url set returns an Image whose url is
     * empty.
     */
    private static Image handleImage(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65420);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String url = dataObject.optString("url");
        String uri = dataObject.optString("uri");
        int width = dataObject.optInt("width");
        int height = dataObject.optInt("height");
        // url_list is read with optString and stored as one string, not split into separate URLs.
        String urlList = dataObject.optString("url_list");
        String[] cdnHosts = handleCdnHosts(dataObject.optJSONArray("hosts"));
        String sourceName = dataObject.optString("source_name");
        boolean sourceProtect = dataObject.optBoolean("source_protect");

        // 添加动图的URL
        String dynamicUrl = dataObject.optString("dynamic_url");
        String backupDynamicUrl = dataObject.optString("dynamic_backup_url");
        //添加水印图片URL
        String watermarkUrl = dataObject.optString("watermark_url");

        if (width > 0 && height > 0
                && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl))) {
            Image image = new Image();
            image.setUrl(url);
            image.setUrlList(urlList);
            image.setUri(uri);
            image.setWidth(width);
            image.setHeight(height);
            image.setCdnHosts(cdnHosts);
            // source_name and source_protect feed the watermark setters, separately from
            // watermark_url, which is stored as its own URL.
            image.setWaterMark(sourceName);
            image.setWaterMarkOpen(sourceProtect);
            // 添加动图的URL
            image.setDynamicUrl(dynamicUrl);
            image.setBackupDynamicUrl(backupDynamicUrl);
            image.setWatermarkUrl(watermarkUrl);
            return image;
        }
        return null;
    }

    /**
     * Copies the hosts array as strings in order. A missing or empty array gives null.
     */
    private static String[] handleCdnHosts(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, null, changeQuickRedirect, true, 65408);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (null != dataArray && dataArray.length() > 0) {
            String[] cdnHosts = new String[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                cdnHosts[i] = dataArray.optString(i);
            }
            return cdnHosts;
        }
        return null;
    }

    /**
     * Both title and display_url must be non-empty; if either is missing, no related topic is
     * produced.
     */
    private static RelatedTopicInfo handleRelatedTopicInfo(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65423);
        if (proxyResult.isSupported) {
            return (RelatedTopicInfo) proxyResult.result;
        }
        if (null == dataObject) {
            return null;
        }
        String title = dataObject.optString("title");
        String displayUrl = dataObject.optString("display_url");

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(displayUrl)) {
            RelatedTopicInfo relatedTopicInfo = new RelatedTopicInfo();
            relatedTopicInfo.setTitle(title);
            relatedTopicInfo.setDisplayUrl(displayUrl);
            return relatedTopicInfo;
        }
        return null;
    }

    /**
     * The result has the same length as the JSON array. Entries that are not objects leave null
     * slots, so code reading the array must expect nulls among the ArticleType values.
     */
    private static ArticleType[] handleArticleTypeArray(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, null, changeQuickRedirect, true, 65418);
        if (proxyResult.isSupported) {
            return (ArticleType[]) proxyResult.result;
        }
        if (null != dataArray && dataArray.length() > 0) {
            ArticleType[] articleTypes = new ArticleType[dataArray.length()];
            for (int i = 0; i < dataArray.length(); i++) {
                articleTypes[i] = handleArticleType(dataArray.optJSONObject(i));
            }
            return articleTypes;
        }
        return null;
    }

    /**
     * Returns an ArticleType for any non-null object, with missing keys passed to the constructor
     * as empty strings.
     */
    private static ArticleType handleArticleType(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65410);
        if (proxyResult.isSupported) {
            return (ArticleType) proxyResult.result;
        }
        if (null != dataObject) {
            String icon = dataObject.optString("icon");
            String label = dataObject.optString("label");
            String value = dataObject.optString("value");
            return new ArticleType(icon, label, value);
        }
        return null;
    }

    /**
     * Reads every key up front, then builds a Feed only when the chosen group id or item_id is
     * non-empty; a null object or two empty ids return null. Fields not set here, such as
     * commentList, comment, circleId or mRankIndex, stay at their defaults.
     */
    public static Feed buildFromJson(JSONObject dataObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataObject}, null, changeQuickRedirect, true, 65412);
        if (proxyResult.isSupported) {
            return (Feed) proxyResult.result;
        }
        if (null != dataObject) {
            String abstractText = dataObject.optString("abstract");
            String title = dataObject.optString("title");
            String content = dataObject.optString("content");
            String source = dataObject.optString("source");
            String groupId = dataObject.optString("group_id");
            String itemId = dataObject.optString("item_id");
            boolean hasImage = dataObject.optBoolean("has_image");
            boolean hasVideo = dataObject.optBoolean("has_video");
            int diggCount = dataObject.optInt("digg_count");
            int userDigg = dataObject.optInt("user_digg");
            int userFavor = dataObject.optInt("user_favor");
            long beHotTime = dataObject.optLong("behot_time");
            // repinCount and favorCount come from the same favor_count key, so both setters below
            // receive the same number.
            int repinCount = dataObject.optInt("favor_count");
            int favorCount = dataObject.optInt("favor_count");
            String displayUrl = dataObject.optString("display_url");
            int feedType = dataObject.optInt("feed_type");
            int imageSceneType = dataObject.optInt("image_scene_type");
            int galleryImageCount = dataObject.optInt("image_count");
            String showTag = dataObject.optString("show_tag");
            int relatedType = dataObject.optInt("related_type");
            int uiType = dataObject.optInt("ui_type");
            String uiLabel = dataObject.optString("ui_label");
            // label_type and label_text are read again below into circleLabelType and
            // circleLabelText. The ui label fields and the circle label fields therefore end up
            // holding the same values.
            int labelType = dataObject.optInt("label_type");
            String labelText = dataObject.optString("label_text");
            String labelDate = dataObject.optString("label_date");
            String labelUrl = dataObject.optString("label_image");
            MediaInfo mediaInfo = handleMediaInfo(dataObject.optJSONObject("media_info"));

            UserInfo userInfo = handleUserInfo(dataObject.optJSONObject("user_info"));
            VideoInfo videoInfo = handleVideoInfo(dataObject.optJSONObject("video_detail_info"));
            RelatedTopicInfo relatedTopicInfo = handleRelatedTopicInfo(dataObject.optJSONObject("related_topic_info"));
            ImageList imageList = handleImageList(dataObject.optJSONArray("cover_image_infos"));
            TopicInfo topicInfo = handleTopicInfo(dataObject.optJSONObject("topic_info"));

            String topicChannelName = dataObject.optString("channel_name");

            String logpb = dataObject.optString("log_pb");
            String keyWords = dataObject.optString("keywords");
            int commentCount = dataObject.optInt("comment_count");
            long publishTime = dataObject.optLong("publish_time");
            String createTime = dataObject.optString("create_time");
            int reviewStatus = dataObject.optInt("review_status");
            String contentRichSpan = dataObject.optString("content_rich_span");

            int shareCount = dataObject.optInt("share_count");
            // Negative share counts are clamped to 0, so -3 becomes 0, while 0 and positive values
            // pass through unchanged.
            shareCount = shareCount < 0 ? 0 : shareCount;

            ShareInfo shareInfo = handleShareInfo(dataObject.optJSONObject("share_info"));
            String id = dataObject.optString("id");

            String buttonUrl = dataObject.optString("button_url");

            String wordId = dataObject.optString("word_id");
            String kgId = dataObject.optString("kg_id");

            // Only types 12, 13, 14 and 27 get a follow list, and its feeds come from this same
            // object's data array. For all other types followList stays null.
            FeedList followList = null;
            if (feedType == 12
                    || feedType == 13
                    || feedType == 14
                    || feedType == 27) {
                followList = handleInterDataList(dataObject);
            }

            String circleAbstractText = dataObject.optString("circle_abstract");

            //圈子
            String circleClickLabel = dataObject.optString("circle_click_label");
            int circleLabelType = dataObject.optInt("label_type");
            String circleLabelText = dataObject.optString("label_text");
            int circleFollowCount = dataObject.optInt("follow_count");
            int circleNewCount = dataObject.optInt("new_count");

            // For feedType 24, group_id is ignored and circle_id becomes the stored groupId. For
            // example, a type 24 object with group_id set but no circle_id and no item_id yields
            // empty ids and returns null.
            String realCircleId = groupId;
            if (feedType == 24) {
                realCircleId = dataObject.optString("circle_id");
            }
            //二类专栏头部信息
            String logoUrl = dataObject.optString("logo_url");
            String category = dataObject.optString("column_name");
            String moreInfo = dataObject.optString("column_abstract");
            // HouseCaseLabel is parsed from the whole object rather than a sub-object, unlike
            // LabelContent and OriginInfo on the next lines.
            HouseCaseLabel houseCaseLabel = HouseCaseLabel.buildFromJson(dataObject);
            LabelContent labelContent = LabelContent.buildFromJson(dataObject.optJSONObject("label_content"));
            OriginInfo originInfo = OriginInfo.buildFromJson(dataObject.optJSONObject("origin_info"));
            String spaceType = dataObject.optString("space_type");
            ArticleType[] articleTypes = handleArticleTypeArray(dataObject.optJSONArray("article_types"));

            String mTitleTag = dataObject.optString("title_tag");
            CoverageImageTag mCoverageImageTag = CoverageImageTag.buildFromJson(dataObject.optJSONObject("coverage_image_tag"));
            int mImageCroppingRules = dataObject.optInt("image_cropping_rules");

            // Either id suffices. An object with an item_id but an empty group id still produces a
            // Feed whose groupId is empty.
            if (!TextUtils.isEmpty(realCircleId) || !TextUtils.isEmpty(itemId)) {
                Feed feed = new Feed();
                feed.setAbstractText(abstractText);
                feed.setTitle(title);
                feed.setContent(content);
                feed.setSource(source);
                // The stored groupId is realCircleId, so the group_id key is replaced for feedType
                // 24.
                feed.setGroupId(realCircleId);
                feed.setItemId(itemId);
                feed.setHasImage(hasImage);
                feed.setHasVideo(hasVideo);
                feed.setDiggCount(diggCount);
                feed.setUserDigg(userDigg);
                feed.setRepinCount(repinCount);
                feed.setUserFavor(userFavor);
                feed.setMediaInfo(mediaInfo);
                feed.setVideoInfo(videoInfo);
                feed.setRelatedTopicInfo(relatedTopicInfo);
                feed.setCoverList(imageList);
                feed.setDisplayUrl(displayUrl);
                feed.setFeedType(feedType);
                feed.setImageSceneType(imageSceneType);
                feed.setGalleryImageCount(galleryImageCount);
                feed.setKeyWords(keyWords);
                feed.setCommentCount(commentCount);
                feed.setPublishTime(publishTime);
                feed.setCreateTime(createTime);
                feed.setUiType(uiType);
                feed.setReviewStatus(reviewStatus);
                feed.setContentRichSpan(contentRichSpan);
                feed.setShareCount(shareCount);
                feed.setShareInfo(shareInfo);
                feed.setBeHotTime(beHotTime);
                feed.setShowTag(showTag);
                feed.setRelatedType(relatedType);
                feed.setUiLabel(uiLabel);
                // The ui label type and text come from label_type and label_text, the same keys
                // behind the circle label setters further down.
                feed.setUiLabelType(labelType);
                feed.setUiLabelText(labelText);
                feed.setLabelDate(labelDate);
                feed.setUiLabelImage(labelUrl);
                feed.setUserInfo(userInfo);
                feed.setTopicInfo(topicInfo);
                feed.setTopicChannelName(topicChannelName);
                feed.setLogpb(logpb);
                feed.setId(id);
                feed.setButtonUrl(buttonUrl);
                feed.setFollowList(followList);
                feed.setCircleAbstractText(circleAbstractText);
                feed.setCircleClickLabel(circleClickLabel);
                feed.setCircleLabelType(circleLabelType);
                feed.setCircleLabelText(circleLabelText);
                feed.setCircleFollowCount(circleFollowCount);
                feed.setCircleNewCount(circleNewCount);
                feed.setSpecialCoverLogoUrl(logoUrl);
                feed.setSpecialCategory(category);
                feed.setSpecialMoreInfo(moreInfo);
                feed.setHouseCaseLabel(houseCaseLabel);
                feed.setWordId(wordId);
                feed.setKgId(kgId);
                feed.setOriginInfo(originInfo);
                feed.setLabelContent(labelContent);
                feed.setSpaceType(spaceType);
                feed.setArticleTypeArray(articleTypes);
                feed.setImageCroppingRules(mImageCroppingRules);
                feed.setTitleTag(mTitleTag);
                feed.setCoverageImageTag(mCoverageImageTag);
                feed.setFavorCount(favorCount);
                return feed;
            }
        }
        return null;
    }

    /**
     * Returns the stored array itself, which may contain null entries left by
     * handleArticleTypeArray.
     */
    public ArticleType[] getArticleTypeArray() {
        return mArticleTypeArray;
    }

    public void setArticleTypeArray(ArticleType[] articleTypeArray) {
        mArticleTypeArray = articleTypeArray;
    }

    /**
     * Carried through the Parcel with writeArray and readArray, and filled from article_types by
     * buildFromJson.
     */
    private ArticleType[] mArticleTypeArray;
    private String spaceType;

    private HonorTag mHonorTag;
    private ShopInfo mShopInfo;
    private String mRecommendedReason;
    private LabelContent labelContent;
    private OriginInfo originInfo;
    private ResourceInfo mResourceInfo;
    /**
     * Read from label_date by buildFromJson, included in the Parcel stream after diggCount, and
     * compared in equals.
     */
    private String labelDate;

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    private long viewCount;

    /**
     * Included in the Parcel stream but not filled by buildFromJson. It changes only through
     * setRankIndex or when it is read back from a Parcel.
     */
    private int mRankIndex;

    public int getRankIndex() {
        return mRankIndex;
    }

    public void setRankIndex(int rankIndex) {
        mRankIndex = rankIndex;
    }

    public OriginInfo getOriginInfo() {
        return originInfo;
    }

    public void setOriginInfo(OriginInfo originInfo) {
        this.originInfo = originInfo;
    }

    public LabelContent getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(LabelContent labelContent) {
        this.labelContent = labelContent;
    }

    public String getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(String spaceType) {
        this.spaceType = spaceType;
    }

    public IFeedAdBean getFeedADBean() {
        return mFeedADBean;
    }

    public void setFeedADBean(IFeedAdBean FeedADBean) {
        mFeedADBean = FeedADBean;
    }

    /**
     * Not written to the Parcel or compared in equals, so it does not survive a Parcel round trip
     * and does not affect equality.
     */
    private IFeedAdBean mFeedADBean;

    public int getImageCroppingRules() {
        return mImageCroppingRules;
    }

    public void setImageCroppingRules(int imageCroppingRules) {
        mImageCroppingRules = imageCroppingRules;
    }

    public CoverageImageTag getCoverageImageTag() {
        return mCoverageImageTag;
    }

    public void setCoverageImageTag(CoverageImageTag coverageImageTag) {
        mCoverageImageTag = coverageImageTag;
    }

    /**
     * Read from image_cropping_rules as an int, with 0 when the key is missing, and carried
     * through the Parcel.
     */
    private int mImageCroppingRules;

    /**
     * Built by CoverageImageTag.buildFromJson from coverage_image_tag and carried through the
     * Parcel as a nested Parcelable.
     */
    private CoverageImageTag mCoverageImageTag;

    public String getTitleTag() {
        return mTitleTag;
    }

    public void setTitleTag(String titleTag) {
        mTitleTag = titleTag;
    }

    /**
     * Read from title_tag and written as the final value of the Parcel stream.
     */
    private String mTitleTag;

    public boolean isCanEditVideo() {
        return mCanEditVideo;
    }

    public void setCanEditVideo(boolean canEditVideo) {
        mCanEditVideo = canEditVideo;
    }

    /**
     * Carried through the Parcel as one byte but never filled by buildFromJson, so a parsed Feed
     * starts with false.
     */
    private boolean mCanEditVideo;

}
