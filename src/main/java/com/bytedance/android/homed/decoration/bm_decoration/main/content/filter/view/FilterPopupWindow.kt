/*
 * Presents a full-width filter panel as a PopupWindow placed a fixed distance below the top of the
 * screen. A vertical list shows a title row followed by a tag row for each group of the bound
 * FilterOptionModel. Tag clicks travel from FilterTagHolder, through the interface registered on
 * the WinnowAdapter, to the public listener. That listener also receives reset and confirm
 * presses. Errors thrown while showing or dismissing are swallowed.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.android.homed.decoration.bm_decoration.R
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.holder.FilterTagHolder
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.holder.FilterTitleHolder
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.FilterOptionModel
import com.bytedance.android.winnow.WinnowAdapter
import com.ss.android.homed.uikit.button.SSTextButton
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import com.bytedance.android.standard.tools.ui.DimenUtils
import kotlinx.android.extensions.LayoutContainer

class FilterPopupWindow(context: Context) : PopupWindow(), LayoutContainer {

    /**
     * The vertical position used by showAtAnchor: 86dp plus the status bar height, computed on
     * first use.
     */
    private val topOffset by lazy {
        UIUtils.dp2px(86) + DimenUtils.getStatusBarHeight(AppContext2.getApplication2())
    }
    override val containerView: View = LayoutInflater.from(context).inflate(R.layout.layout_decoration_recommend_filter, null)
    private var viewCache: HashMap<Int, View?>? = null
    private var adapter: WinnowAdapter? = null
    @JvmField
    var listener: OnFilterActionListener? = null
    /**
     * Stays null only until a non-null model is bound, and from then on it blocks any further
     * binds.
     */
    private var filterModel: FilterOptionModel? = null

    init {
        val screenWidth = DimenUtils.getScreenWidth(context)
        val screenHeight = DimenUtils.getScreenHeight(context)
        containerView.apply {
            layoutParams = ViewGroup.LayoutParams(screenWidth, screenHeight)
            // The window starts at screen height; after each layout, its height is reset to the
            // container's measured height.
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                // 修正弹窗高度
                if (v.measuredHeight != this@FilterPopupWindow.height) {
                    this@FilterPopupWindow.height = v.measuredHeight
                }
            }
            // Taps handled by the root view dismiss the popup if it is showing.
            setOnClickListener {
                try {
                    if (isShowing) {
                        dismiss()
                    }
                } catch (ignore: Throwable) {
                }
            }
        }
        contentView = containerView
        contentView.measure(screenWidth, 0)
        width = screenWidth
        height = screenHeight
        isFocusable = false
        isOutsideTouchable = false
        update()
        // 允许弹窗超出屏幕边界
        isClippingEnabled = false
        // The list is first capped at screen height; bindFilterModel lowers the cap once the
        // layout is known.
        setupRecycler()
        (findCachedView(R.id.recycler_recommend_filter) as MaxHeightRecyclerView).setMaxHeight(screenHeight)
        (findCachedView(R.id.btn_reset) as SSTextButton).setOnClickListener {
            listener?.onReset()
        }
        (findCachedView(R.id.btn_confirm) as SSTextButton).setOnClickListener {
            listener?.onConfirm()
        }
    }

    private fun setupRecycler() {
        val manager = LinearLayoutManager(containerView.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        (findCachedView(R.id.recycler_recommend_filter) as MaxHeightRecyclerView).layoutManager = manager

        // Rows alternate between title strings and OptionData groups, handled by the two
        // registered holders.
        adapter = WinnowAdapter.create(
            FilterTitleHolder::class.java,
            FilterTagHolder::class.java
        )
        // Registered so each FilterTagHolder can look it up, and it reads listener at click time,
        // so a listener set later still receives clicks.
        adapter?.putTypedData(
            FilterTagHolder.OnTagSelectListener::class.java,
            object : FilterTagHolder.OnTagSelectListener {
                override fun onTagSelected(type: String, position: Int) {
                    listener?.onTagSelected(type, position)
                }
            })
        (findCachedView(R.id.recycler_recommend_filter) as MaxHeightRecyclerView).adapter = adapter
    }

    fun bindFilterModel(model: FilterOptionModel?) {
        // 只绑定一次
        if (filterModel != null) {
            return
        }
        filterModel = model
        adapter?.clearData()
        // Null groups are skipped; each remaining group adds a title row and then its tag row, so
        // 3 groups yield 6 rows.
        filterModel?.data?.forEach { item ->
            item ?: return@forEach
            adapter?.addItem(item.title)
            adapter?.addItem(item)
        }
        adapter?.notifyDataSetChanged()
        // The post makes this run after layout, when view_gray has a measured height; e.g. 1600px
        // minus 68dp (204px at density 3) caps the list at 1396px.
        val reservedHeight = UIUtils.dp2px(68)
        (findCachedView(R.id.recycler_recommend_filter) as MaxHeightRecyclerView).post {
            val view = findCachedView(R.id.recycler_recommend_filter) as MaxHeightRecyclerView
            val maxHeight = findCachedView(R.id.view_gray)!!.measuredHeight - reservedHeight
            view.setMaxHeight(maxHeight)
        }
        update()
    }

    /**
     * Rebinds every row, so the tag holders reapply pendingSelected from the model's values.
     */
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
        update()
    }

    fun showAtAnchor(anchor: View?) {
        anchor ?: return
        try {
            // Placed at the left edge and topOffset from the top; a null anchor or a failed show
            // leaves the popup hidden.
            showAtLocation(anchor, Gravity.TOP or Gravity.LEFT, 0, getTopOffset())
        } catch (ignore: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    fun setOnFilterActionListener(listener: OnFilterActionListener) {
        this.listener = listener
    }

    @JvmName("topOffsetValue")
    private fun getTopOffset() = topOffset

    /**
     * Looks up each child once and caches it; a null result is stored, but it is looked up again
     * on the next call because null counts as a miss.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    interface OnFilterActionListener {
        fun onTagSelected(type: String, position: Int)
        fun onConfirm()
        fun onReset()
    }
}
