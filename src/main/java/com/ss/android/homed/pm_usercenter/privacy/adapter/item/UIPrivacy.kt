package com.ss.android.homed.pm_usercenter.privacy.adapter.item

import com.evsaria.android.uikit.recyclerview.diff.ItemCell
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList
import com.ss.android.homed.pm_usercenter.privacy.state.StateController

/**
 * A privacy setting row built from a server item. The on state starts from what the user last
 * chose on this page (kept in the state controller) and otherwise from the server; setting it is
 * remembered there too, so the next rebuild keeps it.
 */
class UIPrivacy(private val item: PrivacySettingList.Item, private val switchStore: StateController) : UIBase() {

    val controlType: Int
        get() = item.itemId

    val title: String?
        get() = item.title

    val subtitle: String?
        get() = item.desc

    /**
     * The confirmation text shown when the switch is turned to the state that asks for it.
     */
    val displayText: String?
        get() = item.toast

    /**
     * The page the row opens, or null when the item has no link.
     */
    val switchTip: String?
        get() = item.url?.takeIf { it.isNotBlank() }

    /**
     * The switch state that needs confirming before it is sent.
     */
    val isSwitchable: Boolean
        get() = item.toastExpect

    var isOn: Boolean = switchStore.getState(item.itemId) ?: item.switchEnabled
        set(value) {
            field = value
            switchStore.setState(controlType, value)
        }

    override fun getViewType(): Int {
        return if (item.type == "switch") 20 else 10
    }

    override fun getKey(): String {
        return "privacy_setting_$controlType"
    }

    override fun isSameItem(o: ItemCell?): Boolean {
        return o is UIPrivacy && o.controlType == controlType
    }

    override fun isSameContent(o: ItemCell?): Boolean {
        return o is UIPrivacy && o.item == item && o.isOn == isOn
    }
}
