/*
 * Describes whether the current user may enter and write comments, using signed and unsigned
 * counts, a company type, an actor style, labels, an optional ICommentHintList and a dialog flag.
 * All thirteen values are flattened through a Parcel. writeToParcel and
 * CommentPermissionCreator.createFromParcel must keep the same field order. Every property is
 * read-only except mActorStyle, whose setter consults PatchProxy before storing.
 */
package com.ss.android.homed.pm_usercenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentHintList
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission

class CommentPermission(
        override val mCanEnter: Boolean,
        override val mMessage: String,
        override val mSignedCount: Int,
        override val mUnsignedCount: Int,
        override val mSignedCount4Current: Int,
        override val mUnsignedCount4Current: Int,
        override val mCompanyType: Int,
        mActorStyle: String,
        override val mCanWriteSigned: Boolean,
        override val mCanWriteUnsigned: Boolean,
        override val mLabelList: List<String>?,
        override val mHintList: ICommentHintList?,
        override val mShowDialog: Boolean,
) : ICommentPermission {
    /**
     * If the proxy reports isSupported, the assignment is skipped and the field keeps its previous
     * value.
     */
    override var mActorStyle: String = mActorStyle
        set(value) {
            val proxy = PatchProxy.proxy(arrayOf(value), this,
                    changeQuickRedirect, false, 52397)
            if (proxy.isSupported) {
                return
            }
            field = value
        }

    class CommentPermissionCreator : Parcelable.Creator<CommentPermission> {
        override fun createFromParcel(parcel: Parcel): CommentPermission {
            val proxy = PatchProxy.proxy(arrayOf(parcel), this,
                    changeQuickRedirect, false, 52395)
            if (proxy.isSupported) {
                return proxy.result as CommentPermission
            }
            // Reads the fields in the exact order they were written. Booleans travel as 1 or 0, so
            // mCanEnter=true is written as 1 and read back as 1!=0, which is true. mMessage and
            // mActorStyle use !!, so a null string at either position throws NullPointerException.
            return CommentPermission(parcel.readInt()!=0,parcel.readString()!!,parcel.readInt(),parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt()!=0, parcel.readInt()!=0,
                    parcel.createStringArrayList(), parcel.readParcelable(CommentPermission::class.java.classLoader), parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<CommentPermission?> {
            return arrayOfNulls(size)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val proxy = PatchProxy.proxy(arrayOf(parcel, Integer.valueOf(flags)), this,
                changeQuickRedirect, false, 52396)
        if (proxy.isSupported) {
            return
        }
        parcel.also {
            it.writeInt(if (mCanEnter) 1 else 0)
            it.writeString(mMessage)
            it.writeInt(mSignedCount)
            it.writeInt(mUnsignedCount)
            it.writeInt(mSignedCount4Current)
            it.writeInt(mUnsignedCount4Current)
            it.writeInt(mCompanyType)
            it.writeString(mActorStyle)
            it.writeInt(if (mCanWriteSigned) 1 else 0)
            it.writeInt(if (mCanWriteUnsigned) 1 else 0)
            // A null mLabelList is written as a null list, and createStringArrayList returns null
            // for it, which preserves the nullable property.
            it.writeStringList(mLabelList)
            // mHintList must be Parcelable for this call. readParcelable on the other side loads
            // its class with CommentPermission's class loader. A null hint list reads back as
            // null.
            it.writeParcelable(mHintList, flags)
            it.writeInt(if (mShowDialog) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentPermission> = CommentPermissionCreator()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
