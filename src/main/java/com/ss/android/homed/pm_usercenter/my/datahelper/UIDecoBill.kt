/*
 * Holds a decoration bill list item with bill type, title, subtitle, date and amount, whose view
 * type comes from MyViewHolderFactory. Its saved state lives in a FlagStore under the fixed KEY.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper

import com.ss.android.homed.pm_usercenter.my.datahelper.flags.FlagStore
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory

class UIDecoBill : ListItem {

    /**
     * billType starts at 0 and the text fields start at null. The setters are private, so only
     * code inside this class can change them.
     */
    var billType: Int = 0
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var date: String? = null
        private set
    var amount: String? = null
        private set

    private lateinit var uiStateController: FlagStore

    override fun getPrimeKey(): String {
        return KEY
    }

    override fun getItemType(): Int {
        return MyViewHolderFactory.typeDecoBill
    }

    fun saveState(save: Boolean) {
        uiStateController.setFlag(getPrimeKey(), save)
    }

    fun isSaved(): Boolean {
        return uiStateController.isFlagSet(getPrimeKey())
    }

    /**
     * All five bill fields are compared, so two items showing the same bill are equal regardless
     * of identity. The flag store plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass)) return false
        other as UIDecoBill
        if ((billType != other.billType)) return false
        if ((title != other.title)) return false
        if ((subtitle != other.subtitle)) return false
        if ((date != other.date)) return false
        return (amount == other.amount)
    }

    companion object {
        const val KEY = "ITEM_TYPE_MY_DECO_BILL"
    }
}
