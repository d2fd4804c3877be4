/*
 * Bundles a success flag, an int hint type and a nullable hint text, and marshals them through an
 * Android Parcel. writeToParcel and the Parcel constructor share one field order: the flag as a
 * byte, then the int, then the string. create, equals, hashCode and writeToParcel each consult
 * PatchProxy.proxy first and skip their own code whenever its result reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class AwardUseResponse implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<AwardUseResponse> CREATOR = new Parcelable.Creator<AwardUseResponse>() {
        public AwardUseResponse create(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51747);
            if (proxy.isSupported) {
                return (AwardUseResponse) proxy.result;
            }
            return new AwardUseResponse(parcel);
        }

        public AwardUseResponse[] newArrayOf(int size) {
            return new AwardUseResponse[size];
        }

        @Override
        public AwardUseResponse createFromParcel(Parcel parcel) {
            return this.create(parcel);
        }

        @Override
        public AwardUseResponse[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };

    private boolean isUseSuccess;
    private int hintType;
    private String hintText;

    public boolean isUseSuccess() {
        return isUseSuccess;
    }

    public void setUseSuccess(boolean useSuccess) {
        isUseSuccess = useSuccess;
    }

    public int getHintType() {
        return hintType;
    }

    public void setHintType(int hintType) {
        this.hintType = hintType;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51749);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof AwardUseResponse)) {
            return false;
        }
        AwardUseResponse awardUseResponse = (AwardUseResponse) o;
        // hintText is compared with Objects.equals, so two null texts count as equal and a null
        // never throws.
        return isUseSuccess() == awardUseResponse.isUseSuccess() &&
                getHintType() == awardUseResponse.getHintType() &&
                Objects.equals(getHintText(), awardUseResponse.getHintText());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51748);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A Boolean hashes to 1231 for true and 1237 for false. For true, type 3 and null text the
        // steps are 31+1231=1262, then 1262*31+3=39125, then 39125*31+0=1212875.
        return Objects.hash(isUseSuccess(), getHintType(), getHintText());
    }



    public int describeContents() {

        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51750).isSupported) {
            return;
        }
        // The flag travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isUseSuccess ? 1 : 0));
        parcel.writeInt(this.hintType);
        // writeString accepts null, and readString then returns null again, so a missing hint text
        // survives the round trip.
        parcel.writeString(this.hintText);
    }

    /**
     * In the default state the flag is false, the hint type is 0 and the hint text is null.
     */
    public AwardUseResponse() {

    }

    public AwardUseResponse(Parcel parcel) {
        // Any non-zero byte reads as true, which matches the 1/0 encoding written in
        // writeToParcel.
        this.isUseSuccess = parcel.readByte() != 0;
        this.hintType = parcel.readInt();
        this.hintText = parcel.readString();
    }
}
