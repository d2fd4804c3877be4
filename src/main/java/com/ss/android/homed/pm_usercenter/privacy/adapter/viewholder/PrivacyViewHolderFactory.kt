/*
 * Maps an adapter view type to the matching holder: 10 gives a plain row, 20 a switch row, 30 the
 * permission header and 40 a permission row. Any other value falls back to the empty-list holder.
 */
package com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder

import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener

class PrivacyViewHolderFactory {
    companion object {
        fun createViewHolder(viewType: Int, viewGroup: ViewGroup, listener: PrivacyListListener?):PrivacyListBaseViewHolder {
            when(viewType) {
                //10 普通类型
                // 20 带开关的cell
                10 -> {
                    return PrivacyNormalViewHolder(viewGroup, listener)
                }
                20 -> {
                    return PrivacySwitchViewHolder(viewGroup, listener)
                }
                30 -> {
                    return PrivacyPermissionTitleViewHolder(viewGroup, listener)
                }
                40 -> {
                    return PrivacyPermissionViewHolder(viewGroup, listener)
                }
                else -> {
                    // For example, a view type of 50 lands here, so the list shows an empty cell
                    // rather than throwing.
                    return PrivacyErrorViewHolder(viewGroup, listener)
                }
            }
        }

    }
}
