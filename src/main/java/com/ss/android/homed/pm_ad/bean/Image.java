/*
 * Holds one image's data (ids, size, several URL forms, watermark settings, CDN hosts and list
 * position) and carries it across Android parcels. The parcel constructor and writeToParcel must
 * use the same fixed field order. getUrl is the only getter that computes its value: it passes
 * this bean and its stored url to ImageUrlHelper. equals and hashCode work over one shared set of
 * fields and compare the CDN host array by content. Many methods first consult the patch proxy and
 * return its result when it reports the call as handled.
 */
package com.ss.android.homed.pm_ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

public class Image implements Parcelable, ICacheData, IImage, ImageUrlUtil.ImageSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String[] cdnHosts;
    private int diggCount;
    private String id;
    private int position;
    private String scheme;
    private String subAbstract;
    private String tag;
    private String type;
    private String uri;
    private int userDigg;
    private boolean userFavor;
    private String backupDynamicUrl;
    private String desc;
    private int height;
    private String url;
    private String urlList;
    private boolean waterMarkOpen;
    private String watermarkUrl;
    private String waterMark;
    private int width;
    private String dynamicUrl;
    /**
     * CREATOR is the static factory Android uses to rebuild Image objects and arrays from parcels;
     * its two interface methods forward to the typed helpers.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns an array of nulls of the given size, which the parcel framework then fills.
        public Image[] newImageArray(int size) {
            return new Image[size];
        }

        // Unless the patch proxy supplies an Image, builds one with the Parcel constructor.
        public Image createImage(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 38740);
            return proxy.isSupported ? (Image) proxy.result : new Image(source);
        }

        @Override
        public Object[] newArray(int i) {
            return newImageArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createImage(parcel);
        }
    };

    @Override
    public String getJumpTip() {
        return null;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flattened into the parcel.
        return 0;
    }

    /**
     * Leaves every field at its Java default: null strings and arrays, zero ints and false
     * booleans.
     */
    public Image() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * only one side shifts every later read onto the wrong value, for example a string read where
     * an int was written.
     */
    public Image(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        this.userFavor = in.readByte() != 0;
        this.height = in.readInt();
        this.width = in.readInt();
        this.uri = in.readString();
        this.url = in.readString();
        this.urlList = in.readString();
        this.dynamicUrl = in.readString();
        this.backupDynamicUrl = in.readString();
        this.watermarkUrl = in.readString();
        this.desc = in.readString();
        this.position = in.readInt();
        // createStringArray gives null back when a null array was written, so an absent host list
        // stays null after the round trip.
        this.cdnHosts = in.createStringArray();
        this.waterMark = in.readString();
        this.waterMarkOpen = in.readByte() == 0 ? false : true;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean isUserFavor() {
        return this.userFavor;
    }

    @Override
    public void setUserFavor(boolean userFavor) {
        this.userFavor = userFavor;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getScheme() {
        return this.scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getUrl() {
        // When the proxy does not handle the call, callers get the output of buildUrlFromBean
        // rather than the raw field that setUrl stored.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38743);
        return proxy.isSupported ? (String) proxy.result : ImageUrlHelper.buildUrlFromBean(this, this.url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrlList() {
        return this.urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    @Override
    public String getDynamicUrl() {
        return this.dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    @Override
    public String getBackupDynamicUrl() {
        return this.backupDynamicUrl;
    }

    public void setBackupDynamicUrl(String backupDynamicUrl) {
        this.backupDynamicUrl = backupDynamicUrl;
    }

    @Override
    public String getWatermarkUrl() {
        return this.watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    @Override
    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String[] getCdnHosts() {
        // Returns the stored array itself, so later changes to its elements show up in this Image
        // and in equals.
        return this.cdnHosts;
    }

    public void setCdnHosts(String[] cdnHosts) {
        this.cdnHosts = cdnHosts;
    }

    public String getSubAbstract() {
        return this.subAbstract;
    }

    public void setSubAbstract(String subAbstract) {
        this.subAbstract = subAbstract;
    }

    @Override
    public boolean equals(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 38741);
        // When the patch proxy handles the call, its Boolean result is unboxed and returned with
        // no field comparison.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The same reference is equal at once; null and any non-Image object fail the instanceof
        // check and give false.
        if (this == object) {
            return true;
        }
        if (!(object instanceof Image)) {
            return false;
        }
        Image image = (Image) object;
        // hashCode uses the same fields, so equal images hash alike in hash-based collections.
        if (this.userFavor == image.userFavor && this.height == image.height && this.width == image.width && this.position == image.position && this.waterMarkOpen == image.waterMarkOpen && Objects.equals(this.id, image.id) && Objects.equals(this.type, image.type) && Objects.equals(this.uri, image.uri) && Objects.equals(this.url, image.url) && Objects.equals(this.urlList, image.urlList) && Objects.equals(this.dynamicUrl, image.dynamicUrl) && Objects.equals(this.backupDynamicUrl, image.backupDynamicUrl) && Objects.equals(this.watermarkUrl, image.watermarkUrl) && Objects.equals(this.desc, image.desc) && Objects.equals(this.waterMark, image.waterMark) && Arrays.equals(this.cdnHosts, image.cdnHosts)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The array is folded in separately because Objects.hash would hash it by identity. That
        // would break agreement with the content check in equals. The final value is 31 times the
        // field hash plus the array hash: a single host "a" adds 31 + 97 = 128, and a null array
        // adds 0.
        int result = Objects.hash(this.userFavor, this.height, this.width, this.position, this.waterMarkOpen, this.id, this.type, this.uri, this.url, this.urlList, this.dynamicUrl, this.backupDynamicUrl, this.watermarkUrl, this.desc, this.waterMark);
        return 31 * result + Arrays.hashCode(this.cdnHosts);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy handles the call nothing is written; otherwise the fields go out in the
        // order the Parcel constructor reads them.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 38742).isSupported) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeByte(this.userFavor ? (byte) 1 : 0);
            dest.writeInt(this.height);
            dest.writeInt(this.width);
            dest.writeString(this.uri);
            dest.writeString(this.url);
            dest.writeString(this.urlList);
            dest.writeString(this.dynamicUrl);
            dest.writeString(this.backupDynamicUrl);
            dest.writeString(this.watermarkUrl);
            dest.writeString(this.desc);
            dest.writeInt(this.position);
            // writeStringArray records the array length, or a null marker, before the elements,
            // and createStringArray relies on this on the read side.
            dest.writeStringArray(this.cdnHosts);
            dest.writeString(this.waterMark);
            dest.writeByte(this.waterMarkOpen ? (byte) 1 : 0);
        }
    }

    public void setWaterMark(String waterMark) {
        this.waterMark = waterMark;
    }

    public String getWaterMark() {
        return this.waterMark;
    }

    public void setWaterMarkOpen(boolean waterMarkOpen) {
        this.waterMarkOpen = waterMarkOpen;
    }

    public boolean isWaterMarkOpen() {
        return this.waterMarkOpen;
    }

    private static String[] handleCdnHosts(JSONArray array) {
        // The helper is static, so the proxy call passes null as the instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 38744);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // A null or empty JSON array gives null rather than an empty String[], so an empty list
        // looks the same as absent hosts.
        if (array == null || array.length() <= 0) {
            return null;
        }
        String[] hosts = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // optString turns each element into its string form instead of throwing on an element
            // that is not a string.
            hosts[i] = array.optString(i);
        }
        return hosts;
    }

    @Override
    public boolean isAnniversary() {
        return false;
    }
}
