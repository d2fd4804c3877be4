/*
 * Groups LevelBenefit entries in an ArrayList. The list type adds no members and is not itself
 * Parcelable, while each LevelBenefit carries a name, an image string, a scheme URL and an int
 * status across an Android Parcel. The benefit's writeToParcel and Parcel constructor share one
 * order: three strings, then the int. create, equals, hashCode and writeToParcel each consult
 * PatchProxy.proxy before their own code.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class LevelBenefitList extends ArrayList<LevelBenefitList.LevelBenefit> {

    public static class LevelBenefit implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * createFromParcel forwards to create, which returns the proxy's result when it is
         * supported and otherwise a LevelBenefit built from the Parcel. newArray returns an array
         * of nulls of the given size.
         */
        public static final Parcelable.Creator<LevelBenefit> CREATOR = new Parcelable.Creator<LevelBenefit>() {
            public LevelBenefit create(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51762);
                if (proxy.isSupported) {
                    return (LevelBenefit) proxy.result;
                }
                return new LevelBenefit(parcel);
            }

            public LevelBenefit[] newArrayOf(int size) {
                return new LevelBenefit[size];
            }

            @Override
            public LevelBenefit createFromParcel(Parcel parcel) {
                return this.create(parcel);
            }

            @Override
            public LevelBenefit[] newArray(int size) {
                return this.newArrayOf(size);
            }
        };

        private String benefitName;
        private String benefitImg;
        private String schemeUrl;
        private int status;

        public String getSchemeUrl() {
            return schemeUrl;
        }

        public void setSchemeUrl(String schemeUrl) {
            this.schemeUrl = schemeUrl;
        }

        public String getBenefitName() {
            return benefitName;
        }

        public void setBenefitName(String benefitName) {
            this.benefitName = benefitName;
        }

        public String getBenefitImg() {
            return benefitImg;
        }

        public void setBenefitImg(String benefitImg) {
            this.benefitImg = benefitImg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51764);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == o) {
                return true;
            }
            if (!(o instanceof LevelBenefit)) {
                return false;
            }
            LevelBenefit that = (LevelBenefit) o;
            // status is checked first as a plain int. The three strings use Objects.equals, so two
            // null values match and no null check is needed.
            return getStatus() == that.getStatus() &&
                    Objects.equals(getBenefitName(), that.getBenefitName()) &&
                    Objects.equals(getBenefitImg(), that.getBenefitImg()) &&
                    Objects.equals(getSchemeUrl(), that.getSchemeUrl());
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51763);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Uses the same four fields as equals. With all strings null and status 2 the steps
            // are 31*1+0=31, then 961, then 29791, and finally 29791*31+2=923523.
            return Objects.hash(getBenefitName(), getBenefitImg(), getSchemeUrl(), getStatus());
        }



        public int describeContents() {

            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51765).isSupported) {
                return;
            }
            // The strings may be null; writeString encodes that and readString restores null.
            parcel.writeString(this.benefitName);
            parcel.writeString(this.benefitImg);
            parcel.writeString(this.schemeUrl);
            // status is written last, so the constructor must read it after the three strings.
            parcel.writeInt(this.status);
        }

        /**
         * Leaves all strings null and status 0.
         */
        public LevelBenefit() {

        }

        /**
         * Mirrors writeToParcel exactly: benefitName, benefitImg, schemeUrl, then status. Swapping
         * the first two reads would exchange the name and the image without any error.
         */
        public LevelBenefit(Parcel parcel) {
            this.benefitName = parcel.readString();
            this.benefitImg = parcel.readString();
            this.schemeUrl = parcel.readString();
            this.status = parcel.readInt();
        }
    }
}
