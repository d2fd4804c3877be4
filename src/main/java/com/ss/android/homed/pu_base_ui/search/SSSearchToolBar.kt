/*
 * Exposes the search bar's input field, cancel text, back icon and an integer state as read-only
 * properties of a ConstraintLayout. Each getter first calls PatchProxy with its own number. When
 * that result is supported, the getter returns it cast to the property type and skips its own
 * body. Otherwise the view getters look up their child by id on every read, and state returns the
 * delegated mState field.
 */
package com.ss.android.homed.pu_base_ui.search

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_base_ui.R
import com.evsaria.android.uikit.view.text.HintMarqueeEditText
import kotlin.properties.Delegates

class SSSearchToolBar protected constructor() : ConstraintLayout(null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val mInputEditText: EditText
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65282)
            if (result.isSupported) {
                return result.result as EditText
            }
            // The child is looked up as HintMarqueeEditText but returned as a plain EditText. The
            // !! throws if edt_search is not in the inflated layout, and the same applies to
            // tv_cancel and iv_back below.
            val edittext = findViewById<HintMarqueeEditText>(R.id.edt_search)!!
            return edittext
        }

    val mCancelButton: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65288)
            if (result.isSupported) {
                return result.result as TextView
            }
            val textView = findViewById<TextView>(R.id.tv_cancel)!!
            return textView
        }


    val mBackButton: ImageView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65287)
            if (result.isSupported) {
                return result.result as ImageView
            }
            val back = findViewById<ImageView>(R.id.iv_back)!!

            return back
        }


    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException, so
     * state fails the same way when it is not patched.
     */
    private var mState: Int by Delegates.notNull()

    val state: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65283)
            if (result.isSupported) {
                return result.result as Int
            }
            return mState
        }
}
