/*
 * Binds one package card: the image, the first label if there is one, and the title, description,
 * price and price label. Any text that is null or empty is hidden. Taps go to the
 * OnItemClickListener that the adapter stored under that interface class, which the holder looks
 * up with getInterfaceImpl. The image is resized from the screen width on every bind.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.homed.decoration.bm_decoration.main.content.pkg.model.CompanyProductsDTO
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.android.winnow.WinnowHolder
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlin.math.roundToInt

class PackageHolder(itemView: View) : WinnowHolder<CompanyProductsDTO>(itemView) {

    companion object {
        @JvmStatic
        fun obtainInterfaceImpl(holder: PackageHolder, service: Class<*>): Any? {
            // A patch's result takes precedence; otherwise the adapter's typed data is looked up
            // by the service class.
            val result = PatchProxy.proxy(arrayOf<Any?>(holder, service), null, holderRedirect, true, 382)
            return if (result.isSupported) {
                result.result
            } else holder.getInterfaceImpl(service)
        }

        var holderRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The fragment implements this interface to open the detail page and log the click.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, dto: CompanyProductsDTO)
    }

    private val imageView: FixSimpleDraweeView = itemView.findViewById(R.id.package_item_image)
    private val labelView: TextView = itemView.findViewById(R.id.package_item_label)
    private val titleView: TextView = itemView.findViewById(R.id.package_item_title)
    private val descView: TextView = itemView.findViewById(R.id.package_item_desc)
    private val priceView: TextView = itemView.findViewById(R.id.package_item_price)
    private val priceLabelView: TextView = itemView.findViewById(R.id.package_item_price_label)
    private val labelContainer: RelativeLayout = itemView.findViewById(R.id.package_item_label_container)

    override fun getLayoutRes(): Int {
        return R.layout.bm_decoration_package_holder
    }

    override fun onBindData(data: CompanyProductsDTO?) {
        // Delegates to bindData, which expects data that is not null.
        bindData(data as CompanyProductsDTO)
    }

    fun bindData(data: CompanyProductsDTO) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, holderRedirect, false, 383).isSupported) {
            return
        }
        imageView.setImageURI(data.imgUrl)
        // The label area appears only when the first label is non-empty. Otherwise the label text
        // is hidden through setTextOrHide and its container is set to GONE.
        if (data.labels != null && data.labels.isNotEmpty()
            && data.labels[0].length > 0) {
            setTextOrHide(labelView, data.labels[0])
            labelContainer.visibility = View.VISIBLE
        } else {
            setTextOrHide(labelView, "")
            labelContainer.visibility = View.GONE

        }
        setTextOrHide(titleView, data.title)
        setTextOrHide(descView, data.desc)
        setTextOrHide(priceView, data.price)
        setTextOrHide(priceLabelView, data.priceLabel)
        // The listener is rebuilt on every bind and captures that bind's data, so a recycled view
        // always reports the item it currently shows.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, clickRedirect, false, 381).isSupported) {
                    return
                }
                // The listener is looked up on each tap; if none is registered, the tap does
                // nothing.
                var impl: OnItemClickListener? = obtainInterfaceImpl(this@PackageHolder, OnItemClickListener::class.java) as OnItemClickListener?
                impl?.onItemClick(itemView, data)
            }

            private var clickRedirect: ChangeQuickRedirect? = null
        })
        // The image width is the screen width minus 24 dp, converted to pixels. The height keeps a
        // 350:351 ratio, so 351 px wide gives 350 px tall and 702 px gives 700.
        val screenWidthDp = DimenUtils.getScreenWidthDp(imageView.context)
        val imageWidth = UIUtils.dpToPx(screenWidthDp - 24)
        imageView.layoutParams.width = imageWidth
        imageView.layoutParams.height = (imageWidth / 351.0 * 350.0).roundToInt()
    }

    /**
     * 组件是否隐藏
     */
    private fun setTextOrHide(view: TextView, content: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, content), this, holderRedirect, false, 384).isSupported) {
            return
        }
        // Null or empty content hides the view; any other text shows it and sets the text.
        if (content == null || content.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = content
        }
    }
}
