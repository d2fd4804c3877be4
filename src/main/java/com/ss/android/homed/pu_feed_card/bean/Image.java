/*
 * Holds one image's size, addresses, source, watermark and favour state, and exposes it through
 * the IImage, ICacheData and ImageSource interfaces it implements. Instances come from the
 * JSONObject constructor, which copies twelve keys without checks; from buildFromJson, which also
 * reads the source id, hosts, sub abstract and tag, and which returns null for an image with no
 * positive size or no address; or from the Parcel constructor fed by writeToParcel. equals,
 * hashCode and the parcel stream all use the same sixteen fields, so a parceled copy compares
 * equal to the image it was written from. getUrl passes the stored url through ImageUrlHelper, and
 * setSelectFavor keeps the favour flag and count in step.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pi_basemodel.IImage;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class Image implements Parcelable, ICacheData, IImage, ImageUrlUtil.ImageSource {
    /**
     * Static hook passed to each PatchProxy.proxy call here; a supported result replaces the body
     * of the method that asked.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String type;
    private boolean userFavor;
    private int favorCount;
    private int height;
    private int width;
    private String uri;
    private String scheme;
    private String url;
    /**
     * Kept as one string: optString turns whatever url_list holds into its text form.
     */
    private String urlList;
    private String dynamicUrl;
    private String backupDynamicUrl;
    private String watermarkUrl;
    private String thumbUrl;
    private String desc;
    private int position;
    /**
     * Null when the JSON had no hosts array or an empty one; equals and hashCode compare it by
     * content, not by reference.
     */
    private String[] cdnHosts;
    private String subAbstract;
    private String tag;

    private int diggCount;
    private int userDigg;
    private UserInfo userInfo;
    private String mContent;
    private String mSourceJumpTip;

    private String mHomedAdId;
    private String mHomedAdStyleId;
    private String mHomedAdTemplateId;

    /**
     * Filled from the JSON key source_name; waterMarkOpen below comes from source_protect.
     */
    private String waterMark;
    private boolean waterMarkOpen;

    /**
     * Leaves every field at its default, for setters and for buildFromJson.
     */
    public Image() {
    }

    /**
     * A missing string key leaves an empty string, a missing number 0 and a missing boolean false,
     * and a null object leaves every field at its default. Unlike buildFromJson, this constructor
     * never rejects an image with no size or no address, does not fall back from url to
     * dynamic_url, and does not read source_id, hosts, sub_abstract or tag.
     */
    public Image(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.uri = jsonObject.optString("uri");
            this.url = jsonObject.optString("url");
            this.width = jsonObject.optInt("width", 0);
            this.height = jsonObject.optInt("height", 0);
            this.urlList = jsonObject.optString("url_list");
            this.dynamicUrl = jsonObject.optString("dynamic_url");
            this.backupDynamicUrl = jsonObject.optString("dynamic_backup_url");
            this.watermarkUrl = jsonObject.optString("watermark_url");
            this.type = jsonObject.optString("source_type");
            this.userFavor = jsonObject.optBoolean("user_favor");
            waterMark = jsonObject.optString("source_name");
            waterMarkOpen = jsonObject.optBoolean("source_protect");
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public boolean isUserFavor() {
        return userFavor;
    }

    @Override
    public void setUserFavor(final boolean userFavor) {
        this.userFavor = userFavor;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(final int favorCount) {
        this.favorCount = favorCount;
    }

    /**
     * Always false for this type; no field backs it.
     */
    @Override
    public boolean isAnniversary() {
        return false;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(final String scheme) {
        this.scheme = scheme;
    }

    /**
     * Does not return the raw url field: unless the redirect answers, the result is whatever
     * ImageUrlHelper.buildUrlFromBean makes from this bean and the stored url. equals, hashCode
     * and the parcel all use the raw field instead.
     */
    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65508);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ImageUrlHelper.buildUrlFromBean(this, this.url);
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(final String urlList) {
        this.urlList = urlList;
    }

    @Override
    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(final String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    @Override
    public String getBackupDynamicUrl() {
        return backupDynamicUrl;
    }

    public void setBackupDynamicUrl(final String backupDynamicUrl) {
        this.backupDynamicUrl = backupDynamicUrl;
    }

    @Override
    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(final String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    @Override
    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(final String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public String[] getCdnHosts() {
        return cdnHosts;
    }

    public void setCdnHosts(final String[] cdnHosts) {
        this.cdnHosts = cdnHosts;
    }

    public String getSubAbstract() {
        return subAbstract;
    }

    public void setSubAbstract(final String subAbstract) {
        this.subAbstract = subAbstract;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    public void setSourceJumpTip(String tip) {
        mSourceJumpTip = tip;
    }

    @Override
    public String getSourceJumpTip() {
        return mSourceJumpTip;
    }

    /**
     * Always null here; the tip that is stored is returned by getSourceJumpTip.
     */
    @Override
    public String getJumpTip() {
        return null;
    }

    @Override
    public String getHomedAdId() {
        return mHomedAdId;
    }

    @Override
    public String getHomedAdStyleId() {
        return mHomedAdStyleId;
    }

    @Override
    public String getHomedAdTemplateId() {
        return mHomedAdTemplateId;
    }

    public void setHomedAdId(String adId) {
        mHomedAdId = adId;
    }

    public void setHomedAdStyleId(String styleId) {
        mHomedAdStyleId = styleId;
    }

    public void setHomedAdTemplateId(String templateId) {
        mHomedAdTemplateId = templateId;
    }

    /**
     * The comparison covers the three ints, the two booleans, ten strings and the cdnHosts array.
     * favorCount, scheme, thumbUrl, subAbstract, tag, the digg values, userInfo, content,
     * sourceJumpTip and the three ad ids are ignored, so two images that differ only in tag are
     * equal. The instanceof check lets subclass instances equal a plain Image.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65504);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof Image)) {
            return false;
        }
        Image image = (Image) o;
        // Arrays.equals compares cdnHosts element by element and treats two null arrays as equal.
        return userFavor == image.userFavor && height == image.height && width == image.width
                && position == image.position && waterMarkOpen == image.waterMarkOpen
                && Objects.equals(id, image.id) && Objects.equals(type, image.type)
                && Objects.equals(uri, image.uri)
                && Objects.equals(url, image.url) && Objects.equals(urlList, image.urlList)
                && Objects.equals(dynamicUrl, image.dynamicUrl)
                && Objects.equals(backupDynamicUrl, image.backupDynamicUrl)
                && Objects.equals(watermarkUrl, image.watermarkUrl)
                && Objects.equals(desc, image.desc)
                && Objects.equals(waterMark, image.waterMark)
                && Arrays.equals(cdnHosts, image.cdnHosts);

    }

    /**
     * The same sixteen fields as equals are hashed. cdnHosts is folded in through Arrays.hashCode
     * because Objects.hash would hash the array by identity, giving two equal images with separate
     * but identical host arrays different hashes.
     */
    @Override
    public int hashCode() {
        int hash = Objects.hash(userFavor, height, width, position, waterMarkOpen, id, type, uri, url, urlList,
                dynamicUrl, backupDynamicUrl, watermarkUrl, desc, waterMark);
        return 31 * hash + Arrays.hashCode(cdnHosts);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the exact order the Parcel constructor reads; any change must be
     * made in both places, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 65507);
        if (proxy.isSupported) {
            return;
        }
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        // Parcel has no boolean write here, so the flag travels as byte 1 or 0.
        parcel.writeByte((byte) (userFavor ? 1 : 0));
        parcel.writeInt(this.height);
        parcel.writeInt(this.width);
        parcel.writeString(this.uri);
        parcel.writeString(this.url);
        parcel.writeString(this.urlList);
        parcel.writeString(this.dynamicUrl);
        parcel.writeString(this.backupDynamicUrl);
        parcel.writeString(this.watermarkUrl);
        parcel.writeString(this.desc);
        parcel.writeInt(this.position);
        // writeStringArray records the length, or a null marker, so createStringArray can rebuild
        // either a null array or one of the right size.
        parcel.writeStringArray(this.cdnHosts);
        parcel.writeString(this.waterMark);
        parcel.writeByte((byte) (waterMarkOpen ? 1 : 0));
    }

    /**
     * Reads in the same order writeToParcel wrote; fields outside the sixteen written ones stay at
     * their defaults.
     */
    public Image(Parcel parcel) {
        this.id = parcel.readString();
        this.type = parcel.readString();
        // Any non-zero byte reads back as true.
        this.userFavor = parcel.readByte() != 0;
        this.height = parcel.readInt();
        this.width = parcel.readInt();
        this.uri = parcel.readString();
        this.url = parcel.readString();
        this.urlList = parcel.readString();
        this.dynamicUrl = parcel.readString();
        this.backupDynamicUrl = parcel.readString();
        this.watermarkUrl = parcel.readString();
        this.desc = parcel.readString();
        this.position = parcel.readInt();
        this.cdnHosts = parcel.createStringArray();
        this.waterMark = parcel.readString();
        this.waterMarkOpen = parcel.readByte() != 0;
    }

    /**
     * The framework finds this object by the name CREATOR and uses it to rebuild Image objects and
     * arrays; GoodCard relies on it when reading its cover image.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 65503);
            if (proxy.isSupported) {
                return (Image) proxy.result;
            }
            return new Image(parcel);
        }

        @Override
        public Image[] newArray(int size) {
            // The array comes back filled with nulls, ready for the caller to fill.
            return new Image[size];
        }
    };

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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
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

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns null for a null object, for a width or height that is not positive, or when uri,
     * url, dynamic_url and dynamic_backup_url are all empty; otherwise it returns a new Image. For
     * example, url "", dynamic_url "d", width 10 and height 20 gives an image whose url and
     * dynamicUrl are both "d", while the same object with width 0 gives null.
     */
    public static Image buildFromJson(JSONObject jsonObject) {
        // A static method passes null in place of this; a supported redirect's result, which may
        // be null, is returned as it is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 65506);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        if (jsonObject != null) {
            String url = jsonObject.optString("url");
            // An empty url falls back to dynamic_url, so the stored url is empty only when both
            // keys are.
            if (TextUtils.isEmpty(url)) {
                url = jsonObject.optString("dynamic_url");
            }
            String uri = jsonObject.optString("uri");
            // optInt gives 0 for a missing or non-numeric width or height, which then fails the
            // size check below.
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            String urlList = jsonObject.optString("url_list");
            String dynamicUrl = jsonObject.optString("dynamic_url");
            String backupDynamicUrl = jsonObject.optString("dynamic_backup_url");
            String watermarkUrl = jsonObject.optString("watermark_url");
            boolean userFavor = jsonObject.optBoolean("user_favor");
            String type = jsonObject.optString("source_type");
            String id = jsonObject.optString("source_id");
            String waterMark = jsonObject.optString("source_name");
            boolean waterMarkOpen = jsonObject.optBoolean("source_protect");

            jsonObject.optString("title");
            String subAbstract = jsonObject.optString("sub_abstract");
            String tag = jsonObject.optString("tag");
            String[] host = handleCdnHosts(jsonObject.optJSONArray("hosts"));

            // Both sides must be positive and any one non-empty address is enough; width 640 with
            // height 0 is rejected even when a url is present.
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(uri) || !TextUtils.isEmpty(url)
                    || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl))) {
                Image image = new Image();
                image.setUrl(url);
                image.setUri(uri);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
                image.setWidth(width);
                image.setHeight(height);
                image.setUrlList(urlList);
                image.setUserFavor(userFavor);
                image.setId(id);
                image.setType(type);
                image.setSubAbstract(subAbstract);
                image.setTag(tag);
                image.setCdnHosts(host);
                image.setWaterMark(waterMark);
                image.setWaterMarkOpen(waterMarkOpen);
                return image;
            }
        }
        return null;
    }

    /**
     * Copies the hosts array into a String array of the same length, reading each slot with
     * optString so non-string entries become their text form. A null array and an empty array both
     * give null rather than an empty array, which keeps equals and hashCode treating both cases
     * alike.
     */
    private static String[] handleCdnHosts(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, null, changeQuickRedirect, true, 65509);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            String[] result = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i ++) {
                result[i] = jsonArray.optString(i);
            }
            return result;
        }
        return null;
    }

    /**
     * Flips userFavor and moves favorCount one step in the same direction, never going below 0.
     * Example: favorCount 5 with userFavor false becomes true and 6, while favorCount 0 with
     * userFavor true becomes false and stays 0.
     */
    public void setSelectFavor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65505);
        if (proxy.isSupported) {
            return;
        }
        userFavor = !userFavor;
        // The step direction is read from the flag after it has been flipped, so the flip must
        // come first; Math.max clamps a count that would drop to -1 back to 0.
        favorCount = Math.max(0, favorCount + (userFavor ? 1 : -1));
    }
}
