/*
 * Binds one design case to a list row: the cover image from its image info URL, the title, and a
 * tag line that joins the non-empty area, house type, budget and style with " | ". bindCase
 * rebuilds the shared infoParts list through addInfoPart on every bind. It then sets a click
 * listener that passes the row and the case to whatever OnCaseClickListener getInterfaceImpl
 * returns.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend.model.DesignCaseDTO
import com.bytedance.android.winnow.WinnowHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class RecommendHolder(itemView: View) : WinnowHolder<DesignCaseDTO>(itemView) {

    private val coverImage: FixSimpleDraweeView = itemView.findViewById(R.id.image_case)
    private val tagText: SSTextView = itemView.findViewById(R.id.text_case_tag)
    private val titleText: TextView = itemView.findViewById(R.id.text_case_title)
    /**
     * Reused across binds, so bindCase clears it before adding parts; otherwise parts from a
     * recycled row would pile up.
     */
    private val infoParts = ArrayList<String>()

    override fun getLayoutRes(): Int = R.layout.dh_widget_decoration_home_recomment_item

    override fun onBindData(model: DesignCaseDTO?) {
        bindCase(model as DesignCaseDTO)
    }

    fun bindCase(designCase: DesignCaseDTO) {
        if (PatchProxy.proxy(arrayOf<Any>(designCase), this, changeQuickRedirect, false, 420).isSupported) {
            return
        }
        // A null coverImageInfo passes a null URL to the image view.
        coverImage.setImageURI(designCase.coverImageInfo?.url)
        titleText.text = designCase.title
        infoParts.clear()
        addInfoPart(designCase.area)
        addInfoPart(designCase.houseType)
        addInfoPart(designCase.budget)
        addInfoPart(designCase.houseStyle)
        var bottomText = ""
        // The separator goes only before the second and later parts. With parts "A" and "B" the
        // result is "A | B", and a single part gets no separator.
        infoParts.forEachIndexed { index, part ->
            if (index > 0) {
                bottomText += " | "
            }
            bottomText += part
        }
        if (bottomText.isNotEmpty()) {
            tagText.visibility = View.VISIBLE
            tagText.text = bottomText
        } else {
            // GONE rather than INVISIBLE, so the tag takes no space when every part was null or
            // empty.
            tagText.visibility = View.GONE
        }
        itemView.setOnClickListener {
            val listener = getInterfaceImpl(RecommendHolder.OnCaseClickListener::class.java)
            // Nothing happens on click if no listener implementation is found.
            listener?.onItemClick(itemView, designCase)
        }
    }

    private fun addInfoPart(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 421).isSupported) {
            return
        }
        if (!text.isNullOrEmpty()) {
            infoParts.add(text)
        }
    }

    interface OnCaseClickListener {
        fun onItemClick(itemView: View, designCase: DesignCaseDTO)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
