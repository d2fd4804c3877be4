/*
 * Holds one page of TaskTopic items as a list, together with the paging values total, hasMore and
 * offset, and lets the whole page pass through an Android Parcel. Because the class is itself an
 * ArrayList, callers add and read elements on it directly. Equality, hashing and the parcel form
 * all cover both the elements and the three fields.
 */
package com.ss.android.homed.pu_feed_card.topic.bean

import android.os.Parcel
import android.os.Parcelable

data class TaskTopicList(
    var total: Int,
    var hasMore: Boolean,
    var offset: Int,
) : ArrayList<TaskTopic>(), Parcelable {
    /**
     * These overrides only forward to ArrayList, so lookups and removals match elements through
     * TaskTopic.equals.
     */
    override fun contains(element: TaskTopic): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: TaskTopic): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TaskTopic): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TaskTopic): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TaskTopic {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same class means a plain ArrayList with the same elements is never
        // equal to this list.
        if (javaClass != other?.javaClass) return false
        // Elements are compared first, in order. The paging fields are compared only after that.
        if (!super.equals(other)) return false

        other as TaskTopicList

        if (total != other.total) return false
        if (hasMore != other.hasMore) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: an empty list hashes to 1; with total 5, hasMore true (1231) and offset 0 the
        // result is 36, then 2347, then 72757.
        var result = super.hashCode()
        result = 31 * result + total
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + offset
        return result
    }

    override fun toString(): String {
        // Elements are appended with no separator between them, so two items print as "[ab]",
        // followed by " ]".
        return "TaskTopicList(total=$total, hasMore=$hasMore, offset=$offset), list=${
            StringBuilder().apply {
                append("[")
                this@TaskTopicList.forEach {
                    append(it.toString())
                }

                append("]")
            }
        } ]"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes total, hasMore, offset, then the elements; createFromParcel reads in that same order, so
     * both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // The flag travels as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(offset)
        parcel.writeList(this)
    }

    companion object CREATOR : Parcelable.Creator<TaskTopicList> {
        override fun createFromParcel(parcel: Parcel): TaskTopicList {
            return TaskTopicList(parcel.readInt(), parcel.readInt() != 0, parcel.readInt()).apply {
                // readList appends the parcelled elements into the freshly built list, using
                // TaskTopic's class loader to rebuild each one.
                parcel.readList(this, TaskTopic::class.java.classLoader)
            }
        }

        /**
         * This returns an array with every slot null, for the Parcelable array machinery.
         */
        override fun newArray(size: Int): Array<TaskTopicList?> {
            return arrayOfNulls(size)
        }
    }
}
