/*
 * Shows one collapsible text card with a title, an optional label and body text that can be folded
 * to a set number of lines or fully expanded. bindData lays out the card from a FoldTextBean and
 * attaches a click listener. The listener flips the bean's isFoldState and calls bindFoldText
 * again, which rebuilds only the body text. The fold state lives in the bean, not the view, so a
 * recycled holder shows whatever state the bean was last left in.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.FoldTextBean
import com.evsaria.android.uikit.view.OverTextView

class InfoPageFoldTextViewHolder(parent: ViewGroup, clientShowHelper: ClientShowManager?) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.usercenter_list_item_info_page_fold_text, parent, false), clientShowHelper) {

    private val itemRoot : View
    /**
     * Resolved once when the holder is built. It colours both the "... 展开" suffix and the " 收起"
     * suffix.
     */
    private val textColor = ContextCompat.getColor(parent.context, R.color.f3)

    init {
        itemRoot = itemView
    }

    fun getItemView(): View {
        return itemRoot
    }

    fun bindData(bean: FoldTextBean?, marker: InfoAdapterMarker?) {
        // When PatchProxy reports the call as supported, the whole body is skipped and nothing is
        // bound.
        if (PatchProxy.proxy(arrayOf(bean, marker), this, changeQuickRedirect, false, 59476).isSupported) {
            return
        }
        bean ?: return
        (findChildView(R.id.tv_usercenter_title) as TextView?)?.text = bean.titleText
        (findChildView(R.id.tv_usercenter_label) as TextView?)?.apply {
            // A null or whitespace-only label collapses the view with GONE, so it takes no space.
            // The old label text is left in place but cannot be seen.
            if (bean.labelText.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = bean.labelText
            }
            val clp = layoutParams as? ConstraintLayout.LayoutParams
            clp?.marginStart = bean.contentMarginLeft
            layoutParams = clp
        }

        (findChildView(R.id.tv_usercenter_fold_text) as OverTextView?)?.apply {
            bindFoldText(bean)
            // A new listener is made on each bind so that it holds this bean. A recycled view must
            // never toggle the bean of an earlier item.
            setOnClickListener(FoldToggleClickListener(this, this@InfoPageFoldTextViewHolder, bean))
            setPadding(bean.contentMarginLeft, paddingTop, paddingRight, paddingBottom)
        }


        (findChildView(R.id.cl_usercenter_fold_text_root) as ConstraintLayout?)?.apply {
            // Setting layoutParams again makes the new margins take effect. The card root's
            // margins come from the bean's marginLeft and marginRight.
            layoutParams = (layoutParams as? RecyclerView.LayoutParams)?.apply {
                marginStart = bean.marginLeft
                marginEnd = bean.marginRight
            }
        }
    }

    private fun bindFoldText(bean: FoldTextBean) {
        if (PatchProxy.proxy(arrayOf(bean), this, changeQuickRedirect, false, 59477).isSupported) {
            return
        }
        (findChildView(R.id.tv_usercenter_fold_text) as OverTextView?)?.apply {
            // 设置数据
            val content = SpannableStringBuilder()
                    .append(bean.foldText)
            // Folded means the text is cut to bean.maxLine lines and ends in the "... 展开" suffix.
            // Otherwise the full text is shown with no line limit and a " 收起" suffix.
            if (bean.isFoldState) {
                // 展开
                // 设置文本
                setTextWithStyle(content, "... 展开", textColor, false, false, bean.maxLine)
                // 设置展开行数
                this.setMaxLines(bean.maxLine)
            } else {
                // 收起
                // 设置文本
                content.append(" 收起")
                // The suffix " 收起" is three characters long, so this span colours just that
                // suffix. For example, body text of 10 characters gives a length of 13, and the
                // span covers 10 to 13.
                content.setSpan(ForegroundColorSpan(textColor), content.length - 3, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setText(content)
                // 设置收起行数
                this.setMaxLines(Integer.MAX_VALUE)
            }
        }
    }

    // 展开收起监听
    class FoldToggleClickListener(private val overText : OverTextView, private val holder: InfoPageFoldTextViewHolder, private val bean: FoldTextBean) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Runs on each tap of the body text. The tap does nothing unless OverTextView reports the
         * text as truncated.
         */
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 59471).isSupported) {
                return
            }

            if (!overText.truncated) return
            // Only the bean changes here, and then only the text view is rebound. The title, label
            // and margins are left as they are.
            bean.isFoldState = !bean.isFoldState
            holder.bindFoldText(bean)
        }
    }


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
