/*
 * Builds a six-slot code entry. Keystrokes go into one EditText, and a TextWatcher copies its
 * characters into six VerifyItemView slots, highlights the placeholder of the next empty slot, and
 * calls the SubmitListener when exactly six characters are present. Construction inflates the
 * layout, collects the slots in order, opens the keyboard once after layout and blocks the text
 * selection menu. clearCode empties the EditText, which runs the same watcher path.
 */
package com.ss.android.homed.pm_usercenter.login.quick

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.utils.UIUtils

class VerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =  null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    companion object {
        @JvmField
        var patchRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Receives the full six-character code from afterTextChanged, so every edit that brings the
     * length back to six calls it again.
     */
    interface SubmitListener {
        fun onSubmit(code : String)
    }

    private var submitListener : SubmitListener? = null

    /**
     * Slot order must match character order, because index i shows the i-th character.
     * afterTextChanged indexes 0..5, so the list must hold exactly six views.
     */
    private val codeViews : MutableList<VerifyItemView> = mutableListOf()

    /**
     * Declared before the init block, so it already exists when initViews registers it, since
     * property initializers and init blocks run in declaration order.
     */
    private val layoutListener = LayoutListener(this)

    init {
        // The layout must be inflated before initViews, which looks up the slots and the EditText
        // by id.
        LayoutInflater.from(context).inflate(R.layout.uc_layout_verify_view, this)
        initViews()
    }

    // The typed code goes into a hidden EditText and is mirrored into the six item views
    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 56339).isSupported) {
            return
        }
        codeViews.add(findViewById(R.id.text_code01)!!)
        codeViews.add(findViewById(R.id.text_code02)!!)
        codeViews.add(findViewById(R.id.text_code03)!!)
        codeViews.add(findViewById(R.id.text_code04)!!)
        codeViews.add(findViewById(R.id.text_code05)!!)
        codeViews.add(findViewById(R.id.text_code06)!!)

        findViewById<VerifyItemView>(R.id.text_code01)!!.isSelected = true

        findViewById<EditText>(R.id.edit_code)!!.addTextChangedListener(this)

        findViewById<EditText>(R.id.edit_code)!!.requestFocus()
        findViewById<EditText>(R.id.edit_code)!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // No copy/paste menu on the hidden input
        findViewById<EditText>(R.id.edit_code)!!.isLongClickable = false
        findViewById<EditText>(R.id.edit_code)!!.customSelectionActionModeCallback = SelectionActionModeCallback()
    }

    // Shows the keyboard once after the first layout pass
    private class LayoutListener(val view : VerifyView) : ViewTreeObserver.OnGlobalLayoutListener {

        companion object {
            @JvmField
            var patchRedirect : ChangeQuickRedirect? = null
        }

        override fun onGlobalLayout() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 56337).isSupported) {
                return
            }
            UIUtils.showKeyboard(view, view.findViewById<EditText>(R.id.edit_code))
            // Removing itself here keeps later layout passes, such as slots changing visibility,
            // from opening the keyboard again.
            view.findViewById<EditText>(R.id.edit_code)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode, so selecting text in the
     * EditText shows no toolbar.
     */
    private class SelectionActionModeCallback : ActionMode.Callback {
        companion object {
            @JvmField
            var patchRedirect : ChangeQuickRedirect? = null
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(mode, item), this, patchRedirect, false, 56335)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(mode, menu), this, patchRedirect, false, 56334)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            if (PatchProxy.proxy(arrayOf<Any>(mode), this, patchRedirect, false, 56333).isSupported) {
                return
            }
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(mode, menu), this, patchRedirect, false, 56336)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Boolean
            }
            return false
        }

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(editable), this, patchRedirect, false, 56343).isSupported) {
            return
        }
        val text = editable.toString()
        // Worked case: the text "123" puts digits in slots 0-2 and placeholders in slots 3-5. It
        // then selects the slot 3 placeholder and deselects slots 4 and 5.
        if (!TextUtils.isEmpty(text)) {
            val textChars = text.toCharArray()
            for (i in 0..5) {
                if (i < textChars.size) {
                    codeViews[i].setNumber(textChars[i].toString())
                } else {
                    codeViews[i].setNumber("")
                }
            }
            // Text longer than six characters still fills all six slots, but it matches neither
            // this condition nor the equality check below.
            if (textChars.size <= 5) {
                codeViews[textChars.size].setHolderViewState(true)
                // Placeholders before the current slot keep their selected state, but setNumber
                // has already hidden them behind their digits.
                resetHolderViews(textChars.size + 1)
            }
            if (textChars.size == 6) {
                submitListener?.onSubmit(findViewById<EditText>(R.id.edit_code)!!.text.toString())
            }
        } else {
            // Empty text blanks every slot and deselects placeholders 1 to 5, while the slot 0
            // placeholder keeps whatever state it had.
            for (i in 0..5) {
                codeViews[i].setNumber("")
            }
            resetHolderViews(1)
        }
    }

    private fun resetHolderViews(start : Int) {
        if (PatchProxy.proxy(arrayOf<Any>(start), this, patchRedirect, false, 56342).isSupported) {
            return
        }
        // A start at or past the slot count leaves nothing to deselect. This is the case for
        // resetHolderViews(6), which runs after five typed characters.
        if (start >= codeViews.size) return
        for (i in start..(codeViews.size - 1)) {
            codeViews[i].setHolderViewState(false)
        }
    }

    fun clearCode() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 56341).isSupported) {
            return
        }
        // Setting null text empties the field and triggers afterTextChanged, which blanks all six
        // slots.
        findViewById<EditText>(R.id.edit_code)!!.setText(null)
    }

    fun setSubmitListener(listener: SubmitListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, patchRedirect, false, 56344).isSupported) {
            return
        }
        // Only one listener is held, and a later call replaces the earlier one.
        submitListener = listener
    }
}
