/*
 * Builds a modal dialog with a title, a message and up to three text buttons, using one of three
 * layouts picked by Style. Builder stores plain values, and create() picks the layout and builds
 * the dialog. The dialog's init sets the content view, then create() pushes each value through
 * private setters that fill the views or hide them. A button click calls that button's
 * DialogInterface listener with the clicked view id and then dismisses if autoDismiss is set; with
 * no listener, the click just dismisses. Each method first asks PatchProxy with its own id and,
 * when isSupported, returns early or returns the proxied result.
 */
package com.ss.android.homed.pu_base_ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_base_ui.R
import com.ss.android.homed.uikit.textview.SSTextView

/**
 * 带标题、正文和按钮的基础弹框
 */
class SSBasicDialog private constructor(
    context: Context,
    @LayoutRes layoutResID: Int
) : AppCompatDialog(context, R.style.SSDialog) {
    /**
     * create() maps each value to a layout: REMIND or null gives dialog_ss_alert, WARN gives
     * dialog_ss_confirm, and MENU gives dialog_ss_actionsheet.
     */
    enum class Style {
        REMIND,
        WARN,
        MENU;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * [ButtonStyle.BLUE] 蓝色
     * [ButtonStyle.GRAY] 灰色
     * [ButtonStyle.RED] 红色
     */
    enum class ButtonStyle {
        /**
         * applyButtonStyle turns these into colour resources: BLUE is ss_text_d3, RED is ss_R2 and
         * GRAY is ss_text_c1.
         */
        BLUE, GRAY, RED;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * setXXX这套方法不允许外部调用
     */
    private var title: String? = null
    /**
     * The title view is looked up with !!, so every layout used must contain ss_basic_dialog_title
     * and setContentView must already have run. A null or empty title sets the view to GONE, and
     * nothing here sets it back to VISIBLE.
     */
    private fun setTitle(title: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(title),
                this,
                changeQuickRedirect,
                false,
                65129
            ).isSupported
        ) {
            return
        }
        this.title = title
        if (title.isNullOrEmpty()) {
            val tvTitle = findViewById<SSTextView>(R.id.ss_basic_dialog_title)!!
            tvTitle.visibility = View.GONE
        } else {
            val tvTitle = findViewById<SSTextView>(R.id.ss_basic_dialog_title)!!
            tvTitle.text = title
        }
    }

    private var message: String? = null
    /**
     * The plain message and messageSpanned share one TextView. The view is hidden only when both
     * are empty, and a non-empty value makes it VISIBLE again.
     */
    private fun setMessage(message: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                65134
            ).isSupported
        ) {
            return
        }
        this.message = message
        if (message.isNullOrEmpty()) {
            // In create() this runs before setMessageSpanned, so messageSpanned is still null at
            // this point. With no plain message the view goes GONE, and setMessageSpanned then
            // shows it again if the spanned text is non-empty.
            if (messageSpanned.isNullOrBlank()) {
                val tvMessage = findViewById<SSTextView>(R.id.ss_basic_dialog_message)!!
                tvMessage.visibility = View.GONE
            }
        } else {
            val tvMessage = findViewById<SSTextView>(R.id.ss_basic_dialog_message)
            if (tvMessage != null) {
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = message
            }
        }
    }

    /**
     * 传入的是Spanned
     */
    private var messageSpanned: Spanned? = null
    /**
     * This runs after setMessage in create(), so a non-empty Spanned replaces any plain message
     * text. LinkMovementMethod makes link spans clickable, and the transparent highlight hides the
     * colour flash when a link is pressed.
     */
    private fun setMessageSpanned(message: Spanned?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                65145
            ).isSupported
        ) {
            return
        }
        messageSpanned = message
        // The view is hidden only when the plain message is blank too. For example, with message
        // "Hi" and a null Spanned, the view stays shown with "Hi".
        if (message.isNullOrEmpty()) {
            if (this.message.isNullOrBlank()) {
                val tvMessage = findViewById<SSTextView>(R.id.ss_basic_dialog_message)!!
                tvMessage.visibility = View.GONE
            }
        } else {
            val tvMessage = findViewById<SSTextView>(R.id.ss_basic_dialog_message)
            if (tvMessage != null) {
                tvMessage.visibility = View.VISIBLE
                tvMessage.movementMethod = LinkMovementMethod.getInstance()
                tvMessage.highlightColor = Color.TRANSPARENT
                tvMessage.text = message
            }
        }
    }

    /**
     * 设置正文区能够显示的最大行数
     */
    private var maxLines = 0
    /**
     * create() passes the Builder value, which defaults to 2. The lookup allows null, so a layout
     * with no message view skips this.
     */
    private fun setMaxLines(maxLines: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(maxLines),
                this,
                changeQuickRedirect,
                false,
                65131
            ).isSupported
        ) {
            return
        }
        this.maxLines = maxLines
        val tvMessage = findViewById<SSTextView>(R.id.ss_basic_dialog_message)
        tvMessage?.maxLines = this.maxLines
    }

    private var buttonOneText: String? = null
    /**
     * This binds the text and the click handler to R.id.button_failed. If the layout has no such
     * view, the call only stores the text.
     */
    private fun setButtonOneText(text: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                65140
            ).isSupported
        ) {
            return
        }
        buttonOneText = text
        val tvButtonOne = findViewById<SSTextView>(R.id.button_failed)
        if (tvButtonOne != null) {
            tvButtonOne.text = buttonOneText
            tvButtonOne.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 65124)
                            .isSupported
                    ) {
                        return
                    }
                    // The listener field is read when the click happens, not when the handler is
                    // bound. That is why create() can assign the listeners after calling these
                    // setters.
                    if (buttonOneListener != null) {
                        buttonOneListener!!.onClick(this@SSBasicDialog, view.id)
                        // autoDismiss defaults to true and closes the dialog after the callback.
                        // With false, the dialog stays open and the listener must dismiss it.
                        if (autoDismiss) {
                            dismiss()
                        }
                    } else {
                        // 没有回调时直接关闭弹框
                        dismiss()
                    }
                }
            })
        }
    }

    private var buttonOneStyle: ButtonStyle? = null
    /**
     * A null style leaves the layout's own text colour, because applyButtonStyle ignores null.
     */
    private fun setButtonOneStyle(style: ButtonStyle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(style),
                this,
                changeQuickRedirect,
                false,
                65136
            ).isSupported
        ) {
            return
        }
        buttonOneStyle = style
        val tvButtonOne = findViewById<SSTextView>(R.id.button_failed)
        if (tvButtonOne != null) {
            applyButtonStyle(tvButtonOne, buttonOneStyle)
        }
    }

    private var buttonTwoText: String? = null
    /**
     * This works like setButtonOneText, but on R.id.button_remind with buttonTwoListener.
     */
    private fun setButtonTwoText(text: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                65127
            ).isSupported
        ) {
            return
        }
        buttonTwoText = text
        val tvButtonTwo = findViewById<SSTextView>(R.id.button_remind)
        if (tvButtonTwo != null) {
            tvButtonTwo.text = buttonTwoText
            tvButtonTwo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 65125).isSupported) {
                        return
                    }
                    if (buttonTwoListener != null) {
                        buttonTwoListener!!.onClick(this@SSBasicDialog, view.id)
                        if (autoDismiss) {
                            dismiss()
                        }
                    } else {
                        dismiss()
                    }
                }
            })
        }
    }

    private var buttonTwoStyle: ButtonStyle? = null
    private fun setButtonTwoStyle(style: ButtonStyle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(style),
                this,
                changeQuickRedirect,
                false,
                65133
            ).isSupported
        ) {
            return
        }

        buttonTwoStyle = style

        val tvButtonTwo = findViewById<SSTextView>(R.id.button_remind)
        if (tvButtonTwo != null) {
            applyButtonStyle(tvButtonTwo, buttonTwoStyle)
        }
    }

    private var buttonThreeText: String? = null
    /**
     * This works like setButtonOneText, but on R.id.button_success with buttonThreeListener.
     */
    private fun setButtonThreeText(text: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                65130
            ).isSupported
        ) {
            return
        }

        buttonThreeText = text
        val tvButtonThree = findViewById<SSTextView>(R.id.button_success)
        if (tvButtonThree != null) {
            tvButtonThree.text = buttonThreeText
            tvButtonThree.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<View>(view), this, changeQuickRedirect, false, 65126).isSupported) {
                        return
                    }
                    if (buttonThreeListener != null) {
                        buttonThreeListener!!.onClick(this@SSBasicDialog, view.id)
                        if (autoDismiss) {
                            dismiss()
                        }
                    } else {
                        dismiss()
                    }
                }
            })
        }
    }

    private var buttonThreeStyle: ButtonStyle? = null
    private fun setButtonThreeStyle(style: ButtonStyle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(style),
                this,
                changeQuickRedirect,
                false,
                65141
            ).isSupported
        ) {
            return
        }

        buttonThreeStyle = style
        val tvButtonThree = findViewById<SSTextView>(R.id.button_success)
        if (tvButtonThree != null) {
            applyButtonStyle(tvButtonThree, buttonThreeStyle)
        }
    }

    /**
     * This does nothing when the view, the style or the view's context is null. Otherwise it sets
     * only the text colour for the chosen style.
     */
    private fun applyButtonStyle(view: TextView?, buttonStyle: ButtonStyle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, buttonStyle),
                this,
                changeQuickRedirect,
                false,
                65128
            ).isSupported
        ) {
            return
        }
        if (view != null && buttonStyle != null && view.context != null) {
            when (buttonStyle) {
                ButtonStyle.BLUE -> view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.ss_text_d3
                    )
                )

                ButtonStyle.RED -> view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.ss_R2
                    )
                )

                ButtonStyle.GRAY -> view.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.ss_text_c1
                    )
                )

                else -> {}
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////便捷的对外的API

    private var buttonOneListener: DialogInterface.OnClickListener? = null
    /**
     * All three listener fields are written by create() after the click handlers exist, and the
     * handlers read them on each click.
     */
    private var buttonTwoListener: DialogInterface.OnClickListener? = null
    private var buttonThreeListener: DialogInterface.OnClickListener? = null

    /**
     * The field starts false, then init sets it to true and create() overwrites it with the
     * Builder's value.
     */
    private var autoDismiss = false

    /**
     * This is a fluent builder: each setter stores a value and returns this, and nothing touches a
     * view until create(). The defaults are maxLines 2, cancelable true and autoDismiss true.
     */
    class Builder {
        private var style: Style? = null
        private var title: String? = null
        private var message: String? = null
        private var messageSpanned: Spanned? = null
        private var buttonOneText: String? = null
        private var buttonOneStyle: ButtonStyle? = null
        private var buttonTwoText: String? = null
        private var buttonTwoStyle: ButtonStyle? = null
        private var buttonThreeText: String? = null
        private var buttonThreeStyle: ButtonStyle? = null
        private var buttonOneListener: DialogInterface.OnClickListener? = null
        private var buttonTwoListener: DialogInterface.OnClickListener? = null
        private var buttonThreeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnCancelListener? = null
        private var maxLines = 2
        private var cancelable = true
        private var autoDismiss = true
        /**
         * When the PatchProxy result is supported, the proxied Builder is returned instead of
         * this, and style is not stored.
         */
        fun setStyle(style: Style): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(style),
                this,
                changeQuickRedirect,
                false,
                65114
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.style = style
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        @Suppress("SameParameterValue")
        fun setButtonOne(text: String?, style: ButtonStyle? = null): Builder {
            this.buttonOneText = text
            this.buttonOneStyle = style
            return this
        }

        fun setButtonTwo(text: String?, style: ButtonStyle? = null): Builder {
            this.buttonTwoText = text
            this.buttonTwoStyle = style
            return this
        }

        fun setButtonOneListener(listener: DialogInterface.OnClickListener?): Builder {
            buttonOneListener = listener
            return this
        }

        fun setButtonTwoListener(listener: DialogInterface.OnClickListener?): Builder {
            buttonTwoListener = listener
            return this
        }

        /**
         * The listener is kept only if cancelable is true when this is called; otherwise the call
         * is ignored.
         */
        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            if (cancelable) {
                cancelListener = listener
            }
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        /**
         * Returns null for a null context or a zero layout id. Otherwise it returns a dialog that
         * is fully filled in but not shown.
         */
        fun create(context: Context?): SSBasicDialog? {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                65119
            )
            if (result.isSupported) {
                return result.result as SSBasicDialog?
            }
            if (context == null) {
                return null
            }
            // style为空或认不出来的话就会显示REMIND的样式
            var layout = R.layout.dialog_ss_alert
            // Only WARN and MENU change the layout, so a null style or REMIND keeps the alert
            // layout.
            if (style != null) {
                when (style) {
                    Style.WARN -> layout = R.layout.dialog_ss_confirm
                    Style.MENU -> layout = R.layout.dialog_ss_actionsheet
                    else -> {}
                }
            }
            if (layout == 0) {
                return null
            }
            // The constructor's init calls setContentView, so the views exist before the setters
            // below look them up. All setter calls must come after this line.
            val dialog = SSBasicDialog(context, layout)
            // Text is set before styles, and the plain message before the Spanned, so the Spanned
            // wins whenever it is non-empty.
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setMessageSpanned(messageSpanned)
            dialog.setMaxLines(maxLines)
            dialog.setButtonOneText(buttonOneText)
            dialog.setButtonTwoText(buttonTwoText)
            dialog.setButtonThreeText(buttonThreeText)
            dialog.setButtonOneStyle(buttonOneStyle)
            dialog.setButtonTwoStyle(buttonTwoStyle)
            dialog.setButtonThreeStyle(buttonThreeStyle)
            // These are assigned after the click handlers are bound, which works because the
            // handlers read the fields at click time.
            dialog.buttonOneListener = buttonOneListener
            dialog.buttonTwoListener = buttonTwoListener
            dialog.buttonThreeListener = buttonThreeListener
            dialog.autoDismiss = autoDismiss
            // This applies the Builder's cancelable flag, and the cancel listener below fires when
            // the dialog is cancelled, for example by the back key.
            dialog.setCancelable(cancelable)
            dialog.setOnCancelListener(cancelListener)
            return dialog
        }

        /**
         * [setButtonOne]
         */
        @Deprecated("")
        fun setButtonOneText(text: String?): Builder {
            // When the PatchProxy result is not supported, this forwards to setButtonOne with a
            // null style, which keeps the layout's colour.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                65118
            )
            return if (result.isSupported) {
                result.result as Builder
            } else setButtonOne(text)
        }

        /**
         * [setButtonTwo]
         */
        @Deprecated("")
        fun setButtonTwoText(text: String?): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(text),
                this,
                changeQuickRedirect,
                false,
                65117
            )
            return if (result.isSupported) {
                result.result as Builder
            } else setButtonTwo(text)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * setContentView must run here, before create() calls any setter, because every setter uses
     * findViewById on this content. The maxLines and autoDismiss values set here are defaults that
     * create() overwrites.
     */
    init {
        setContentView(layoutResID)
        maxLines = 2
        autoDismiss = true
    }

    /**
     * This is read by the PatchProxy calls in the dialog's own methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
