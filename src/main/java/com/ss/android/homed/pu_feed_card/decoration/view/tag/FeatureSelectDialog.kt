/*
 * Shows a bottom sheet that lets the user pick tags from a FilterTab's options and hands the
 * chosen positions to a SubmitListener. onCreate sets the layout and window placement, then calls
 * initViews, which wires dismissal, the confirm button and a TagFlowLayout fed by
 * ChooseGroupTagAdapter. When the options group has isSelected set, the confirm button starts
 * disabled, SelectListener enables it only while the selection is non-empty, and tagClickListener
 * treats position 0 apart from the other tags. Every entry point first runs a PatchProxy guard and
 * returns early when the call is supported.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.tag

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.uikit.drag.DragDownLayout
import com.ss.android.homed.uikit.drag.DragScrollView
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.utils.UIUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class FeatureSelectDialog(context: Context, private val data: DecorationDataHelper2.FilterTab?, val mSubmitListener: SubmitListener) : Dialog(context, R.style.TransparentDialog) {
    /**
     * Installed only when the options group has isSelected set. Inside this object its own
     * changeQuickRedirect shadows the companion one, and both branches return true.
     */
    private val tagClickListener: TagFlowLayout.OnTagClickListener = object : TagFlowLayout.OnTagClickListener {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onTagClick(
            view: View?,
            position: Int,
            parent: FlowLayout?
        ): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(view, position, parent),
                this,
                changeQuickRedirect,
                false,
                66609
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Trace: tapping position 0 while fl_container.a(0) returns false calls b() with no
            // arguments; tapping position 2 while a(0) returns true calls b(0); the other
            // combinations change nothing.
            return if (position == 0) {
                if (findViewById<TagFlowLayout>(R.id.fl_container)?.a(0) == false) {
                    findViewById<TagFlowLayout>(R.id.fl_container)?.b()
                }
                true
            } else {
                if (findViewById<TagFlowLayout>(R.id.fl_container)?.a(0) == true) {
                    findViewById<TagFlowLayout>(R.id.fl_container)?.b(0)
                }
                true
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                66611
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // setContentView must come before initViews, since every lookup there goes through the
        // dialog and would find nothing without the layout.
        setContentView(R.layout.ttlp_pop_feed_filter)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Pins the sheet to the bottom at full width, with its height following the content up to
        // the scroll view's cap set in initViews.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.setWindowAnimations(R.style.popFilterAnim)
        initViews()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66610).isSupported) {
            return
        }
        // Every lookup uses ?., so a view absent from the layout silently skips its wiring instead
        // of throwing.
        findViewById<DragDownLayout>(R.id.ddl_container)?.setOnDismissListener(object :
            DragDownLayout.OnDismissListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onDismiss() {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        66605
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.btn_close)?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        66608
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        // Caps the scroll area at screen height minus status bar minus 188dp in total; e.g. a
        // 2400px screen, an 80px status bar and density 3 (188dp ≈ 564px) leave 1756px.
        var height =
            DimenUtils.getScreenHeight(context) - DimenUtils.getStatusBarHeight(context) -
                    UIUtils.dpToPx(60) - UIUtils.dpToPx(84) - UIUtils.dpToPx(44)
        findViewById<DragScrollView>(R.id.dsv_container)?.setMaxHeight(height)
        findViewById<SSTextView>(R.id.tv_sure)?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        66606
                    ).isSupported
                ) {
                    return
                }
                // Submits whatever fl_container reports as selected, or null when the container is
                // absent, then closes the dialog; a disabled button receives no click, so nothing
                // is submitted then.
                mSubmitListener.onSubmit(findViewById<TagFlowLayout>(R.id.fl_container)?.getSelectedList())
                dismiss()
            }
        })
        // Nothing below runs for null data or null options, which leaves the title empty and the
        // list without an adapter; the labels let the nested blocks reach the tab and the options
        // group.
        data?.run tab@{
            findViewById<TextView>(R.id.tv_title)?.text = mTitle
            options?.run options@{
                if (isSelected) {
                    findViewById<SSTextView>(R.id.tv_sure)?.isEnabled = false
                }
                findViewById<TagFlowLayout>(R.id.fl_container)?.run {
                    setAdapter(ChooseGroupTagAdapter(this@options))
                    setOnTagClickListener(if (this@options.isSelected) tagClickListener else null)
                    setOnSelectListener(SelectListener(this@options, this@tab, this@FeatureSelectDialog))
                    // Preselection runs after the adapter and listeners are attached, calling c
                    // once for each stored entry.
                    selected?.forEach {
                        c(it)
                    }
                }
            }
        }
    }

    class SelectListener(
        private val chooseGroup: ChooseGroup,
        private val data: DecorationDataHelper2.FilterTab,
        private val dialog: FeatureSelectDialog
    ) : TagFlowLayout.OnSelectListener {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onSelected(selectPosSet: Set<Int>?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(selectPosSet),
                    this,
                    changeQuickRedirect,
                    false,
                    66607
                ).isSupported
            ) {
                return
            }
            // Reads isSelected from the tab's options on each callback: with it set, an empty or
            // null set disables the confirm button and {1} enables it; without it the button is
            // always enabled.
            var isSelected = data.options!!.isSelected
            if (isSelected) {
                dialog.findViewById<SSTextView>(R.id.tv_sure)?.isEnabled = !selectPosSet.isNullOrEmpty()
            } else {
                dialog.findViewById<SSTextView>(R.id.tv_sure)?.isEnabled = true
            }
        }
    }

    interface SubmitListener {
        /**
         * Receives the positions from getSelectedList, or null when fl_container was not found.
         */
        fun onSubmit(selected: Set<Int>?)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
