/*
 * Holds one feedback message, with its avatar, text, id, image data, publish time and type, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step: both handle appKey, avatarUrl, content, id, multiImage, pubDate,
 * type, uuid and then imageList, in that order. CREATOR rebuilds instances through that
 * constructor.
 */
package com.ss.android.homed.pm_usercenter.feedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.List;

public class FeedbackMessage implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;



    private String appKey;
    private String avatarUrl;
    private String content;
    private String id;
    private String multiImage;
    private long pubDate;// 发布时间戳
    private int type;
    private String uuid;
    private List<Image> imageList;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMultiImage() {
        return multiImage;
    }

    public void setMultiImage(String multiImage) {
        this.multiImage = multiImage;
    }

    public long getPubDate() {
        return pubDate;
    }

    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    /**
     * Leaves every field at its default: null strings and list, and zero pubDate and type.
     */
    public FeedbackMessage() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would give one field
     * another's data or misread the long and the int.
     */
    public FeedbackMessage(Parcel in) {

        appKey = in.readString();
        avatarUrl = in.readString();
        content = in.readString();
        id = in.readString();
        multiImage = in.readString();
        pubDate = in.readLong();
        type = in.readInt();
        uuid = in.readString();
        // createTypedArrayList returns null when a null list was written, so imageList can come
        // back null.
        imageList = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {

        // When the hook reports isSupported, the patched code has handled the write and none of
        // the fields below are written.
        if (PatchProxy.proxy(new Object[]{out, flag}, this, changeQuickRedirect, false, 54925).isSupported) {
            return;
        }

        out.writeString(appKey);
        out.writeString(avatarUrl);
        out.writeString(content);
        out.writeString(id);
        out.writeString(multiImage);
        out.writeLong(pubDate);
        out.writeInt(type);
        out.writeString(uuid);
        // Each Image is written through its own writeToParcel, which Image.CREATOR reads back on
        // the other side.
        out.writeTypedList(imageList);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Declared with the raw Creator type; the overrides below still return FeedbackMessage and
     * FeedbackMessage arrays.
     */
    public static final Creator<FeedbackMessage> CREATOR = new Creator() {

        @Override
        public FeedbackMessage createFromParcel(Parcel in) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 54924);
            if (result.isSupported) {
                return (FeedbackMessage) result.result;
            }

            return new FeedbackMessage(in);
        }

        @Override
        public FeedbackMessage[] newArray(int size) {
            return new FeedbackMessage[size];
        }
    };
}
