/*
 * Wraps a task with its name, description, claim count, ApInfo and UserInfo as a Parcelable value.
 * The four scalar fields are written first, then the two nested objects, and readFromParcel reads
 * them back in that same sequence. toString, writeToParcel and readFromParcel first hand their
 * call to PatchProxy.proxy and return its result when it reports isSupported.
 */
package com.ss.android.homed.pu_feed_card.topic.bean

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class TaskTopic(
    val taskId: Int,
    val name: String?,
    val desc: String?,
    val claimCount: Int,
    val apInfo: ApInfo,
    val userInfo: UserInfo
) : Parcelable {
    companion object {
        /**
         * This is the static creator the Parcelable mechanism uses to rebuild a TaskTopic,
         * including its nested ApInfo and UserInfo.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaskTopic> = TaskTopicCreator()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            68650
        )
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "TaskTopic(taskId=$taskId, name='$name', desc='$desc', claimCount=$claimCount, apInfo=$apInfo, userInfo=$userInfo)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf(parcel, flags),
                this,
                changeQuickRedirect,
                false,
                68651
            ).isSupported
        ) {
            return
        }
        // apInfo and then userInfo each write into this same parcel with flags 0, directly after
        // the scalars. Swapping them, or inserting a field between them, would shift every later
        // read in readFromParcel.
        TaskTopic@ parcel.apply {
            writeInt(TaskTopic@ taskId)
            writeString(TaskTopic@ name)
            writeString(TaskTopic@ desc)
            writeInt(TaskTopic@ claimCount)
            TaskTopic@ apInfo.writeToParcel(this, 0)
            TaskTopic@ userInfo.writeToParcel(this, 0)
        }
    }

    class TaskTopicCreator : Parcelable.Creator<TaskTopic> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel): TaskTopic? = readFromParcel(parcel)

        override fun newArray(size: Int): Array<TaskTopic?> = createArray(size)

        /**
         * The scalars are read first, and then the parcel is handed to ApInfo.CREATOR and
         * UserInfo.CREATOR, which continue from the current read position.
         */
        fun readFromParcel(parcel: Parcel): TaskTopic? {
            val patchResult = PatchProxy.proxy(
                arrayOf(parcel),
                this,
                changeQuickRedirect,
                false,
                68646
            )
            if (patchResult.isSupported) {
                return patchResult.result as TaskTopic?
            }
            return parcel.run {
                TaskTopic(
                    readInt(),
                    readString(),
                    readString(),
                    readInt(),
                    ApInfo.CREATOR.createFromParcel(parcel),
                    UserInfo.CREATOR.createFromParcel(parcel)
                )
            }
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        fun createArray(size: Int): Array<TaskTopic?> = arrayOfNulls(size)
    }
}
