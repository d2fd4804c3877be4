/*
 * Binds one store of a BrandUiModel into a store row and forwards taps to a SectionClickListener.
 * The brand supplies values shared by all its rows, namely the four guideline offsets and the size
 * used for the divider. The store at pos supplies the icon, title, two guarantee texts, score and
 * labels. Each optional part is shown when present and hidden otherwise, and the title's start
 * margin drops to zero when both guarantee texts are missing. Score text is formatted with a
 * per-holder DecimalFormat created lazily on first use.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.dp
import com.evsaria.android.uikit.utils.toVisibility
import com.evsaria.android.uikit.view.LabelsLayout
import com.evsaria.android.uikit.view.ScoreLayout
import java.text.DecimalFormat

/**
 * desc   : 品牌中的店铺列表
 */
class StoreListViewHolder(mParent: ViewGroup, clientShowManager: ClientShowManager?)
    :BaseViewHolder(LayoutInflater.from(mParent.context).inflate(R.layout.uc_item_store_list, mParent, false), clientShowManager) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built without synchronization on the first score shown, then reused for every later bind of
     * this holder.
     */
    private val mDecimalFormat by lazy(LazyThreadSafetyMode.NONE) { DecimalFormat("0.0") }

    fun bind(uiBrand: BrandUiModel?, pos: Int, onStoreListAdapterCallback: SectionClickListener) {
        if(PatchProxy.proxy(arrayOf(uiBrand, pos, onStoreListAdapterCallback), this, patchRedirect, false, 57595).isSupported){
            return
        }
        // Nothing is bound when uiBrand is null or has no store at pos.
        uiBrand?.getOrNull(pos)?.run r@{
            // Guideline offsets come from the brand, not the store, so every row of one brand
            // lines up at the same positions.
            itemView.findViewById<Guideline?>(R.id.guide_start_2)?.setGuidelineBegin(uiBrand.guideline1Begin)
            itemView.findViewById<Guideline?>(R.id.guide_end_2)?.setGuidelineEnd(uiBrand.guideline1End)
            itemView.findViewById<Guideline?>(R.id.guide_start_3)?.setGuidelineBegin(uiBrand.guideline2Begin)
            itemView.findViewById<Guideline?>(R.id.guide_end_3)?.setGuidelineEnd(uiBrand.guideline2End)
            itemView.findViewById<FixSimpleDraweeView?>(R.id.iv_brand_icon)?.setImageURI(this@r.imageUrl)
            itemView.findViewById<SSTextView?>(R.id.tv_title)?.text = this@r.title
            val textTitle = itemView.findViewById<SSTextView?>(R.id.tv_title)
            val params = textTitle?.layoutParams
            // The margin is changed only when the title sits in a ConstraintLayout. Both non-empty
            // cases give 8dp, so the margin is 0 only when both guarantee texts are null or blank;
            // a blank first text with a non-blank second still gives 8dp.
            if(params is ConstraintLayout.LayoutParams){
                params.marginStart = when{
                    this@r.firstText.isNullOrBlank() && this@r.secondText.isNullOrBlank() -> 0
                    this@r.firstText.isNullOrBlank() -> 8.dp
                    else -> 8.dp
                }
            }
            this@r.firstText.takeIf { !it.isNullOrBlank() }?.run r1@{
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_1)?.visibility = View.VISIBLE
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_1)?.text = this@r1
            }.otherwise {
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_1)?.visibility = View.GONE
            }
            this@r.secondText.takeIf { !it.isNullOrBlank() }?.run r1@{
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_2)?.visibility = View.VISIBLE
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_2)?.text = this@r1
            }.otherwise {
                itemView.findViewById<SSTextView?>(R.id.tv_guarantee_text_2)?.visibility = View.GONE

            }

            // A NaN score hides both the score layout and the number; any other value, including
            // 0, shows them.
            this@r.score.takeIf { !it.isNaN() }?.run r1@{
                itemView.findViewById<ScoreLayout?>(R.id.layout_scores)?.visibility = View.VISIBLE
                itemView.findViewById<SSTextView?>(R.id.tv_scores_text)?.visibility = View.VISIBLE
                itemView.findViewById<ScoreLayout?>(R.id.layout_scores)?.updateScore(this@r1)
                // The pattern "0.0" always gives one decimal place, e.g. 4.67 becomes "4.7" and 5
                // becomes "5.0".
                itemView.findViewById<SSTextView?>(R.id.tv_scores_text)?.text = getDecimalFormat().format(this@r1)
            }.otherwise {
                itemView.findViewById<ScoreLayout?>(R.id.layout_scores)?.visibility = View.GONE
                itemView.findViewById<SSTextView?>(R.id.tv_scores_text)?.visibility = View.GONE
            }

            // Unlike the other parts, missing labels use INVISIBLE, so the row keeps the label
            // layout's space.
            this@r.labels.takeIf { it.isNullOrEmpty().not() }?.run r1@{
                itemView.findViewById<LabelsLayout?>(R.id.ll_label_layout)?.visibility = View.VISIBLE
                itemView.findViewById<LabelsLayout?>(R.id.ll_label_layout)?.setLabels(this@r.labels)
            }.otherwise {
                itemView.findViewById<LabelsLayout?>(R.id.ll_label_layout)?.visibility = View.INVISIBLE
            }
            // The condition is false only for the brand's last store, e.g. pos 2 when size is 3,
            // and toVisibility turns it into the divider's visibility.
            itemView.findViewById<View?>(R.id.bottom_divider)?.visibility = (pos + 1 != uiBrand.size).toVisibility()
            // Each bind replaces the listener, which passes the bound store item to
            // onSectionClick.
            itemView.setOnClickListener { onStoreListAdapterCallback.onSectionClick(this@r) }
        }
    }

    /**
     * Returns the lazily built formatter unless the proxy supplies its own DecimalFormat.
     */
    private fun getDecimalFormat(): DecimalFormat{
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 57597)
        if(result.isSupported){
            return result.result as DecimalFormat
        }
        return mDecimalFormat
    }
}
