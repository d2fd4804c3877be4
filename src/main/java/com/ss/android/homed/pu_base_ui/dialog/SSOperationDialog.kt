/*
 * Builds a confirm-style dialog whose scrollable body stacks an optional message, key/value items
 * and a note, with a title and up to two buttons. The Builder only records settings; create()
 * builds the dialog and runs the private setters in a fixed order. Those setters fill the views
 * and may add children to the body container. The setters that add body content post a check after
 * layout that shows a bottom white mask only while more content lies below. Button clicks call the
 * stored listener, then dismiss unless autoDismiss is false; a button without a listener just
 * dismisses.
 */
package com.ss.android.homed.pu_base_ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_base_ui.R
import com.evsaria.android.utils.common.AppContext2

/**
 * The constructor is private, so instances come only from Builder.create(), which passes the
 * operation layout and then fills it.
 */
class SSOperationDialog private constructor(context: Context, layout: Int) : AppCompatDialog(context, R.style.style_dialog_commit) {
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var centered = false
    @JvmField
    var textColor = 0
    /**
     * Each pair is shown as one row: first goes to the subtitle view and second to the body view.
     */
    @JvmField
    var items: List<Pair<String, String>>? = null
    @JvmField
    var note: String? = null

    @JvmField
    var positiveText: String? = null
    @JvmField
    var negativeText: String? = null

    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    /**
     * Read at click time: when false, a button with a listener leaves the dialog open after
     * calling it. A button without a listener still dismisses.
     */
    @JvmField
    var autoDismiss = true
    /**
     * Set only when setMessage inflates a message row. It stays null for a blank message, and then
     * setCentered and setTextColor have no visible effect.
     */
    private var messageView: TextView? = null

