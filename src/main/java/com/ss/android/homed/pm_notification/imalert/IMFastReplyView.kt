/*
 * Shows a bottom sheet of canned reply strings over a dimmed, clickable backdrop. The replies are
 * fetched through PushApi.fetchCommonMessages. The constructor builds the whole hierarchy in code:
 * a title, a close icon, a divider, a fixed-height RecyclerView backed by ReplyAdapter, and a
 * white gradient laid over the bottom of the list. Backdrop and close-icon taps share one
 * debounced listener that forwards to closeListener. Item taps report the reply text and its
 * position to the listener passed to setOnItemClickListener. loadReplies clears hasData and sets
 * it again only once non-empty replies reach the adapter.
 */
package com.ss.android.homed.pm_notification.imalert

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_notification.R
import com.ss.android.homed.pm_notification.bean.NotificationExtra
import com.ss.android.homed.pm_notification.imalert.divider.HorizontalDividerItemDecoration
import com.ss.android.homed.pm_notification.network.request.PushApi
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.utils.UIUtils

class IMFastReplyView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

  // 常量定义
  private val textColor = Color.parseColor("#222222")
  private val dividerColor = Color.parseColor("#E5E5E5")
  private val rightMargin = DimenUtils.dip2Px(context, 16f).toInt()
  /**
   * dip2Px returns a Float and toInt() truncates it; for example, 17dp at density 2.75 gives
   * 46.75, which becomes 46px.
   */
  private val topMargin = DimenUtils.dip2Px(context, 17f).toInt()
  private val iconSize = DimenUtils.dip2Px(context, 20f).toInt()
  private val titleHeight = DimenUtils.dip2Px(context, 54f).toInt()
  private val gradientHeight = DimenUtils.dip2Px(context, 80f).toInt()
  private val listHeight = DimenUtils.dip2Px(context, 365f).toInt()

  // UI组件
  private val container = RelativeLayout(context)
  private val titleView = TextView(context)
  private val closeIcon = ImageView(context)
  private val replyList = RecyclerView(context)
  private val divider = View(context)
  private val gradientView = View(context)
  /**
   * Fades from nearly transparent white (alpha 0x07) to opaque white, top to bottom, softening the
   * list's last visible rows.
   */
  private val gradient = GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(0x07FFFFFF, 0xFFFFFFFF.toInt())
  )

  // 适配器
  private val adapter = ReplyAdapter()

  // 外部监听
  var closeListener: OnCloseListener? = null

  // 数据状态
  var hasData = false
  private var visibilityState = 0

  // 点击监听
  private val closeClickListener = object : DebouncingClickListener() {
    override fun onSafeClick(v: View?) {
      closeListener?.onClose()
    }
  }

  init {
    // 背景遮罩层
    setBackgroundColor(0x4D000000) // 30% alpha black
    // A tap on the dimmed area outside the sheet closes it.
    setOnClickListener(closeClickListener)

    // 主容器
    val containerParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    ).apply {
      addRule(ALIGN_PARENT_BOTTOM)
    }
    container.setBackgroundResource(R.drawable.shape_top_corner_r16993)
    // Makes the container clickable so taps inside the sheet are consumed there and never reach
    // the backdrop's close listener.
    container.setOnClickListener { /* 阻止事件穿透 */ }
    addView(container, containerParams)

    // 标题视图
    titleView.text = "请用以下常用语回复"
    // The divider's and list's BELOW rules anchor to these generated ids, so each anchor view must
    // get its id before those rules are used.
    titleView.id = View.generateViewId()
    titleView.setTextColor(textColor)
    titleView.textSize = 16f
    titleView.gravity = Gravity.CENTER
    titleView.typeface = Typeface.DEFAULT_BOLD
    val titleParams = LayoutParams(LayoutParams.MATCH_PARENT, titleHeight)
    container.addView(titleView, titleParams)

    // 关闭按钮
    closeIcon.setImageResource(R.drawable.ic_close)
    val closeParams = LayoutParams(iconSize, iconSize).apply {
      addRule(ALIGN_PARENT_RIGHT)
      addRule(ALIGN_PARENT_TOP)
      // Qualified with the outer class because inside apply the bare names refer to the
      // LayoutParams' own margin fields, which would assign each field to itself.
      topMargin = this@IMFastReplyView.topMargin
      rightMargin = this@IMFastReplyView.rightMargin
    }
    closeIcon.setOnClickListener(closeClickListener)
    container.addView(closeIcon, closeParams)

    // 分割线
    val dividerParams = LayoutParams(LayoutParams.MATCH_PARENT, 1).apply {
      addRule(BELOW, titleView.id)
    }
    divider.setBackgroundColor(dividerColor)
    divider.id = View.generateViewId()
    container.addView(divider, dividerParams)

    // 回复列表
    val listParams = LayoutParams(LayoutParams.MATCH_PARENT, listHeight).apply {
      addRule(BELOW, divider.id)
    }
    replyList.id = View.generateViewId()
    replyList.layoutManager = LinearLayoutManager(context)
    replyList.adapter = adapter
    replyList.addItemDecoration(
      HorizontalDividerItemDecoration.Builder(context)
        .color(dividerColor)
        .size(1)
        .build()
    )
    container.addView(replyList, listParams)

    // 底部渐变蒙层
    gradientView.background = gradient
    val gradientParams = LayoutParams(LayoutParams.MATCH_PARENT, gradientHeight).apply {
      // Added after the list and aligned to its bottom edge, so it draws on top of the list's last
      // rows.
      addRule(ALIGN_BOTTOM, replyList.id)
    }
    container.addView(gradientView, gradientParams)
  }

  /**
   * Each time the view becomes visible the list jumps back to its first row. A reload happens only
   * when visibilityState is nonzero.
   */
  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    if (visibility == View.VISIBLE) {
      if (visibilityState != 0) {
        loadReplies()
      }
      replyList.scrollToPosition(0)
    }
    super.onVisibilityChanged(changedView, visibility)
  }

  fun setOnItemClickListener(listener: OnReplyClickListener) {
    adapter.itemClickListener = listener
  }

  fun loadReplies() {
    hasData = false
    // Replies are taken from the response passed to onStart; entries whose value is empty are
    // skipped.
    PushApi.fetchCommonMessages(object : ResultCallback<ArrayList<NotificationExtra>> {
      override fun onStart(response: ApiResult<ArrayList<NotificationExtra>>?) {
        if (response != null) {
          val data = response.data
          if (data != null && data.isNotEmpty()) {
            val replies = mutableListOf<String>()
            for (item in data) {
              if (UIUtils.isNotEmpty(item.value)) {
                item.value?.let { replies.add(it) }
              }
              // Runs inside the loop, so once one reply is collected the adapter is refreshed
              // after every item and ends holding all collected values.
              if (replies.isNotEmpty()) {
                adapter.setReplies(replies)
                hasData = true
              }
            }
          } else {
            // With null or empty data, hasData stays false and the adapter keeps its previous
            // replies.
            ToastUtils.showToast(context, "数据为空")
          }
        } else {
          ToastUtils.showToast(context, "数据为空")
        }
      }

      override fun onSuccess(response: ApiResult<ArrayList<NotificationExtra>>?) {
        ToastUtils.showToast(context, "数据异常")
      }

      override fun onError(response: ApiResult<ArrayList<NotificationExtra>>?) {
        ToastUtils.showToast(context, "网络错误")
      }
    })
  }

  /**
   * 回复列表适配器
   */
  class ReplyAdapter : RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {
    /**
     * setReplies copies the caller's list into this one, so later changes to the caller's list do
     * not affect the adapter.
     */
    private val replies = mutableListOf<String>()
    var itemClickListener: OnReplyClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val textView = TextView(parent.context)
      val holder = ViewHolder(textView)

      // One listener is made per holder. It reads the text and tag at click time, so a recycled
      // holder reports its current binding.
      textView.setOnClickListener(object : DebouncingClickListener() {
        override fun onSafeClick(v: View?) {
          itemClickListener?.onReplyClick(textView.text as String, textView.tag as Int)
        }
      })
      return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      when {
        // Positions outside the list leave the holder's previous text and tag untouched.
        position >= 0 && position < replies.size -> {
          holder.textView.text = replies[position]
          holder.textView.tag = position
        }
      }
    }

    override fun getItemCount(): Int {
      return replies.size
    }

    fun setReplies(newReplies: List<String>) {
      replies.clear()
      replies.addAll(newReplies)
      // Rebinds every row, because the whole list may have been replaced.
      notifyDataSetChanged()
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
      private val paddingHorizontal = DimenUtils.dip2Px(textView.context, 16f).toInt()
      private val paddingVertical = DimenUtils.dip2Px(textView.context, 12f).toInt()

      init {
        // 配置 TextView
        textView.apply {
          setTextColor(Color.parseColor("#222222"))
          textSize = 16f
          maxLines = 2
          ellipsize = TextUtils.TruncateAt.END
          setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
          // Set here because the TextView is created without a parent. The row spans the full
          // width and wraps its height up to two lines.
          layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
      }
    }
  }

  /**
   * 点击事件接口
   */
  interface OnReplyClickListener {
    /**
     * position is the adapter index stored as the row's tag when it was bound.
     */
    fun onReplyClick(reply: String, position: Int)
  }

  /**
   * 关闭事件接口
   */
  interface OnCloseListener {
    fun onClose()
  }
}
