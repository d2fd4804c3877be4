package com.ss.android.homed.pm_usercenter.creatorcenter.contract

import com.ss.android.image.ImageInfo

interface TopicItem : CreatorItem {
    fun getName(): String
    fun getDescription(): String?
    fun getCover(): String?
    fun getGroups(): Array<Group>?

    interface Group {
        // Each group carries its own value range, step and level. Its entries may be null.
        fun getMinValue(): Int
        fun getMaxValue(): Int
        fun getStep(): Int
        fun getLevel(): Int
        fun getName(): String
        fun getLabel(): String
        fun getIcon(): String
        fun getColor(): String
        fun getEntries(): Array<GroupEntry>?

        interface GroupEntry : TitledItem {
            fun getImage(): ImageInfo?
            fun getLink(): String
            fun getCaption(): String?
        }
    }
}
