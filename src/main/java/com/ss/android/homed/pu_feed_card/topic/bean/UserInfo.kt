/*
 * Holds a user's avatar URL, name, id, the vUrl and vUrlSmall strings, verified and follow flags,
 * and follower count as an immutable value that can travel through an Android Parcel. equals,
 * hashCode and toString are written out over all eight fields. writeToParcel and
 * CREATOR.createFromParcel mirror each other field by field.
 */
package com.ss.android.homed.pu_feed_card.topic.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val avatarUrl: String?,
    val name: String?,
    val userId: String?,
    val userVerified: Boolean,
    val follow: Boolean,
    val followerCount: Int,
    val vUrl: String?,
    val vUrlSmall: String?
) : Parcelable {

    override fun toString(): String {
        // String fields are wrapped in single quotes, so a null field prints as 'null'.
        return "UserInfo(avatarUrl='$avatarUrl', name='$name', userId='$userId', userVerified=$userVerified, follow=$follow, followerCount=$followerCount, vUrl='$vUrl', vUrlSmall='$vUrlSmall')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // The is-check also rejects null, and because a data class cannot be subclassed, only
            // UserInfo instances reach the field comparison.
            other !is UserInfo -> false
            else -> {
                avatarUrl == other.avatarUrl
                        && name == other.name
                        && userId == other.userId
                        && userVerified == other.userVerified
                        && follow == other.follow
                        && followerCount == other.followerCount
                        && vUrl == other.vUrl
                        && vUrlSmall == other.vUrlSmall
            }
        }
    }

    override fun hashCode(): Int {
        // A nullable String's hashCode() gives 0 for null. Example: all strings null, both flags
        // false and followerCount 3 give 0 up to the count, then 3, then 93, and finally 2883.
        var result = avatarUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + userId.hashCode()
        // Each boolean contributes 1 or 0 here, not the 1231 or 1237 of Boolean.hashCode.
        result = 31 * result + (if (userVerified) 1 else 0)
        result = 31 * result + (if (follow) 1 else 0)
        result = 31 * result + followerCount.hashCode()
        result = 31 * result + vUrl.hashCode()
        result = 31 * result + vUrlSmall.hashCode()
        return result
    }

    /**
     * The write order must match createFromParcel's read order: three strings, two flags as ints,
     * the count, then two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(name)
        parcel.writeString(userId)
        parcel.writeInt(if (userVerified) 1 else 0)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeInt(followerCount)
        parcel.writeString(vUrl)
        parcel.writeString(vUrlSmall)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Any nonzero int read for a flag becomes true. readString may return null, which the
            // nullable fields accept.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * This returns an array with every slot null, for the Parcelable array machinery.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
