/*
 * Shows a full-width tip dialog anchored to the bottom of the screen, with one or two text
 * buttons, built through the nested Builder. The Builder collects style, button texts, colours and
 * listeners, and build picks a layout and constructs the dialog. It then pushes text, colours and
 * listeners into the dialog in that order. Each text setter attaches a click handler that reads
 * the dialog's public listener field at tap time. The dialog also closes on an outside touch, on
 * back, or on a drag-down of its DragDownLayout.
 */
package com.ss.android.homed.pu_base_ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.ss.android.homed.pu_base_ui.R
import com.ss.android.homed.uikit.drag.DragDownLayout

class SSBottomTipDialog private constructor(context: Context, layoutResId: Int) : AppCompatDialog(context, R.style.appCompatDialog) {

    init {
        // This must run before every findViewById below and in the setters; without it each lookup
        // returns null and the buttons are left unconfigured.
        setContentView(layoutResId)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.run {
            // The modified params are assigned back through the setter so the window applies the
            // bottom gravity, full width and wrap-content height.
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setWindowAnimations(R.style.BottomDialogAnimation)
        }


        // Only layouts that contain drag_down_layout get this; dragging that view down dismisses
        // the dialog.
        findViewById<DragDownLayout>(R.id.drag_down_layout)?.setOnDismissListener(object : DragDownLayout.OnDismissListener {
            override fun onDismiss() {
                this@SSBottomTipDialog.dismiss()
            }
        })

    }

    /**
     * Copies of the Builder's values, written by the private setters during build.
     */
    private var firstText: String? = null
    private var firstStyle: ButtonStyle? = null
    private var secondText: String? = null
    private var secondStyle: ButtonStyle? = null
    /**
     * Read by the button click handlers on every tap; when one is null, a tap on that button only
     * dismisses the dialog.
     */
    var firstListener: DialogInterface.OnClickListener? = null
    var secondListener: DialogInterface.OnClickListener? = null


    /**
     * Besides the text, this installs the first button's click handler; if the layout has no
     * tv_first_button, neither happens.
     */
    private fun setFirstText(text: String?) {
        this.firstText = text
        findViewById<TextView>(R.id.tv_first_button)?.apply {
            this.text = text
            setOnClickListener(FirstButtonClickListener(this, this@SSBottomTipDialog, text))
        }
    }

    private fun setFirstStyle(style: ButtonStyle?) {
        this.firstStyle = style
        findViewById<TextView>(R.id.tv_first_button)?.apply {
            applyStyle(this, style)
        }
    }

    private fun setSecondText(text: String?) {
        this.secondText = text
        findViewById<TextView>(R.id.tv_second_button)?.apply {
            this.text = text
            setOnClickListener(SecondButtonClickListener(this, this@SSBottomTipDialog, text))

        }
    }

    private fun setSecondStyle(style: ButtonStyle?) {
        this.secondStyle = style

        findViewById<TextView>(R.id.tv_second_button)?.apply {
            applyStyle(this, style)
        }
    }


    /**
     * A null view or style leaves the layout's own text colour in place; BLACK maps to
     * color_444957 and RED to color_ff2d51.
     */
    private fun applyStyle(view: TextView?, style: ButtonStyle?) {
        if (view != null && style != null && view.context != null) {
            when (style) {
                ButtonStyle.BLACK -> view.setTextColor(ContextCompat.getColor(view.context, R.color.color_444957))
                ButtonStyle.RED -> view.setTextColor(ContextCompat.getColor(view.context, R.color.color_ff2d51))
            }
        }

    }

    enum class ButtonStyle {
        BLACK,//黑字
        RED//红字
    }

    /**
     * 弹窗风格，1个或者2个按钮
     */
    enum class Style {
        ONE_BUTTON,//1个按钮
        TWO_BUTTON,//2个按钮
    }

    /**
     * Every setter returns this same instance for chaining; nothing is checked until build.
     */
    class Builder {
        private var style: Style? = null
        private var firstText: String? = null
        private var firstStyle: ButtonStyle? = null
        private var secondText: String? = null
        private var secondStyle: ButtonStyle? = null

        private var firstListener: DialogInterface.OnClickListener? = null
        private var secondListener: DialogInterface.OnClickListener? = null

        fun setStyle(style: Style): Builder {
            this.style = style
            return this
        }

        /**
         * @param text 按钮文案
         * @param buttonStyle 按钮颜色
         */
        fun setFirstButton(text: String?, buttonStyle: ButtonStyle?): Builder {
            firstText = text
            firstStyle = buttonStyle
            return this
        }

        /**
         * @param text 按钮文案
         * @param buttonStyle 按钮颜色
         */
        fun setSecondButton(text: String?, buttonStyle: ButtonStyle?): Builder {
            secondText = text
            secondStyle = buttonStyle
            return this
        }

        /**第一个按钮的点击事件*/
        fun setFirstListener(listener: DialogInterface.OnClickListener?): Builder {
            this.firstListener = listener
            return this
        }

        /**第二个按钮的点击事件*/
        fun setSecondListener(listener: DialogInterface.OnClickListener?): Builder {
            this.secondListener = listener
            return this
        }

        /**
         * Returns null for a null context. If setStyle was never called, style stays null and the
         * default two-button layout is used.
         */
        fun build(context: Context?): SSBottomTipDialog? {
            if (context == null) {
                return null
            }
            var layout = R.layout.dialog_bottom_two_button_tip
            style?.run {
                when (this) {
                    Style.ONE_BUTTON -> layout = R.layout.dialog_bottom_one_button_tip
                    Style.TWO_BUTTON -> layout = R.layout.dialog_bottom_two_button_tip
                }
            }
            val dialog = SSBottomTipDialog(context, layout)
            //绑定样式
            dialog.setFirstText(firstText)
            dialog.setSecondText(secondText)
            dialog.setFirstStyle(firstStyle)
            dialog.setSecondStyle(secondStyle)
            //点击事件设置
            dialog.firstListener = firstListener
            dialog.secondListener = secondListener
            return dialog
        }

    }
}
