/*
 * Parcelable group of goods coupons with a title, subtitle, icon URL and jump URL. writeToParcel
 * writes the four strings, then the coupon count, then each coupon inline through GoodsCoupon's
 * own writer. The CREATOR reads the same sequence back and builds each coupon with
 * GoodsCoupon.CREATOR, so both sides must keep this layout in step.
 */
package com.ss.android.homed.pu_feed_card.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

public final data class GoodsCouponList(
   public final val mTitle: String,
   public final val mSubTitle: String,
   public final val mIconURL: String,
   public final val mJumpURL: String,
   public final val mGoodsCouponList: List<GoodsCoupon>
) : Parcelable {

   public override fun describeContents(): Int {
      return 0;
   }

   public override fun writeToParcel(parcel: Parcel, flags: Int) {
      val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 68374);
      if (patchProxy.isSupported) {
         return;
      } else {
         parcel.writeString(this.mTitle);
         parcel.writeString(this.mSubTitle);
         parcel.writeString(this.mIconURL);
         parcel.writeString(this.mJumpURL);
         // The count goes first so the reader knows how many coupons follow. With two coupons, the
         // parcel holds four strings, then the int 2, then ten coupon strings.
         parcel.writeInt(this.mGoodsCouponList.size);

         for (couponData in this.mGoodsCouponList) {
            // Each coupon is written as bare fields with no type header, so the reader must call
            // GoodsCoupon.CREATOR directly.
            couponData.writeToParcel(parcel, 0);
         }
      }
   }

   public companion object {

      @JvmField
      public var changeQuickRedirect: ChangeQuickRedirect? = null

      @JvmField
      public final val CREATOR: Parcelable.Creator<GoodsCouponList>

      init {
         CREATOR = object : Parcelable.Creator<GoodsCouponList> {

            override fun createFromParcel(parcel: Parcel): GoodsCouponList {
               val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 68364);
               if (patchProxy.isSupported) {
                  return patchProxy.result as GoodsCouponList;
               } else {
                  // Missing strings become empty strings, as in GoodsCoupon.
                  val title: String = parcel.readString() ?: "";
                  val subTitle: String = parcel.readString() ?: "";
                  val iconURL: String = parcel.readString() ?: "";
                  val jumpURL: String = parcel.readString() ?: "";
                  val length: Int = parcel.readInt();
                  val couponList: ArrayList<GoodsCoupon> = ArrayList(length);

                  var remaining = length;
                  // Reads exactly length coupons, and a count of 0 leaves the list empty.
                  while (remaining != 0) {
                     couponList.add(GoodsCoupon.CREATOR.createFromParcel(parcel));
                     remaining--;
                  }

                  return GoodsCouponList(title, subTitle, iconURL, jumpURL, couponList);
               }
            }

            override fun newArray(size: Int): Array<GoodsCouponList?> {
               return arrayOfNulls(size);
            }
         };
      }
   }
}
