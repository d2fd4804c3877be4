/*
 * Carries fourteen optional event-tag strings for an app download ad and moves them through
 * Android parcels. BundleBuilder stores one in the argument bundle under
 * bundle_download_app_other_name. The Parcel constructor and writeToParcel must keep the same
 * field order for a tag to survive that round trip. New instances come from Builder, whose public
 * fields are copied once at build time, and callers read the values back through the getters.
 */
package com.ss.android.adwebview.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadExtraTag implements Parcelable {

    /**
     * Android uses this to rebuild tags from a parcel and to create typed arrays of the requested
     * size when unparcelling lists.
     */
    public static final Creator<DownloadExtraTag> CREATOR = new Creator<DownloadExtraTag>() {

        @Override
        public DownloadExtraTag createFromParcel(Parcel source) {
            return new DownloadExtraTag(source);
        }

        @Override
        public DownloadExtraTag[] newArray(int size) {
            return new DownloadExtraTag[size];
        }
    };

    /**
     * Any tag may be null; Parcel writes and reads null strings, so builder fields left unset are
     * still null after a round trip.
     */
    private String mCompletedEventTag;
    private String mClickTag;
    private String mClickStartTag;
    private String mClickPauseTag;
    private String mClickContinueTag;
    private String mClickInstallTag;
    private String mClickOpenTag;
    private String mOpenTag;
    private String mStorageDenyTag;
    private String mDeepLinkTag;
    private String mDelayInstallTag;
    private String mBackDialogTag;
    private String mOpenAppDialogTag;
    private String mNotificationTag;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in only one of the two shifts every later tag into the wrong field.
     */
    public DownloadExtraTag(Parcel in) {
        mCompletedEventTag = in.readString();
        mClickTag = in.readString();
        mClickStartTag = in.readString();
        mClickPauseTag = in.readString();
        mClickContinueTag = in.readString();
        mClickInstallTag = in.readString();
        mClickOpenTag = in.readString();
        mOpenTag = in.readString();
        mStorageDenyTag = in.readString();
        mDeepLinkTag = in.readString();
        mDelayInstallTag = in.readString();
        mBackDialogTag = in.readString();
        mOpenAppDialogTag = in.readString();
        mNotificationTag = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; strings are written in the same order the Parcel constructor reads
        // them.
        dest.writeString(mCompletedEventTag);
        dest.writeString(mClickTag);
        dest.writeString(mClickStartTag);
        dest.writeString(mClickPauseTag);
        dest.writeString(mClickContinueTag);
        dest.writeString(mClickInstallTag);
        dest.writeString(mClickOpenTag);
        dest.writeString(mOpenTag);
        dest.writeString(mStorageDenyTag);
        dest.writeString(mDeepLinkTag);
        dest.writeString(mDelayInstallTag);
        dest.writeString(mBackDialogTag);
        dest.writeString(mOpenAppDialogTag);
        dest.writeString(mNotificationTag);
    }

    public String getCompletedEventTag() {
        return mCompletedEventTag;
    }

    public String getClickTag() {
        return mClickTag;
    }

    public String getClickStartTag() {
        return mClickStartTag;
    }

    public String getClickPauseTag() {
        return mClickPauseTag;
    }

    public String getClickContinueTag() {
        return mClickContinueTag;
    }

    public String getClickInstallTag() {
        return mClickInstallTag;
    }

    public String getClickOpenTag() {
        return mClickOpenTag;
    }

    public String getOpenTag() {
        return mOpenTag;
    }

    public String getStorageDenyTag() {
        return mStorageDenyTag;
    }

    public String getDeepLinkTag() {
        return mDeepLinkTag;
    }

    public String getDelayInstallTag() {
        return mDelayInstallTag;
    }

    public String getBackDialogTag() {
        return mBackDialogTag;
    }

    public String getOpenAppDialogTag() {
        return mOpenAppDialogTag;
    }

    public String getNotificationTag() {
        return mNotificationTag;
    }

    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter tags
     * already built, since strings are immutable.
     */
    private DownloadExtraTag(Builder builder) {
        mCompletedEventTag = builder.completedEventTag;
        mClickTag = builder.clickTag;
        mClickStartTag = builder.clickStartTag;
        mClickPauseTag = builder.clickPauseTag;
        mClickContinueTag = builder.clickContinueTag;
        mClickInstallTag = builder.clickInstallTag;
        mClickOpenTag = builder.clickOpenTag;
        mOpenTag = builder.openTag;
        mStorageDenyTag = builder.storageDenyTag;
        mDeepLinkTag = builder.deepLinkTag;
        mDelayInstallTag = builder.delayInstallTag;
        mBackDialogTag = builder.backDialogTag;
        mOpenAppDialogTag = builder.openAppDialogTag;
        mNotificationTag = builder.notificationTag;
    }

    /**
     * Fields are public and set directly; any left unset become null tags.
     */
    public static class Builder {

        public String completedEventTag;
        public String clickTag;
        public String clickStartTag;
        public String clickPauseTag;
        public String clickContinueTag;
        public String clickInstallTag;
        public String clickOpenTag;
        public String openTag;
        public String storageDenyTag;
        public String deepLinkTag;
        public String delayInstallTag;
        public String backDialogTag;
        public String openAppDialogTag;
        public String notificationTag;

        /**
         * Starts with every tag null.
         */
        public Builder() {

        }

        public DownloadExtraTag build() {
            return new DownloadExtraTag(this);
        }
    }
}
