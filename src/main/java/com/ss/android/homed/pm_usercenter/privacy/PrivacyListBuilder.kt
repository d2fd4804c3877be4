/*
 * Builds the row list for the privacy screen: setting rows from a PrivacySettingList, then,
 * outside basic mode, a divider and one row per permission group whose checked flag is read from
 * the current grants. Each rebuild diffs the new list against the last applied one under a lock
 * and returns a deferred DataResult. The new list becomes current only when getResult is called
 * and no later build has happened in between. The accessors getCount, getItem and getItemType
 * therefore read the list of the most recently applied diff. Every UIPrivacy row shares one
 * StateController, so switch states carry across rebuilds.
 */
package com.ss.android.homed.pm_usercenter.privacy

import android.content.Context
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.privacy.state.StateController
import com.ss.android.homed.pm_usercenter.privacy.state.StateControllerImpl
import com.ss.android.homed.pm_usercenter.privacy.adapter.PermissionListProvider
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIBase
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIDivider
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList
import androidx.recyclerview.widget.DiffUtil
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback
import com.evsaria.android.utils.permission.request.PermissionUtils

class PrivacyListBuilder {

    /**
     * The list from the last applied DataResult; it stays null until a getResult succeeds, and
     * until then getCount gives 0 and getItemType gives -1.
     */
    private var items: List<UIBase>? = null
    private val switchStore: StateController by lazy { StateControllerImpl() }
    /**
     * Fetched once; the same UIPermission objects get their checked flag rewritten on every build.
     */
    private val permissions: List<UIPermission> by lazy { PermissionListProvider.getPermissionList() }
    private val lock = Any()
    /**
     * Raised by every diff so that a DataResult still waiting can tell that a newer one exists.
     */
    @Volatile
    private var version = 0
    private var settingList: PrivacySettingList? = null
    private var basicMode = false

    fun setBasicMode(basicMode: Boolean) {
        this.basicMode = basicMode
    }

    fun getCount(): Int {
        return items?.size ?: 0
    }

    fun getItem(i: Int): UIBase? {
        return items?.get(i)
    }

    fun getItemType(i: Int): Int {
        return items?.get(i)?.getViewType() ?: -1
    }

    fun buildFromSettings(context: Context?, settingList: PrivacySettingList?): DataResult<DiffUtil.DiffResult>? {
        this.settingList = settingList
        return buildResult(context)
    }

    /**
     * Returns null in basic mode or before any result has been applied; otherwise it rebuilds from
     * the stored setting list, which also rereads the permission grants.
     */
    fun refresh(context: Context?): DataResult<DiffUtil.DiffResult>? {
        if (basicMode) {
            return null
        }
        return if (items != null) {
            buildResult(context)
        } else {
            null
        }
    }

    fun updateSwitch(context: Context?, uiPrivacy: UIPrivacy) : DataResult<DiffUtil.DiffResult>? {
        // Stores the inverse of isSwitchable under the row's controlType in the shared store that
        // the rebuilt rows read.
        switchStore.setState(uiPrivacy.controlType, !uiPrivacy.isSwitchable)
        return buildResult(context)
    }

    /**
     * Changes the applied list in place and stops at the first row with the same controlType; no
     * diff is produced.
     */
    fun setItemChecked(uiPrivacy: UIPrivacy, uiChecked: Boolean) {
        items?.forEach {
            if (it is UIPrivacy && it.controlType == uiPrivacy.controlType) {
                it.isOn = uiChecked
                return
            }
        }
    }

    private fun buildResult(context: Context?): DataResult<DiffUtil.DiffResult>? {
        val newItems = ArrayList<UIBase>()
        // 添加设置项
        addSettingItems(newItems)
        // 添加权限项
        addPermissionItems(context, newItems)
        return createResult(newItems)
    }

    private fun addSettingItems(list: MutableList<UIBase>) {
        // A null or empty setting list adds no setting rows.
        val items = settingList?.takeIf { it.isNotEmpty() }
        items?.forEach {
            list.add(UIPrivacy(it, switchStore))
        }
    }

    private fun addPermissionItems(context: Context?, list: MutableList<UIBase>) {
        if (basicMode) {
            return
        }
        list.add(UIDivider())
        val permissionItems = ArrayList<UIPermission>()
        permissions.forEach {
            val result = PermissionUtils.partitionPermissions(context, *it.permissions.toTypedArray())
            // A group counts as checked when the second part of the partition is empty.
            it.checked = result.second.isEmpty()
            // The shared object changes on the next build, so the list takes the result of copy().
            permissionItems.add(it.copy())
        }
        list.addAll(permissionItems)
    }


    private fun createResult(list: List<UIBase>): DataResult<DiffUtil.DiffResult>? {
        synchronized(lock) {
            // Diffs from the applied items (null before the first apply) to the new list, computed
            // right away while the lock is held.
            val result = DiffUtil.calculateDiff(ItemCellDiffCallback(items, list)) ?: return null
            version++
            val currentVersion = version
            return object : DataResult<DiffUtil.DiffResult> {
                override fun getResult(): DiffUtil.DiffResult? {
                    return synchronized(lock) {
                        // A newer diff has been built since; this one is stale
                        if (currentVersion != version) {
                            // Example: build A takes version 1 and build B takes version 2 before
                            // A is used; A.getResult returns null and leaves items unchanged,
                            // while B applies.
                            return null
                        }
                        // The only place items is replaced, so the list always matches the last
                        // diff handed to the adapter.
                        items = list
                        result
                    }
                }
            }
        }
    }

}
