/*
 * Parses a comment card from JSON and passes it between components through a Parcel. buildFromJson
 * is the entry point. It reads four strings, then calls parseImage for the icon and the logo, and
 * parseImage calls parseStringArray for the CDN hosts. The card is returned only when every
 * required part is valid. writeToParcel and CommentCardCreator must handle the same sequence: four
 * strings, then the icon, then the logo.
 */
package com.ss.android.homed.pu_feed_card.bean

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.homed.cache.ICacheData
import org.json.JSONObject

/**
 * 评论卡片
 */
data class CommentCard(
    val mCityName: String,
    val mCityCode: String,
    val mCardType: String,
    val mCardInfo: String,
    val mIconImage: Image,
    val mLogoImage: Image
) : Parcelable, ICacheData {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentCard> = CommentCardCreator()

        /**
         * 解析 jsonobject，缺少卡片类型、内容或图片时返回 null
         */
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): CommentCard? {
            if (jsonObject != null) {
                val cityName = jsonObject.optString("city_name")
                val cityCode = jsonObject.optString("city_code")
                val cardType = jsonObject.optString("card_type")
                val cardInfo = jsonObject.optString("card_info")
                val iconInfoObj = parseImage(jsonObject, "icon_info")
                val logoInfoObj = parseImage(jsonObject, "logo_info")
                // City name and code are not checked, so a card can have empty values for them.
                // For example, a card with a valid card_type and card_info but no logo_info object
                // returns null.
                if (!cardType.isBlank() && !cardInfo.isBlank() && iconInfoObj != null && logoInfoObj != null) {
                    return CommentCard(cityName, cityCode, cardType, cardInfo, iconInfoObj, logoInfoObj)
                }
            }
            return null
        }

        /**
         * 宽高有效且至少有一个可用地址时才返回图片
         */
        private fun parseImage(jsonObject: JSONObject, key: String): Image? {
            var imageJson = jsonObject.optJSONObject(key)
            if (imageJson != null) {
                val width = imageJson.optInt("width")
                val height = imageJson.optInt("height")
                val url = imageJson.optString("url")
                val uri = imageJson.optString("uri")
                val urlList = imageJson.optString("url_list")
                val sourceName = imageJson.optString("source_name")
                val sourceProtect = imageJson.optBoolean("source_protect")
                val hosts = parseStringArray(imageJson, "hosts")
                val dynamicUrl = imageJson.optString("dynamic_url")
                val dynamicBackUrl = imageJson.optString("dynamic_backup_url")
                val watermark = imageJson.optString("watermark_url")
                // This check runs after all fields are read. optInt gives 0 for a missing width or
                // height, so such an image is rejected here.
                if (width <= 0 || height <= 0) {
                    return null
                }

                // At least one of url, dynamic_url or dynamic_backup_url must be non-blank. A uri
                // or url_list on its own does not make the image usable.
                if (url.isBlank() && dynamicUrl.isBlank() && dynamicBackUrl.isBlank()) {
                    return null
                }

                return Image().apply {
                    this.url = url
                    this.urlList = urlList
                    this.uri = uri
                    this.width = width
                    this.height = height

                    this.cdnHosts = hosts
                    // source_name is stored as the watermark text, while watermark_url goes
                    // separately into watermarkUrl below.
                    this.waterMark = sourceName
                    this.isWaterMarkOpen = sourceProtect
                    this.dynamicUrl = dynamicUrl
                    backupDynamicUrl = dynamicBackUrl
                    watermarkUrl = watermark
                }
            }
            return null
        }

        private fun parseStringArray(jsonObject: JSONObject, key: String): Array<String>? {
            val array = jsonObject.optJSONArray(key)
            // A missing or empty hosts array gives null rather than an empty array. Entries are
            // read with optString, so non-string values become their text form.
            if (array != null && array.length() > 0) {
                return Array(array.length()) { array.optString(it) }
            }
            return null
        }
    }

    class CommentCardCreator : Parcelable.Creator<CommentCard> {
        override fun createFromParcel(parcel: Parcel): CommentCard {
            // The fields are read in exactly the order writeToParcel writes them. The !!
            // assertions hold only for parcels produced by writeToParcel, because every property
            // is non-null when written.
            return CommentCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Image>(CommentCard::class.java.classLoader)!!,
                parcel.readParcelable<Image>(CommentCard::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CommentCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mCityName)
        parcel.writeString(mCityCode)
        parcel.writeString(mCardType)
        parcel.writeString(mCardInfo)
        // writeParcelable stores the image's class name, so the creator must supply a class loader
        // when reading it back.
        parcel.writeParcelable(mIconImage, flags)
        parcel.writeParcelable(mLogoImage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
