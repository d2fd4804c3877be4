/*
 * Carries the six award values between screens through a Parcel. writeToParcel writes one int and
 * then five strings in a fixed order. CREATOR reads them back in that same order, so any field
 * added or moved must change in both places. The public static CREATOR field is how Android
 * rebuilds the object from a parcel. createFromParcel asserts that every string is non-null, so a
 * parcel with null in any of those slots throws instead of producing an object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.annualaward.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AnnualAward4Dialog(

    val mType: Int,

    val mUserName: String,

    val mAwardReason: String,

    val mAwardDesc: String,

    val mAwardLogoUrl: String,

    val mBackgroundUrl: String

): Parcelable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val CREATOR: Parcelable.Creator<AnnualAward4Dialog> = AnnualAward4DialogParcelCreator()
    }

    override fun describeContents(): Int {
        // 0 means the object holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When the proxy handles the call, nothing is written. A later read would then get the
        // wrong data.
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 58499).isSupported) {
            return
        }
        parcel.writeInt(mType);
        parcel.writeString(mUserName);
        parcel.writeString(mAwardReason);
        parcel.writeString(mAwardDesc);
        parcel.writeString(mAwardLogoUrl);
        parcel.writeString(mBackgroundUrl);
    }

    class AnnualAward4DialogParcelCreator : Parcelable.Creator<AnnualAward4Dialog> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel): AnnualAward4Dialog {
            val result = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 58498)
            if (result.isSupported) {
                return result.result as AnnualAward4Dialog
            }
            // The read order must match the write order in writeToParcel: type, name, reason,
            // description, logo URL, background URL.
            return AnnualAward4Dialog(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnnualAward4Dialog?> {
            return arrayOfNulls(size)
        }
    }
}
