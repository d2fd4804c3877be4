/*
 * Wraps a parsed Image as a feed card item, adds source, schema, watermark and logging data, and
 * serves it through IFeedImage, ImpressionItem and Parcelable. buildFromJson is the usual entry
 * point: it parses the Image and copies JSON fields in through the setters. It leaves the search,
 * filter, enter-from, request and group ids for callers to set afterwards. Most image getters
 * delegate to the wrapped Image and fall back to null, 0, false or an empty string when there is
 * none. getImpressionExtras combines those values with the card's own fields into a fresh log
 * object on each call, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.article.common.impression.ImpressionItem;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.common2.StringValidator;
import com.ss.android.homed.pi_basemodel.IFeedImage;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedImage implements Parcelable, ImpressionItem, IFeedImage {
    /**
     * Shared hook handed to every PatchProxy.proxy call in this class; when the returned result is
     * supported, the method returns that result, or just returns for void methods, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int sourceType;
    private String sourceId;
    private String schemaUri;
    private String requestId;
    /**
     * Most getters read through this field, and buildFromJson never builds a card without it, so
     * it is null only when left unset or set to null.
     */
    private Image image;
    private String content;
    private String skipTip;
    /**
     * Kept as a JSONObject in memory but parcelled as its string form and parsed again on read.
     */
    private JSONObject logpb;
    /**
     * Overwritten with a new object by each getImpressionExtras call and never parcelled.
     */
    private JSONObject impression;
    private String enterFrom;
    private String waterMark;
    private boolean waterMarkOpen;
    /**
     * Sent as both sub_id and query in the impression extras, or as be_null when empty.
     */
    private String filter;
    /**
     * Only ORIGIN_IMAGE changes output, by adding controls_id to the impression extras; parcelled
     * via writeSerializable.
     */
    private FeedImageType mFeedImageType;
    /**
     * Chooses which value becomes group_id in the impression extras.
     */
    private boolean isImageFeed;
    /**
     * Reported as request_id in the impression extras; it is separate from requestId, which
     * getRequestId returns.
     */
    private String searchId;
    public void setSearchId(String searchId){
        this.searchId=searchId;
    }
    @Override
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public String getSchemaUri() {
        return schemaUri;
    }

    @Override
    public JSONObject getLogpb() {
        return logpb;
    }

    public void setLogpb(JSONObject logpb) {
        this.logpb = logpb;
    }

    public void setSchemaUri(String schemaUri) {
        this.schemaUri = schemaUri;
    }

    @Override
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getSkipTip() {
        return skipTip;
    }

    public void setSkipTip(String skipTip) {
        this.skipTip = skipTip;
    }

    /**
     * Like the other Image-backed getters below, returns the proxy result when supported,
     * otherwise the wrapped image's value, or null when no image is set.
     */
    @Override
    public String getId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65432);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getId() : null;
    }

    @Override
    public String getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65431);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getType() : null;
    }

    @Override
    public boolean isUserFavor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65433);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return image != null && image.isUserFavor();
    }

    /**
     * Numeric getters fall back to 0 rather than null when no image is set.
     */
    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65445);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return image != null ? image.getHeight() : 0;
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65439);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return image != null ? image.getWidth() : 0;
    }

    @Override
    public String[] getCdnHosts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65426);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return image != null ? image.getCdnHosts() : null;
    }

    @Override
    public String getUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65428);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getUri() : null;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65434);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getUrl() : null;
    }

    @Override
    public String getUrlList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65429);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getUrlList() : null;
    }

    @Override
    public String getDynamicUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65440);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getDynamicUrl() : null;
    }

    @Override
    public String getBackupDynamicUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65441);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getBackupDynamicUrl() : null;
    }

    @Override
    public String getWatermarkUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65447);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getWatermarkUrl() : null;
    }

    @Override
    public String getDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65438);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getDesc() : null;
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the proxy; without an image the call does
     * nothing, so isUserFavor keeps returning false.
     */
    @Override
    public void setUserFavor(boolean isUserFavor) {
        if (PatchProxy.proxy(new Object[]{new Byte(isUserFavor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 65437).isSupported) {
            return;
        }
        if (image != null) {
            image.setUserFavor(isUserFavor);
        }
    }

    /**
     * Read by getImpressionExtras, which adds 1, so an image position of 0 is logged as "1".
     */
    @Override
    public int getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65436);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return image != null ? image.getPosition() : 0;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    /**
     * The impression type and every threshold below are 0 for this item.
     */
    @Override
    public int getImpressionType() {
        return 0;
    }

    @Override
    public long getMinViewablityDuration() {
        return 0;
    }

    @Override
    public long getMinValidDuration() {
        return 0;
    }

    @Override
    public float getMinViewabilityPercentage() {
        return 0;
    }

    /**
     * Uses the image URI as the impression key; only a missing image gives the literal unKnow,
     * while an image with a null URI yields null.
     */
    @Override
    public String getImpressionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65443);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getUri() : "unKnow";
    }

    @Override
    public JSONObject getImpressionExtras() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65427);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // A fresh object on each call, so keys from an earlier call, such as controls_id after the
        // type changes, never linger.
        impression = new JSONObject();
        try {
            if (logpb != null) {
                impression.put("log_pb", logpb.toString());
            }
            // group_id picks the image URI for image feeds; otherwise it is sourceId, falling back
            // to schemaUri when sourceId is null or empty, so sourceId "" with schemaUri "s" logs
            // "s".
            if (isImageFeed) {
                // A null image or URI means group_id is simply absent here, since JSONObject.put
                // with a null value removes the key.
                impression.put("group_id", getUri());
            } else {
                if (TextUtils.isEmpty(sourceId)) {
                    impression.put("group_id", schemaUri);
                } else {
                    impression.put("group_id", sourceId);
                }
            }
            impression.put("feed_type", "image");
            impression.put("item_type", 1);
            // Empty or null strings are logged as the marker be_null, so these keys are always
            // present.
            impression.put("enter_from", TextUtils.isEmpty(enterFrom) ? "be_null" : enterFrom);
            impression.put("position", String.valueOf(getPosition() + 1));
            impression.put("sub_id", TextUtils.isEmpty(filter)?"be_null":filter);
            impression.put("request_id", TextUtils.isEmpty(searchId)?"be_null":searchId);
            impression.put("query",TextUtils.isEmpty(filter)?"be_null":filter);
            // homed_ad_id falls back to be_null both when there is no image and when
            // StringValidator rejects the image's ad id.
            if (image != null) {
                impression.put("homed_ad_id", StringValidator.isValid(image.getHomedAdId()) ? image.getHomedAdId() : "be_null");
            } else {
                impression.put("homed_ad_id", "be_null");
            }
            if(mFeedImageType==FeedImageType.ORIGIN_IMAGE){
                impression.put("controls_id",getUri());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return impression;
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public String getWaterMark() {
        return waterMark;
    }

    public void setWaterMarkOpen(boolean waterMarkOpen) {
        this.waterMarkOpen = waterMarkOpen;
    }

    public boolean isWaterMarkOpen() {
        return waterMarkOpen;
    }
    public void setFilter(String filter){
        this.filter=filter;
    }
    public void setIsImageFeed(boolean isImageFeed){
        this.isImageFeed=isImageFeed;
    }
    public void setFeedImageType(FeedImageType feedImageType) {
        mFeedImageType = feedImageType;
    }
    @Override
    public boolean isAnniversary() {
        return false;
    }
    /**
     * Fixed values: no card is an anniversary item and there is no jump tip, unlike skipTip, which
     * is stored.
     */
    @Override
    public String getJumpTip() {
        return null;
    }


    @Override
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The three ad getters fall back to an empty string, not null, when no image is set.
     */
    @Override
    public String getHomedAdId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65442);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getHomedAdId() : "";
    }

    @Override
    public String getHomedAdStyleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65435);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getHomedAdStyleId() : "";
    }

    @Override
    public String getHomedAdTemplateId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65430);
        if (result.isSupported) {
            return (String) result.result;
        }
        return image != null ? image.getHomedAdTemplateId() : "";
    }

    public FeedImage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 values in a fixed order that the Parcel constructor reads back one for one;
     * adding, removing or reordering a write without the matching read shifts every later field.
     * impression is not written, and nothing is written when the proxy is supported.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 65446).isSupported) {
            return;
        }
        parcel.writeInt(sourceType);
        parcel.writeString(sourceId);
        parcel.writeString(schemaUri);
        parcel.writeParcelable(image, flags);
        parcel.writeString(content);
        parcel.writeString(skipTip);
        parcel.writeString(enterFrom);
        parcel.writeString(waterMark);
        // Booleans go as a single byte, 1 or 0, and are read back by comparing with 1.
        parcel.writeByte((byte) (waterMarkOpen ? 1 : 0));
        parcel.writeString(filter);
        parcel.writeByte((byte) (isImageFeed?1:0));
        parcel.writeString(searchId);
        parcel.writeString(requestId);
        // A null logpb is written as a null string, so the reader can tell it apart from an empty
        // object.
        parcel.writeString(logpb != null ? logpb.toString() : null);
        parcel.writeSerializable(mFeedImageType);
        parcel.writeInt(feedType);
        parcel.writeString(displayUrl);
        parcel.writeString(sourceGroupId);
    }

    public FeedImage(Parcel in) {
        sourceType = in.readInt();
        sourceId = in.readString();
        schemaUri = in.readString();
        // Uses Image's class loader so the nested Parcelable can be found.
        image = in.readParcelable(Image.class.getClassLoader());
        content = in.readString();
        skipTip = in.readString();
        enterFrom = in.readString();
        waterMark = in.readString();
        waterMarkOpen = in.readByte() == 1;
        filter = in.readString();
        isImageFeed=in.readByte()==1;
        searchId=in.readString();
        requestId = in.readString();
        String logpbString = in.readString();
        // If the stored string fails to parse, the error is printed and logpb stays null.
        if (logpbString != null) {
            try {
                logpb = new JSONObject(logpbString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Cast back from the serialized enum; a null written earlier reads back as null.
        mFeedImageType = (FeedImageType) in.readSerializable();
        feedType = in.readInt();
        displayUrl = in.readString();
        sourceGroupId = in.readString();
    }


     /**
      * Rebuilds instances through the Parcel constructor unless the proxy supplies the result.
      */
     public static final Creator<FeedImage> CREATOR = new Creator<FeedImage>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
         public FeedImage createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65425);
            if (result.isSupported) {
                return (FeedImage) result.result;
            }
            return new FeedImage(in);
        }

        @Override
         public FeedImage[] newArray(int size) {
            return new FeedImage[size];
        }
    };

    /**
     * Returns null for a null object or when Image.buildFromJson gives null, so callers must check
     * the result; the image and the card fields are both read from the same JSON object.
     */
    public static FeedImage buildFromJson(JSONObject jsonObject,FeedImageType feedImageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, feedImageType}, null, changeQuickRedirect, true, 65444);
        if (result.isSupported) {
            return (FeedImage) result.result;
        }
        if (jsonObject == null) {
            return null;
        }
        Image image = Image.buildFromJson(jsonObject);
        if (image == null) {
            return null;
        }
        // The org.json opt getters give defaults for absent keys: an empty string, 0, false, or a
        // null log_pb.
        String schema = jsonObject.optString("case_display_url");
        int sourceType = jsonObject.optInt("source_type");
        String skipTip = jsonObject.optString("source_jump_tip");
        String content = jsonObject.optString("content");
        JSONObject logpb = jsonObject.optJSONObject("log_pb");
        String waterMark = jsonObject.optString("source_name");
        boolean waterMarkOpen = jsonObject.optBoolean("source_protect");
        int feed_type = jsonObject.optInt("feed_type");
        String url = jsonObject.optString("display_url");
        FeedImage feedImage = new FeedImage();
        feedImage.setImage(image);
        // sourceId starts as the image id, which makes it the usual group_id for impressions that
        // are not image feeds.
        feedImage.setSourceId(image.getId());
        // These image-derived watermark values are replaced a few lines down by source_name and
        // source_protect from the JSON, which is what ends up stored.
        feedImage.setWaterMark(image.getWaterMark());
        feedImage.setWaterMarkOpen(image.isWaterMarkOpen());
        feedImage.setSchemaUri(schema);
        feedImage.setSourceType(sourceType);
        feedImage.setSkipTip(skipTip);
        feedImage.setContent(content);
        feedImage.setLogpb(logpb);
        feedImage.setWaterMark(waterMark);
        feedImage.setWaterMarkOpen(waterMarkOpen);
        feedImage.setFeedImageType(feedImageType);
        feedImage.setFeedType(feed_type);
        feedImage.setDisplayUrl(url);
        // requestId, searchId, enterFrom, filter, isImageFeed and sourceGroupId are not set here
        // and stay at their defaults until their setters are called.
        return feedImage;
    }
    @Override
    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    /**
     * Declared late but written and read like the others, right after mFeedImageType in the parcel
     * order.
     */
    private int feedType;


    private String displayUrl;
    private String sourceGroupId;

    public void setSourceGroupId(String sourceGroupId) {
        this.sourceGroupId = sourceGroupId;
    }

    @Override
    public String getSourceGroupId(){
        return sourceGroupId;
    }
}
