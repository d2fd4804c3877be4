/*
 * An edit text that also carries a uuid and a TYPE. Callers set both through the setters and read
 * them back through the IChatEditView getters, and both stay null until set.
 */
package com.ss.android.homed.pm_im.chat.view

import android.content.Context
import android.util.AttributeSet
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.pm_im.chat.view.IChatEditView.TYPE

class ChatEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SSEditText(context, attrs), IChatEditView {
    private var _uuId: String? = null
    private var _type: TYPE? = null


    fun setUuId(uuId: String?) {
        _uuId = uuId
    }

    override fun getUuId(): String? {
        return _uuId
    }

    fun setType(type: TYPE?) {
        _type = type
    }

    override fun getType(): TYPE? {
        return _type
    }
}
