/*
 * Binds a SingleTextBean to one row that holds a title and an optional body text. The title may
 * carry a 16dp icon on its right; tapping the title then reports onItemDeleted. A body marked as a
 * link is tinted, and tapping it reports onItemShown. Both calls go through the
 * TimeSelectionListener and pass the bean's viewType. Since holders are recycled, the title
 * branches clear the icon, padding and click listener they do not set, and plain body text clears
 * its click listener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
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
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SingleTextBean
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class InfoPageSingleTextViewHolder(parent: ViewGroup, clientShowManager: ClientShowManager?) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_adapter_single_text_layout, parent, false), clientShowManager) {

    private val singleItemView = itemView

    /**
     * Tapping the link body passes the bean's viewType to onItemShown; with a null listener the
     * tap does nothing.
     */
    class TextClickListener(
        private val bean: SingleTextBean,
        private val listener: TimeSelectionListener?,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59497).isSupported) {
                return
            }

            listener?.onItemShown(bean.viewType)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * This listener is set on the whole title TextView, so a tap anywhere on the title, not only
     * on the icon, calls onItemDeleted with the bean's viewType.
     */
    class IconClickListener(
        private val bean: SingleTextBean,
        private val listener: TimeSelectionListener?,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 59496).isSupported) {
                return
            }

            listener?.onItemDeleted(bean.viewType)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun getItemView(): View {
        return singleItemView
    }

    fun bindItem(data: SingleTextBean?, listener: TimeSelectionListener?) {
        // If PatchProxy reports the call as supported, the bind returns before touching any view.
        if (PatchProxy.proxy(arrayOf(data, listener), this, changeQuickRedirect, false, 59498).isSupported) {
            return
        }
        data ?: return
        itemView.findViewById<TextView>(R.id.title)?.run {
            text = data.title
            // titleRightIcon is a drawable resource id resolved through ContextCompat.getDrawable.
            data.titleRightIcon?.let {
                val drawable = ContextCompat.getDrawable(this.context, it)
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's own bounds, so the icon
                    // needs explicit bounds here: a 16dp square.
                    drawable.setBounds(0,0,UIUtils.dpToPx(16), UIUtils.dpToPx(16))
                    compoundDrawablePadding = UIUtils.dpToPx(4)
                    setCompoundDrawables(null, null, drawable, null)
                    setOnClickListener(IconClickListener(data, listener))
                } else {
                    // A resource that yields no drawable is handled the same as a missing icon.
                    compoundDrawablePadding = 0
                    setCompoundDrawables(null, null, null, null)
                    setOnClickListener(null)
                }
            } ?: run {
                // With no icon, the padding, drawable and listener are reset, so a recycled title
                // does not keep the previous bean's icon or tap action.
                compoundDrawablePadding = 0
                setCompoundDrawables(null, null, null, null)
                setOnClickListener(null)
            }
        }

        itemView.findViewById<TextView>(R.id.single_text)?.run {
            val text = data.singleText
            // Null or blank text sets the body to GONE, so it takes no layout space.
            if (text.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // maxLine is applied on every bind because a recycled view keeps the last value it
                // was given.
                maxLines = data.maxLine
                if (data.isLink) {
                    // The span runs from 0 to text.length, so the whole string is tinted. The
                    // color is resolved from the application context rather than from the view's
                    // context.
                    val content = SpannableString(text).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    AppContext2.getApplication2() as Context,
                                    R.color.color_00A3EB
                                )
                            ),
                            0,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    setText(content)
                    setOnClickListener(TextClickListener(data, listener))
                } else {
                    // Plain text takes no tap, so any listener from an earlier link bean is cleared.
                    setText(text)
                    setOnClickListener(null)
                }

                // Only positive values are applied; 0 or below keeps whatever start margin the
                // view currently has.
                if (data.contentMarginLeft > 0) {
                    layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        marginStart = data.contentMarginLeft
                    }
                }
            }
         }

        itemView.findViewById<ConstraintLayout>(R.id.general_layout)?.run {
            // marginLeft and marginRight offset the whole row; assigning the params back triggers
            // a new layout.
            layoutParams = (layoutParams as? RecyclerView.LayoutParams)?.apply {
                marginStart = data.marginLeft
                marginEnd = data.marginRight
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
