/*
 * Holds the pieces of a level detail (level info, benefit list, banner list, award count and two
 * URL strings) and carries them across Android Parcels. writeToParcel and the Parcel constructor
 * must handle the six fields in the same order, and CREATOR calls that constructor to rebuild
 * instances. equals and hashCode both cover all six fields, so equal objects hash equally. Each
 * overridden method except describeContents and newArray first asks PatchProxy whether a patch
 * takes over the call, and returns the patch's result if so.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class LevelDetail implements Parcelable {
    /**
     * Hook that PatchProxy.proxy reads; when the proxy reports isSupported, the proxied result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LevelInfo mLevelInfo;
    /**
     * Written with writeList and filled with readList, so its type must be a List.
     */
    private LevelBenefitList mLevelBenefitList;
    private String levelBenefitIntroUrl;
    /**
     * Like the benefit list, this is written and read as a List.
     */
    private BannerList mBannerList;
    private AwardCount mAwardCount;
    private String awardIntroUrl;


    public String getAwardIntroUrl() {
        return awardIntroUrl;
    }

    public void setAwardIntroUrl(String awardIntroUrl) {
        this.awardIntroUrl = awardIntroUrl;
    }

    public String getLevelBenefitIntroUrl() {
        return levelBenefitIntroUrl;
    }

    public void setLevelBenefitIntroUrl(String levelBenefitIntroUrl) {
        this.levelBenefitIntroUrl = levelBenefitIntroUrl;
    }

    public AwardCount getAwardCount() {
        return mAwardCount;
    }

    public void setAwardCount(AwardCount awardCount) {
        mAwardCount = awardCount;
    }

    public LevelInfo getLevelInfo() {
        return mLevelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        mLevelInfo = levelInfo;
    }

    public LevelBenefitList getLevelBenefitList() {
        return mLevelBenefitList;
    }

    public void setLevelBenefitList(LevelBenefitList levelBenefitList) {
        mLevelBenefitList = levelBenefitList;
    }

    public BannerList getBannerList() {
        return mBannerList;
    }

    public void setBannerList(BannerList bannerList) {
        mBannerList = bannerList;
    }

    @Override
    public boolean equals(Object obj) {
        // A supported patch result is returned at once and none of the field comparisons run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 51768);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LevelDetail)) {
            return false;
        } else {
            LevelDetail o = (LevelDetail) obj;
            // Compares the fields in a fixed order and stops at the first mismatch; Objects.equals
            // treats two nulls as equal and calls the field's own equals otherwise.
            return !Objects.equals(this.getLevelInfo(), o.getLevelInfo()) ? false :
                    (!Objects.equals(this.getLevelBenefitList(), o.getLevelBenefitList()) ? false :
                            (!Objects.equals(this.getLevelBenefitIntroUrl(), o.getLevelBenefitIntroUrl()) ? false :
                                    (!Objects.equals(this.getBannerList(), o.getBannerList()) ? false :
                                            (!Objects.equals(this.getAwardCount(), o.getAwardCount()) ? false :
                                                    Objects.equals(this.getAwardIntroUrl(), o.getAwardIntroUrl())))));
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51767);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Uses the same six fields as equals, so it stays consistent with it; with every field
        // null, Arrays.hashCode gives 31^6 = 887503681.
        return Objects.hash(new Object[]{this.getLevelInfo(), this.getLevelBenefitList(), this.getLevelBenefitIntroUrl(), this.getBannerList(), this.getAwardCount(), this.getAwardIntroUrl()});
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles the call, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51769).isSupported) {
            return;
        }
        // The Parcel constructor reads these six values back in exactly this order, so adding,
        // removing or reordering a write requires the same change there.
        dest.writeParcelable(this.mLevelInfo, flags);
        dest.writeList(this.mLevelBenefitList);
        dest.writeString(this.levelBenefitIntroUrl);
        dest.writeList(this.mBannerList);
        dest.writeParcelable(this.mAwardCount, flags);
        dest.writeString(this.awardIntroUrl);
    }

    public LevelDetail() {
    }

    public LevelDetail(Parcel in) {
        this.mLevelInfo = in.readParcelable(LevelInfo.class.getClassLoader());
        // readList adds to a list that already exists instead of returning a new one, so an empty
        // list is created first; as a result both list fields are non-null after unparceling.
        this.mLevelBenefitList = new LevelBenefitList();
        in.readList(this.mLevelBenefitList, LevelBenefitList.class.getClassLoader());
        this.levelBenefitIntroUrl = in.readString();
        this.mBannerList = new BannerList();
        in.readList(this.mBannerList, BannerList.class.getClassLoader());
        // The class loader of the field's type lets the parcel find the concrete Parcelable class.
        this.mAwardCount = in.readParcelable(AwardCount.class.getClassLoader());
        this.awardIntroUrl = in.readString();
    }

    public static final Parcelable.Creator<LevelDetail> CREATOR = new Parcelable.Creator<LevelDetail>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LevelDetail createFromParcel(Parcel source) {
            // A supported patch may return its own instance in place of a newly parsed one.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51766);
            if (proxy.isSupported) {
                return (LevelDetail) proxy.result;
            }
            return new LevelDetail(source);
        }

        @Override
        public LevelDetail[] newArray(int size) {
            // Arrays of this type are needed when a Parcel reads a typed array of them.
            return new LevelDetail[size];
        }
    };
}
