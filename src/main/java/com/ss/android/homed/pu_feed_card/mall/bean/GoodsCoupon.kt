/*
 * Parcelable value for one goods coupon, holding an ID, image URL, jump URL, price and coupon text
 * as strings. writeToParcel writes the fields and the CREATOR reads them back in the same order.
 * The two must stay in step for a round trip to rebuild an equal value.
 */
package com.ss.android.homed.pu_feed_card.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

public final data class GoodsCoupon(
   public final val mGoodsID: String,
   public final val mImgURL: String,
   public final val mJumpURL: String,
   public final val mPrice: String,
   public final val mCoupon: String
) : Parcelable {

   public override fun describeContents(): Int {
      // No special objects such as file descriptors are written, so 0 is returned.
      return 0;
   }

   public override fun writeToParcel(parcel: Parcel, flags: Int) {
      val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 68361);
      if (patchProxy.isSupported) {
         return;
      } else {
         // The field order here is the read order in createFromParcel, so adding or reordering a
         // field means changing both.
         parcel.writeString(this.mGoodsID);
         parcel.writeString(this.mImgURL);
         parcel.writeString(this.mJumpURL);
         parcel.writeString(this.mPrice);
         parcel.writeString(this.mCoupon);
      }
   }

   public companion object {

      @JvmField
      public var changeQuickRedirect: ChangeQuickRedirect? = null

      @JvmField
      public final val CREATOR: Parcelable.Creator<GoodsCoupon>

      init {
         CREATOR = object : Parcelable.Creator<GoodsCoupon> {

            override fun createFromParcel(parcel: Parcel): GoodsCoupon {
               val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 68351);
               return if (patchProxy.isSupported) patchProxy.result as GoodsCoupon else GoodsCoupon(
                  parcel.readString() ?: "",
                  parcel.readString() ?: "",
                  parcel.readString() ?: "",
                  parcel.readString() ?: "",
                  parcel.readString() ?: ""
               );
            }

            override fun newArray(size: Int): Array<GoodsCoupon?> {
               return arrayOfNulls(size);
            }
         };
      }
   }
}
