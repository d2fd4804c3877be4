/*
 * Shows one string in a list footer row. onBindData casts the model to String and passes it to
 * bindText, which writes it into the footer TextView unless PatchProxy reports the call as
 * handled.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.winnow.WinnowHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class RecommendFooterHolder(itemView: View) : WinnowHolder<String>(itemView) {

    private val footerText: TextView = itemView.findViewById(R.id.recommend_footer_text)

    override fun getLayoutRes(): Int = R.layout.dh_widget_decoration_home_recommend_footer

    override fun onBindData(model: String?) {
        // The cast throws if the model is null, so a footer item must always carry text.
        bindText(model as String)
    }

    fun bindText(data: String) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 417).isSupported) {
            return
        }
        footerText.text = data
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
