/*
 * Fallback holder that the factory returns for unknown card types; it inflates the error layout
 * and binding does nothing, so the card shows only that layout.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder

import android.view.ViewGroup
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage

class LocalBusinessErrorViewHolder(parent: ViewGroup, listener: TextMessageListener?) :
        LocalBusinessBaseViewHolder(parent, R.layout.local_business_error_layout, listener) {

    override fun bindData(message: UILocalBusinessGuideMessage?, position: Int) {
    }

}
