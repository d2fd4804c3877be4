/*
 * Describes one image as the search code receives it: ids, size, several URL forms, CDN hosts and
 * watermark settings. It exposes that data through the IImage and ImageSource interfaces, resolves
 * its display URL through ImageUrlHelper, and can travel between Android components as a
 * Parcelable or be written with Java serialization. The Parcel constructor and writeToParcel must
 * list the fields in the same order, because a Parcel is read back by position.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IImage;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A no-argument constructor builds an empty image for setters to fill; the Parcel constructor
 * rebuilds one from data written by writeToParcel.
 */
public class Image implements Parcelable, IImage, ImageUrlUtil.ImageSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String type;
    private boolean userFavor;
    private int height;
    private int width;
    private String uri;
    /**
     * Set and read only through its own accessors. Apart from those, nothing in this class reads
     * it: it is not written to the Parcel, and equals and hashCode leave it out.
     */
    private String scheme;
    private String url;
    private String urlList;
    private String dynamicUrl;
    private String backupDynamicUrl;
    private String watermarkUrl;
    private String desc;
    private int position;
    /**
     * May be null. Both writeStringArray and createStringArray carry a null array across the
     * Parcel.
     */
    private String[] cdnHosts;
    private String waterMark;
    private boolean waterMarkOpen;

    public Image(){}

    /**
     * Reads the values back in exactly the order writeToParcel writes them; moving or inserting
     * one read shifts every later value into the wrong field.
     */
    public Image(Parcel in) {
        id = in.readString();
        type = in.readString();
        // Booleans travel as a single byte, and any non-zero byte reads back as true.
        userFavor = in.readByte() != 0;
        height = in.readInt();
        width = in.readInt();
        uri = in.readString();
        url = in.readString();
        urlList = in.readString();
        dynamicUrl = in.readString();
        backupDynamicUrl = in.readString();
        watermarkUrl = in.readString();
        desc = in.readString();
        position = in.readInt();
        cdnHosts = in.createStringArray();
        waterMark = in.readString();
        waterMarkOpen = in.readByte() != 0;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean isUserFavor() {
        return userFavor;
    }

    @Override
    public void setUserFavor(boolean userFavor) {
        this.userFavor = userFavor;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
    public String getScheme(){
        return scheme;
    }
    /**
     * The parameter is named uri but it is stored in scheme; the uri field is left unchanged.
     */
    public void setScheme(String uri){
        this.scheme = uri;
    }

    @Override
    public String getUrl() {
        // When the PatchProxy hook reports isSupported, its string replaces the built URL.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42871);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Hands this bean and the raw url field to ImageUrlHelper.buildUrlFromBean, so the
        // returned string can differ from the value given to setUrl. equals and hashCode use the
        // raw field, not this result.
        return ImageUrlHelper.buildUrlFromBean(this, this.url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    @Override
    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    @Override
    public String getBackupDynamicUrl() {
        return backupDynamicUrl;
    }

    public void setBackupDynamicUrl(String backupDynamicUrl) {
        this.backupDynamicUrl = backupDynamicUrl;
    }

    @Override
    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Always null for this bean, whatever data it holds.
     */
    @Override
    public String getJumpTip() {
        return null;
    }

    /**
     * Always false for this bean.
     */
    @Override
    public boolean isAnniversary() {
        return false;
    }

    @Override
    public String[] getCdnHosts() {
        return cdnHosts;
    }

    public void setCdnHosts(String[] cdnHosts) {
        this.cdnHosts = cdnHosts;
    }

    @Override
    public boolean equals(Object o) {
        // When the hook reports isSupported, its boolean result replaces the comparison below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 42869);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (this == o) return true;
        if (!(o instanceof Image)) return false;
        Image image = (Image) o;
        // Every field except scheme is compared. The scheme field is not compared.
        return (userFavor == image.userFavor) && (height == image.height) && (width == image.width) &&
                (position == image.position) && (waterMarkOpen == image.waterMarkOpen) &&
                Objects.equals(id, image.id) && Objects.equals(type, image.type) &&
                Objects.equals(uri, image.uri) && Objects.equals(url, image.url) &&
                Objects.equals(urlList, image.urlList) && Objects.equals(dynamicUrl, image.dynamicUrl) &&
                Objects.equals(backupDynamicUrl, image.backupDynamicUrl) &&
                Objects.equals(watermarkUrl, image.watermarkUrl) && Objects.equals(desc, image.desc) &&
                Objects.equals(waterMark, image.waterMark) &&
                Arrays.equals(cdnHosts, image.cdnHosts);
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same fifteen non-array values that equals compares; the array is
        // hashed separately below.
        int result = Objects.hash(userFavor, height, width, position, waterMarkOpen, id, type, uri, url,
                urlList, dynamicUrl, backupDynamicUrl, watermarkUrl, desc, waterMark);
        // Arrays.hashCode hashes the array by content, matching the Arrays.equals check in equals,
        // so images equal by content also hash alike.
        return 31 * result + Arrays.hashCode(cdnHosts);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the hook reports isSupported, the write is skipped and nothing is written to the
        // Parcel.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 42870).isSupported) {
            return;
        }
        dest.writeString(id);
        dest.writeString(type);
        // Written as 1 or 0 so the constructor's readByte() != 0 restores the same value.
        dest.writeByte((byte) (userFavor ? 1 : 0));
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(uri);
        dest.writeString(url);
        dest.writeString(urlList);
        dest.writeString(dynamicUrl);
        dest.writeString(backupDynamicUrl);
        dest.writeString(watermarkUrl);
        dest.writeString(desc);
        dest.writeInt(position);
        // The array goes in at this exact position; createStringArray in the constructor reads it
        // back at the matching step.
        dest.writeStringArray(cdnHosts);
        dest.writeString(waterMark);
        dest.writeByte(waterMarkOpen ? (byte) 1 : (byte) 0);
    }

    public void setWaterMark(String text){
        waterMark = text;
    }
    public String getWaterMark(){
        return waterMark;
    }

    public void setWaterMarkOpen(boolean waterMarkOpen){
        this.waterMarkOpen = waterMarkOpen;
    }
    public boolean isWaterMarkOpen(){
        return waterMarkOpen;
    }

    /**
     * The Parcelable creator that Android uses to rebuild Image objects and arrays of them from a
     * Parcel.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {

        @Override
        public Image createFromParcel(Parcel in) {
            // When the hook reports isSupported, its object is returned instead of a new Image
            // built from the Parcel.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 42868);
            if (patchProxyResult.isSupported) {
                return (Image) patchProxyResult.result;
            }
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new Image[size];
        }
    };
}
