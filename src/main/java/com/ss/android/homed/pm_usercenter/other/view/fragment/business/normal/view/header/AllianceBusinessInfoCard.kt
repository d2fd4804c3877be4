/*
 * Binds a BusinessScoreInfo into an inflated header card. bind stores the tag listener, then fills
 * the title and description, sets up a score pentagon and up to three label rows, and attaches
 * four click listeners. Each click listener holds the same info and the card, and reads the card's
 * listener field when clicked. So clicks go to whichever listener the most recent bind stored.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessScoreInfo
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.dp

class AllianceBusinessInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.item_business_niu_header, this)
    }

    /**
     * Public so the click listener classes can read it at click time; null turns every click into
     * a no-op.
     */
    @JvmField
    var listener: OnTagBindListener? = null

    fun bind(info: BusinessScoreInfo?, listener: OnTagBindListener?) {
        // When the PatchProxy call reports isSupported, the method returns at once and none of the
        // binding below runs.
        if (PatchProxy.proxy(arrayOf(info, listener), this, changeQuickRedirect, false, 62604).isSupported) {
            return
        }
        // Stored before the null check on info, so a null info still replaces the listener but
        // leaves every view as it was.
        this.listener = listener

        info?.apply {
            findViewById<SSTextView>(R.id.tv_title).text = this.title
            findViewById<SSTextView>(R.id.tv_desc).text = this.desc

            // 设置lottie
            findViewById<LottieAnimationView>(R.id.lottie_view)?.imageAssetsFolder = "alliance_logo/"

            setPentagonView(this)
            setLabelContainer(this)

            // Each area sends a different code to setTags: 4 for the head group, 3 for the info
            // icon, 2 for the label group and 1 for the card itself.
            findViewById<Group>(R.id.grop_head)?.setOnClickListener(GroupClickListener(this, this@AllianceBusinessInfoCard))
            findViewById<ImageView>(R.id.iv_info)?.setOnClickListener(ImageClickListener(this, this@AllianceBusinessInfoCard))
            findViewById<Group>(R.id.group_label)?.setOnClickListener(SecondGroupClickListener(this, this@AllianceBusinessInfoCard))
            setOnClickListener(CardClickListener(this, this@AllianceBusinessInfoCard))
        }
    }

    private fun setPentagonView(info: BusinessScoreInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 62605).isSupported) {
            return
        }
        // Both lists must be non-empty for the chart to show; for example, five scores with an
        // empty text list still hide it.
        if (info.scoreList.isNullOrEmpty() || info.scoreTextList.isNullOrEmpty()) {
            findViewById<PentagonView>(R.id.pentagon_view).visibility = View.GONE
        } else {
            findViewById<PentagonView>(R.id.pentagon_view).apply {
                visibility = View.VISIBLE
                mMaxScore = info.maxScore
                mScoreData = info.scoreList.toIntArray()
                mAngleText = info.scoreTextList.toTypedArray()
            }
        }
    }

    private fun setLabelContainer(info: BusinessScoreInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 62606).isSupported) {
            return
        }
        // The width is read before the old rows are removed and is handed to every new row through
        // setTags.
        val containerWidth = findViewById<LinearLayout>(R.id.ll_label_container).measuredWidth
        // Clearing first stops repeated bind calls from stacking rows.
        findViewById<LinearLayout>(R.id.ll_label_container).removeAllViews()
        info.labelList?.forEachIndexed { index, businessLabel ->
            if (index <= 2) businessLabel.apply {
                val item = TagsLayout2(context)
                item.setTags(refresh, title, labelMap, containerWidth)
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // Only rows after the first get a 10dp top gap, which spaces the rows apart
                    // without padding the top of the container.
                    if (index != 0) {
                        topMargin = 10.dp
                    }
                }
                findViewById<LinearLayout>(R.id.ll_label_container).addView(item, layoutParams)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
