/*
 * Carries the content and options of one share action, filled through setters and read through
 * IShareInfo and ShareInfo2. The report and blacklist flags test a string code together with a
 * non-empty userId or groupId, and the dislike flag tests a boolean together with groupId. Because
 * those strings start as "" and the boolean as false, every flag stays false until both parts are
 * set. Only eight content fields go through the Parcel and take part in equals and hashCode; the
 * user, report, blacklist, dislike and extra settings stay with the instance.
 */
package com.ss.android.homed.pm_usercenter.bean;

import android.os.Parcel;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.share.IShareInfo;

import java.util.List;
import java.util.Objects;

public class ShareInfo implements Parcelable, IShareInfo, ShareInfo2 {
    /**
     * Parcelable factory: createFromParcel hands off to createShareInfo, which builds the object
     * through the Parcel constructor unless the patch proxy supplies one, and newArray returns an
     * empty ShareInfo array of the requested size.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            return createShareInfo(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return newShareInfoArray(i);
        }

        public ShareInfo createShareInfo(Parcel parcel) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect2, false, 52518);
            if (proxy.isSupported) {
                return (ShareInfo) proxy.result;
            }
            return new ShareInfo(parcel);
        }

        public ShareInfo[] newShareInfoArray(int i) {
            return new ShareInfo[i];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    private IParams extraParams;
    private boolean isShowDisLike;
    private String userAvatar;
    private String userName;
    /**
     * These four start as empty strings rather than null, and they keep that value after
     * unparceling too, because the Parcel constructor never sets them; the flag checks then see
     * them as empty.
     */
    private String groupId = "";
    private String userId = "";
    private String reportType = "";
    private String mBlackListType = "";

    private String shareUrl;
    private String title;
    private String description;
    private String coverImage;
    private String originalImage;//原图
    private String subTitle;//小標題
    private int shareMould;
    private String mMiniProgramPath;

    public ShareInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes (six strings, the int shareMould, then
     * the mini program path); changing one side without the other shifts every later field.
     */
    public ShareInfo(Parcel parcel) {
        this.shareUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.coverImage = parcel.readString();
        this.originalImage = parcel.readString();
        this.subTitle = parcel.readString();
        this.shareMould = parcel.readInt();
        this.mMiniProgramPath = parcel.readString();
    }


    @Override
    public String getShareContentType() {
        // Always null, whatever the other fields hold.
        return null;
    }

    @Override
    public boolean isThreeDimensional() {
        // Always false; no field affects it.
        return false;
    }

    @Override
    public List<String> getCoverImagesList() {
        // Always null, even when coverImage is set, so callers must handle a null list.
        return null;
    }

    @Override
    public boolean isShowAtachBlackList() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52522);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Both conditions must hold: the code must be exactly "2" and userId must be non-empty.
        // With the default userId "", this stays false even after setBlackListType("2").
        return TextUtils.equals(this.mBlackListType, "2") && !TextUtils.isEmpty(this.userId);
    }

    @Override
    public boolean isShowDetachBlackList() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52526);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Same test as isShowAtachBlackList but with code "3", so one code value can never make
        // both true at once.
        return TextUtils.equals(this.mBlackListType, "3") && !TextUtils.isEmpty(this.userId);
    }

    public void setBlackListType(String mBlackListType) {
        this.mBlackListType = mBlackListType;
    }

    @Override
    public boolean isShowDislike() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52520);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Example: setShowDisLike(true) with the default groupId "" still gives false until
        // setGroupId receives a non-empty value.
        return this.isShowDisLike && !TextUtils.isEmpty(this.groupId);
    }

    public void setShowDisLike(boolean isShowDisLike) {
        this.isShowDisLike = isShowDisLike;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public String getReportType() {
        return this.reportType;
    }

    @Override
    public boolean isReportArticle() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52523);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Code "0" pairs with groupId here and code "1" pairs with userId in isReportUser, so the
        // two report checks never both hold; the default reportType "" makes both false.
        return TextUtils.equals(this.reportType, "0") && !TextUtils.isEmpty(this.groupId);
    }

    @Override
    public boolean isReportUser() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52524);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return TextUtils.equals(this.reportType, "1") && !TextUtils.isEmpty(this.userId);
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        // Accepts null, which TextUtils.isEmpty then treats like "" in isShowDislike and
        // isReportArticle.
        this.groupId = groupId;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        // Accepts null, which TextUtils.isEmpty treats like "" in the blacklist and report-user
        // checks.
        this.userId = userId;
    }

    @Override
    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public String getOriginalImage() {
        return this.originalImage;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    @Override
    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int getShareMould() {
        return this.shareMould;
    }

    @Override
    public IParams getExtra() {
        return this.extraParams;
    }

    public void setExtraParams(IParams iParams) {
        this.extraParams = iParams;
    }

    public void setShareMould(int shareMould) {
        this.shareMould = shareMould;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserAvatar() {
        return this.userAvatar;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    public void setMiniProgramPath(String mMiniProgramPath) {
        this.mMiniProgramPath = mMiniProgramPath;
    }

    @Override
    public String getMiniProgramPath() {
        return this.mMiniProgramPath;
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 52521);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareInfo)) {
            return false;
        }
        ShareInfo shareInfo = (ShareInfo) obj;
        // Compares exactly the eight parceled fields null-safely, so two shares of the same
        // content for different users, groups or report codes compare equal.
        if (getShareMould() != shareInfo.getShareMould() || !Objects.equals(getShareUrl(), shareInfo.getShareUrl()) || !Objects.equals(getTitle(), shareInfo.getTitle()) || !Objects.equals(getDescription(), shareInfo.getDescription()) || !Objects.equals(getCoverImage(), shareInfo.getCoverImage()) || !Objects.equals(getOriginalImage(), shareInfo.getOriginalImage()) || !Objects.equals(getSubTitle(), shareInfo.getSubTitle()) || !Objects.equals(getMiniProgramPath(), shareInfo.getMiniProgramPath())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52519);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Hashes the same eight values that equals compares, with shareMould boxed, so equal
        // objects hash alike.
        return Objects.hash(getShareUrl(), getTitle(), getDescription(), getCoverImage(), getOriginalImage(), getSubTitle(), Integer.valueOf(getShareMould()), getMiniProgramPath());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled data holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The flags argument only reaches the patch proxy; the write order below is the contract
        // that the Parcel constructor relies on.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect2, false, 52525).isSupported) {
            return;
        }
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.coverImage);
        parcel.writeString(this.originalImage);
        parcel.writeString(this.subTitle);
        parcel.writeInt(this.shareMould);
        parcel.writeString(this.mMiniProgramPath);
    }
}
