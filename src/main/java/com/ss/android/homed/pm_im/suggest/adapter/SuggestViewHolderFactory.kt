/*
 * Picks which suggestion-list row holder to build for a view type. Every holder gets the same
 * parent and listener, so each row type can report its clicks through one shared listener.
 */
package com.ss.android.homed.pm_im.suggest.adapter

import android.view.ViewGroup
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.BaseSuggestViewHolder
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.EditSuggestViewHolder
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.ErrorViewHolder
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.ReplySettingViewHolder
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.SuggestTitleViewHolder
import com.ss.android.homed.pm_im.suggest.adapter.viewholder.SuggestViewHolder

internal object SuggestViewHolderFactory {

    // Maps a view type to its holder; unknown types get the error holder
    @JvmStatic
    fun createViewHolder(viewType: Int,
                         parent: ViewGroup,
                         clickListener: SuggestActionListener): BaseSuggestViewHolder {
        // Each view type is checked in turn. For example, type 3 builds a ReplySettingViewHolder,
        // and 4 or -1 falls through to ErrorViewHolder.
        return if (viewType == 0) {
            SuggestViewHolder(parent, clickListener)
        } else if (viewType == 1) {
            EditSuggestViewHolder(parent, clickListener)
        } else if (viewType == 2) {
            SuggestTitleViewHolder(parent, clickListener)
        } else if (viewType == 3) {
            ReplySettingViewHolder(parent, clickListener)
        } else {
            ErrorViewHolder(parent, clickListener)
        }
    }
}
