/*
 * Opens an image gallery from a web page request. handleRequestAsync turns each entry of the
 * images array that has at least one of uri, url, dynamic_url or dynamic_backup_url into a private
 * Parcelable Image. It asks the GalleryService for a LogBuilder made from those items, configures
 * it from the request flags and from the image at the requested index, and attaches it to the
 * current context. Image holds the parsed fields, serves them through IImage, and writes and reads
 * them through a Parcel in one fixed field order. Success is reported to the page even when
 * nothing could be shown.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_gallery.GalleryService;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryWithFavorMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fails the request only when no context is available. With no params, a missing or empty
     * images array, no usable images, no gallery service or no builder, it still reports success
     * without opening anything.
     */
    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h webMessage2, JSONObject jsonObject) throws Exception {
        // When the patch redirect reports the call as handled, neither success nor failure is sent
        // from here.
        if (PatchProxy.proxy(new Object[]{webMessage2, jsonObject}, this, changeQuickRedirect, false, 42391).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context == null) {
            sendFailure(webMessage2.c);
            return;
        }

        JSONObject params = webMessage2.e;
        if (params != null) {
            // optBoolean, optInt and optString give false, 0 and the stated defaults for missing
            // keys, so a request carrying only images opens at index 0 with both hide flags read
            // as "0".
            boolean isNeedAnimation = params.optBoolean("needAdAnimation");
            int index = params.optInt("index");
            String hideInteract = params.optString("is_hide_interact", "0");
            String hideIndex = params.optString("is_hide_index", "0");
            JSONArray list = params.optJSONArray("images");
            if (list != null && list.length() > 0) {
                ArrayList<IImage> models = new ArrayList<>();

                // Null entries in the array are skipped, so positions in models can differ from
                // positions in the images array: with images [null, A], A becomes models index 0,
                // and index is later applied to models.
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        String id = item.optString("source_id");
                        String type = item.optString("source_type");
                        String uri = item.optString("uri");
                        String url = item.optString("url");
                        String dynamicUrl = item.optString("dynamic_url");
                        String backupDynamicUrl = item.optString("dynamic_backup_url");
                        String watermarkUrl = item.optString("watermark_url");
                        boolean isFavor = item.optBoolean("user_favor");
                        int width = item.optInt("width");
                        int height = item.optInt("height");
                        String sourceName = item.optString("source_name");
                        boolean openWarning = item.optBoolean("source_protect");
                        boolean isAnniversary = item.optBoolean("is_anniversary");
                        String jumpTip = item.optString("source_jump_tip");
                        String homedAdID = item.optString("homed_ad_id");
                        String homedAdStyleId = item.optString("homed_ad_style_id");
                        String homedAdTemplateId = item.optString("homed_ad_template_id");
                        String requestId = item.optString("req_id");
                        // An entry is kept only if it has some address to load; one with just
                        // source_id and width is dropped, which also shifts the model positions of
                        // every later entry.
                        if (!TextUtils.isEmpty(uri) || !TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl)) {
                            Image image = new Image();
                            image.id = id;
                            image.type = type;
                            image.uri = uri;
                            image.url = url;
                            image.dynamicUrl = dynamicUrl;
                            image.backupDynamicUrl = backupDynamicUrl;
                            image.watermarkUrl = watermarkUrl;
                            image.isFavor = isFavor;
                            image.width = width;
                            image.height = height;
                            // source_name is stored as the water mark text and source_protect as
                            // its on/off flag, separate from watermark_url.
                            image.waterMark = sourceName;
                            image.waterMarkOpen = openWarning;
                            image.isAnniversary = isAnniversary;
                            image.jumpTip = jumpTip;
                            image.homedAdId = homedAdID;
                            image.homedAdStyleId = homedAdStyleId;
                            image.homedAdTemplateId = homedAdTemplateId;
                            image.requestId = requestId;
                            models.add(image);
                        }
                    }
                }

                // Nothing is opened when every entry was dropped.
                if (models.size() > 0) {
                    // A null service skips the gallery entirely; success is still sent below.
                    GalleryService service = ServiceLocator.getCouponService();
                    if (service != null) {
                        // enter_from and tab_name are fixed to "be_null"; no value from the
                        // request reaches these log params.
                        LogParams logParams = LogParams.create().put("enter_from", "be_null").put("tab_name", "be_null");
                        LogBuilder builder = service.createGalleryFromItems(models);
                        if (null != builder) {
                            // setCount takes the raw index unchecked. With is_hide_interact "1"
                            // and is_hide_index "0", the builder gets setEnabled(true) and
                            // setClickable(true); any value other than "1", including a missing
                            // key read as "0", counts as not set.
                            builder.setCount(index)
                                    .setLogParams(logParams)
                                    .setEnabled(TextUtils.equals(hideInteract, "1"))
                                    .setClickable(!TextUtils.equals(hideIndex, "1"))
                                    .setFavor(isNeedAnimation)
                                    .setTitle("house_case");

                            // The bounds check keeps a negative or out-of-range index from
                            // throwing here: with 3 images and index 5, the builder still gets
                            // setCount(5) but no ad style id, ad id or request id.
                            if (index >= 0 && index < models.size() && models.get(index) != null) {
                                builder.setFeedType(models.get(index).getHomedAdStyleId())
                                        .setGroupId(models.get(index).getHomedAdId())
                                        .setSource(models.get(index).getRequestId());
                            }

                            builder.attach(context);
                        }
                    }
                }
            }
        }

        // Reached on every path where a context exists, including those where no gallery was
        // opened.
        sendSuccess(webMessage2.c);
    }

    /**
     * One gallery entry parsed from the request. The handler fills the public fields directly, and
     * IImage callers read them back through the getters. urlList is not taken from the request and
     * stays null unless restored from a Parcel.
     */
    private static class Image implements Parcelable, IImage {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Rebuilds Image instances from a Parcel through the Image(Parcel) constructor, unless the
         * patch redirect supplies the result.
         */
        public static final Creator<Image> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Image createImage(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 42388);
                return (Image) (proxy.isSupported ? proxy.result : new Image(parcel));
            }

            // Returns an array of nulls of the requested length, as Parcelable.Creator expects for
            // newArray.
            public Image[] newImageArray(int length) {
                return new Image[length];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                return this.createImage(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return this.newImageArray(i);
            }
        };
        public String id;
        public String type;
        public String uri;
        public String url;
        /**
         * Only assigned by the Parcel constructor and only read by writeToParcel; getUrlList
         * always returns null.
         */
        private String urlList;
        public String dynamicUrl;
        public String backupDynamicUrl;
        public String watermarkUrl;
        public int width;
        public int height;
        public boolean isFavor;
        /**
         * Holds source_name from the request; the watermark_url value goes to watermarkUrl.
         */
        public String waterMark;
        /**
         * Holds source_protect from the request.
         */
        public boolean waterMarkOpen;
        public boolean isAnniversary;
        public String jumpTip;
        public String homedAdId;
        public String requestId;
        public String homedAdStyleId;
        public String homedAdTemplateId;

        public Image() {
        }

        /**
         * Fixed answers: no CDN hosts, position 0 and no description, whatever the request
         * contained.
         */
        @Override
        public String[] getCdnHosts() {
            return null;
        }

        @Override
        public int getPosition() {
            return 0;
        }

        @Override
        public String getDesc() {
            return null;
        }

        @Override
        public String getId() {
            return this.id;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public boolean isUserFavor() {
            return this.isFavor;
        }

        @Override
        public int getHeight() {
            return this.height;
        }

        @Override
        public int getWidth() {
            return this.width;
        }

        @Override
        public String getUri() {
            return this.uri;
        }

        /**
         * Returns whatever ImageUrlHelper.buildUrlFromBean derives from this image and the stored
         * url, unless the patch redirect supplies a value. The raw url itself is reachable only
         * through the field.
         */
        @Override
        public String getUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42390);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return ImageUrlHelper.buildUrlFromBean(this, this.url);
            }
        }

        /**
         * Always null, even after a Parcel round trip has filled urlList.
         */
        @Override
        public String getUrlList() {
            return null;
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
        public void setUserFavor(boolean userFavor) {
            this.isFavor = userFavor;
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

        @Override
        public boolean isAnniversary() {
            return isAnniversary;
        }

        @Override
        public String getJumpTip() {
            return this.jumpTip;
        }

        @Override
        public String getHomedAdId() {
            return this.homedAdId;
        }

        @Override
        public String getHomedAdStyleId() {
            return this.homedAdStyleId;
        }

        @Override
        public String getHomedAdTemplateId() {
            return this.homedAdTemplateId;
        }

        @Override
        public String getRequestId() {
            return this.requestId;
        }

        /**
         * No special objects such as file descriptors are written, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in one fixed order that the Parcel constructor reads back exactly.
         * Adding, removing or reordering a field here without the same change there shifts every
         * later value. Each boolean goes out as one byte, 1 for true and 0 for false.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // If the patch redirect handles the call, nothing is written to the parcel.
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 42389).isSupported) {
                return;
            }

            parcel.writeString(this.id);
            parcel.writeString(this.type);
            parcel.writeString(this.uri);
            parcel.writeString(this.url);
            parcel.writeString(this.urlList);
            parcel.writeString(this.dynamicUrl);
            parcel.writeString(this.backupDynamicUrl);
            parcel.writeString(this.watermarkUrl);
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
            parcel.writeByte((byte) (this.isFavor ? 1 : 0));
            parcel.writeString(this.waterMark);
            parcel.writeByte((byte) (this.waterMarkOpen ? 1 : 0));
            parcel.writeByte((byte) (this.isAnniversary ? 1 : 0));
            parcel.writeString(this.jumpTip);
            parcel.writeString(this.homedAdId);
            parcel.writeString(this.homedAdStyleId);
            parcel.writeString(this.homedAdTemplateId);
            parcel.writeString(this.requestId);
        }

        /**
         * Must read in the same order that writeToParcel writes. A byte counts as true only when
         * it equals 1, so any other value reads as false.
         */
        public Image(Parcel parcel) {
            this.id = parcel.readString();
            this.type = parcel.readString();
            this.uri = parcel.readString();
            this.url = parcel.readString();
            this.urlList = parcel.readString();
            this.dynamicUrl = parcel.readString();
            this.backupDynamicUrl = parcel.readString();
            this.watermarkUrl = parcel.readString();
            this.width = parcel.readInt();
            this.height = parcel.readInt();
            this.isFavor = parcel.readByte() == 1;
            this.waterMark = parcel.readString();
            this.waterMarkOpen = parcel.readByte() == 1;
            this.isAnniversary = parcel.readByte() == 1;
            this.jumpTip = parcel.readString();
            this.homedAdId = parcel.readString();
            this.homedAdStyleId = parcel.readString();
            this.homedAdTemplateId = parcel.readString();
            this.requestId = parcel.readString();
        }
    }
}
