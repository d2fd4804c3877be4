/*
 * Shows a floating button for a RankedItem and reports its display and clicks to a
 * ButtonActionListener. bindData either fills the icon and title, stores the listener, reports
 * onButtonShow at once and sets a click handler, or hides the whole view when the item is null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.RankedItem

class FloatAdvisoryButtonLayout : ConstraintLayout {
    /**
     * viewCache
     */
    private var viewCache: HashMap<Int, View>? = null

    @JvmField
    var callback: ButtonActionListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(2131493794, this)
        setBackgroundResource(2131232832)
    }


    /**
     * 填充值
     *
     * @param item 业务数据
     */
    fun bindData(item: RankedItem?, imageResId:Int, listener: ButtonActionListener?) {
        item?.let {
            visibility = VISIBLE
            // The listener is stored before onButtonShow so that the show report reaches the new
            // listener.
            callback = listener
            (getChildView(R.id.iv_uc_float_button) as ImageView?)?.setImageResource(imageResId)
            (getChildView(R.id.tv_uc_float_button) as TextView?)?.text = item.title
            callback?.onButtonShow(item)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The callback is read at click time, not captured at bind time.
                    callback?.onButtonClick(item)
                }
            })
        } ?: let {
            // A null item only hides the view; the earlier callback and click handler stay
            // attached.
            visibility = GONE
        }
    }

    /**
     * Finds a child view by id and caches it.
     * @param id id
     * @return view
     */
    private fun getChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view: View? = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            // Only found views are cached, so a missing id is searched again on every call.
            view?.let { viewCache?.put(id, it) }
        }
        return view
    }
}