    companion object {
        /**
         * The same early-return patch check is repeated in most methods. When the proxy reports
         * isSupported, the method skips its body or returns the proxy's result.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept by the Builder through setStyle, but no shown code reads it when laying out the dialog.
     */
    enum class Style {
        ONLY_BODY, SUBTITLE_WITH_BODY;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * The content view is set in the constructor, not in onCreate, so create() can run
     * findViewById on it before the dialog is shown.
     */
    init {
        setContentView(layout)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 65216).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Widens the window to full screen width after the base onCreate has set up the window.
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

    }

    private fun setTitleText(title: String?) {
        if (PatchProxy.proxy(arrayOf(title), this, changeQuickRedirect, false, 65218).isSupported) {
            return
        }
        this.title = title

        // An empty title hides the title view. A title of only spaces still shows, because this
        // check uses isNullOrEmpty and not isNullOrBlank.
        if (title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_dialog_title)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_dialog_title)!!.text = title
        }
    }

    private fun setMessage(message: String?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 65231).isSupported) {
            return
        }
        this.message = message
        // A null or blank message adds no row, so the body holds only items and note.
        if (!message.isNullOrBlank()) {
            messageView = LayoutInflater.from(context).inflate(R.layout.p_base_layout_dialog_operation_message, null) as? TextView
            if (messageView != null) {
                messageView?.text = message

                // Rows are appended in call order, so create() puts the message first, then the
                // items, then the note.
                findViewById<LinearLayout>(R.id.ll_container)!!.addView(messageView)
                // Show the bottom mask only while the content can still scroll down
                findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.post {
                    // The check is posted so it runs after layout. canScrollVertically(1) is true
                    // only when content is hidden below, so the mask stays visible only in that
                    // case.
                    findViewById<View>(R.id.view_white_mask)!!.visibility = toVisibility(findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.canScrollVertically(1))
                }
            }
        }
    }

    private fun setCentered(centered: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (centered) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 65229).isSupported) {
            return
        }
        this.centered = centered
        // Any value other than true aligns the text to the start.
        messageView?.gravity = if (!this.centered) Gravity.START else Gravity.CENTER_HORIZONTAL
    }

    private fun setTextColor(textColor: Int) {
        if (PatchProxy.proxy(arrayOf(textColor), this, changeQuickRedirect, false, 65222).isSupported) {
            return
        }
        this.textColor = textColor
        // Without a color passed to Builder.setMessage, this gets the builder's lazy default
        // color. If setMessage was never called it stays 0, but then no message view exists to
        // apply it to.
        messageView?.setTextColor(this.textColor)
    }

    private fun setItems(items: List<Pair<String, String>>?) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 65223).isSupported) {
            return
        }
        this.items = items

        if (!this.items.isNullOrEmpty()) {
            for (pair in this.items!!) {
                val key = pair.first
                val value = pair.second
                val itemView = LayoutInflater.from(context).inflate(R.layout.p_base_layout_dialog_operation_item, null)
                // Example: the pair ("Time", "Tomorrow") gives a row with subtitle "Time" over
                // body "Tomorrow".
                itemView.findViewById<TextView>(R.id.tv_dialog_body)!!.text = value
                itemView.findViewById<TextView>(R.id.tv_dialog_subtitle)!!.text = key
                findViewById<LinearLayout>(R.id.ll_container)!!.addView(itemView)
            }
            // One posted check covers every row added in the loop, since it runs after all of them
            // are laid out.
            findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.post {
                findViewById<View>(R.id.view_white_mask)!!.visibility = toVisibility(findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.canScrollVertically(1))
            }
        }
    }

    private fun setNote(note: String?) {
        if (PatchProxy.proxy(arrayOf(note), this, changeQuickRedirect, false, 65226).isSupported) {
            return
        }
        this.note = note

        // A blank note is skipped. If the inflated note root is not a TextView, the row is still
        // added but its text is not set.
        if (!this.note.isNullOrBlank()) {
            val noteView = LayoutInflater.from(context).inflate(R.layout.p_base_layout_dialog_operation_note, null)
            (noteView as? TextView)?.text = this.note
            findViewById<LinearLayout>(R.id.ll_container)!!.addView(noteView)

            findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.post {
                findViewById<View>(R.id.view_white_mask)!!.visibility = toVisibility(findViewById<MaxHeightScrollView>(R.id.v_scroll)!!.canScrollVertically(1))
            }
        }
    }

    private fun setPositiveText(positiveText: String?) {
        if (PatchProxy.proxy(arrayOf(positiveText), this, changeQuickRedirect, false, 65228).isSupported) {
            return
        }
        this.positiveText = positiveText
        // A blank or null label hides the button, but its click handler is still installed.
        findViewById<TextView>(R.id.btn_positive)?.let {
            it.visibility = toVisibility(!this.positiveText.isNullOrBlank())
            it.text = this.positiveText
            it.setOnClickListener { v ->
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 65211).isSupported) {
                    return@setOnClickListener
                }
                // The listener is read when clicked, so the listener that create() assigns after
                // this setter is still used. The which argument is the button's view id, not a
                // DialogInterface button constant.
                positiveListener?.let { listener ->
                    listener.onClick(this@SSOperationDialog, it.id)
                    if (autoDismiss) {
                        dismiss()
                    }
                } ?: dismiss()
            }
        }
    }

    private fun setNegativeText(negativeText: String?) {
        if (PatchProxy.proxy(arrayOf(negativeText), this, changeQuickRedirect, false, 65214).isSupported) {
            return
        }
        this.negativeText = negativeText
        findViewById<TextView>(R.id.btn_negative)?.let {
            // Same rules as the positive button: a blank label hides it, and a click calls
            // negativeListener or else dismisses.
            it.visibility = toVisibility(!this.negativeText.isNullOrBlank())
            it.text = this.negativeText
            it.setOnClickListener { v ->
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 65212).isSupported) {
                    return@setOnClickListener
                }
                negativeListener?.let { listener ->
                    listener.onClick(this@SSOperationDialog, it.id)
                    if (autoDismiss) {
                        dismiss()
                    }
                } ?: dismiss()
            }
        }
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so they take no space in the layout.
     */
    private fun toVisibility(isVisible: Boolean) = if (isVisible) View.VISIBLE else View.GONE


    /**
     * Collects settings in any order, then create() applies them.
     */
    class Builder {
        private var style: Style? = null
        private var title: String? = null
        private var message: String? = null
        private var centered = false
        private var textColor = 0
        private var note: String? = null
        private var items: List<Pair<String, String>>? = null

        private var positiveText: String? = null
        private var negativeText: String? = null


        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * Computed only when setMessage is called without a textColor, by reading the A1 color
         * from the application context.
         */
        private val defaultColor: Int by lazy {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65202)
            if (result.isSupported) {
                return@lazy result.result as Int
            }
            ContextCompat.getColor(AppContext2.getApplication2(), R.color.A1)
        }

        private var cancelable = true
        private var autoDismiss = true


        fun setStyle(style: Style): Builder {
            val result = PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 65204)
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

        /**
         * Centering and color travel with the message, because they only style the message row.
         */
        fun setMessage(message: String?, centered: Boolean = false, textColor: Int = defaultColor): Builder {
            this.message = message
            this.centered = centered
            this.textColor = textColor
            return this
        }

        fun setPositiveText(positiveText: String?): Builder {
            this.positiveText = positiveText
            return this
        }


        fun setPositiveListener(positiveListener: DialogInterface.OnClickListener?): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun setNegativeText(negativeText: String?): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setNegativeListener(negativeListener: DialogInterface.OnClickListener?): Builder {
            this.negativeListener = negativeListener
            return this
        }

        /**
         * Returns null for a null context, so callers must check the result before calling show().
         */
        fun create(context: Context?): SSOperationDialog? {
            val result = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65203)
            if (result.isSupported) {
                return result.result as SSOperationDialog?
            }
            if (context == null) {
                return null
            }
            // Each call makes a new dialog from the current builder state, so one builder can
            // create several dialogs.
            val dialog = SSOperationDialog(context, R.layout.p_base_layout_dialog_operation)
            dialog.setTitleText(title)
            // The message must be set before setCentered and setTextColor, because those two only
            // style the view that setMessage creates.
            dialog.setMessage(message)
            dialog.setCentered(centered)
            dialog.setTextColor(textColor)
            dialog.setItems(items)
            dialog.setNote(note)
            dialog.setPositiveText(positiveText)
            dialog.setNegativeText(negativeText)
            // The listeners are set after the button setters, which is valid because the click
            // handlers read these fields only when a button is clicked.
            dialog.positiveListener = positiveListener
            dialog.negativeListener = negativeListener
            dialog.autoDismiss = autoDismiss

            // Defaults to true, so back press and outside taps can close the dialog, since no
            // shown Builder method changes it.
            dialog.setCancelable(cancelable)
            return dialog
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
