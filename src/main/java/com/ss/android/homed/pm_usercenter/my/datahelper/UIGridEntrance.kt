/*
 * Describes one tile inside a grid of entrances: its display data (title, icon, count, highlight),
 * its behaviour flags, a jump target and a saved-state flag. The init block copies the plain
 * constructor parameters into fields and builds the flag key from category and code. saveState and
 * isSaved then read and write that key in the supplied FlagStore.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStore

class UIGridEntrance(
     val dataType: Int,
     val category: String?,
     val code: String?,
     count: Int = 0,
     highlighted: Boolean = false,
     clickable: Boolean = true,
     checked: Boolean = false,
     enabled: Boolean = false,
     removable: Boolean = false,
     logParams: ILogParams? = null,
     title: String? = null,
     iconUrl: String? = null,
     jumpUrl: String? = null,
     uiStateController: FlagStore
) {
    val clickable: Boolean
    private val title: String?
    private val iconUrl: String?
    var count: Int
    var isHighlighted: Boolean
    var isChecked: Boolean
    var isEnabled: Boolean
    val isRemovable: Boolean
    var logParams: ILogParams?
    val jumpUrl: String?

    private val uiStateController:FlagStore
    /**
     * Formed as KEY_PREFIX + category + "_" + code, so category "tools" and code "scan" give
     * "ITEM_TYPE_MY_GRID_ENTRANCE_tools_scan". A null part is written as "null", and tiles with
     * equal category and code share one flag.
     */
    private val key: String

    fun getTitle(): String? {
        return title
    }

    fun getIconUrl(): String? {
        return iconUrl
    }

    fun saveState(save: Boolean) {
        uiStateController.setFlag(key, save)
    }

    fun isSaved(): Boolean {
        return uiStateController.isFlagSet(key)
    }

    /**
     * Ignores isChecked, isEnabled, isRemovable, logParams and jumpUrl. count and isHighlighted
     * are mutable and compared, so updating them changes the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass)) return false
        other as UIGridEntrance
        if ((dataType != other.dataType)) return false
        if ((title != other.title)) return false
        if ((category != other.category)) return false
        if ((code != other.code)) return false
        if ((count != other.count)) return false
        if ((isHighlighted != other.isHighlighted)) return false
        if ((clickable != other.clickable)) return false
        return (iconUrl == other.iconUrl)
    }

    companion object {
        const val KEY_PREFIX = "ITEM_TYPE_MY_GRID_ENTRANCE_"
    }

    init {
        this.clickable = clickable
        this.count = count
        isHighlighted = highlighted
        isChecked = checked
        isEnabled = enabled
        isRemovable = removable
        this.logParams = logParams
        this.title = title
        this.iconUrl = iconUrl
        this.jumpUrl = jumpUrl
       this.uiStateController = uiStateController
        key = KEY_PREFIX + category+"_"+code
    }
}
