/*
 * Shows a tip banner with a fixed height that inflates its own layout and hides itself when its
 * close button is tapped. It fills the DecorationView contract: getView returns the banner itself,
 * bind wires the close button, and prepare, setShown and update do nothing past their entry guard.
 * Each entry method first calls PatchProxy.proxy and returns early when the result is supported,
 * so its body runs only otherwise. Child views are looked up through findViewCached, which fills a
 * lazily created map from ids to views.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.evsaria.android.uikit.utils.UIUtils

class DecorationTipView constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr), DecorationView {
    override fun getView(): View {
        return this
    }

    private var viewCache:HashMap<Int, View?>? = null

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // findViewCached can reach them.
        LayoutInflater.from(context).inflate(R.layout.ttlp_header_decoration_tip, this, true)
        // Replaces any incoming params with full parent width and a fixed 42dp height, so the
        // banner's height never follows its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(42))
    }

    override fun prepare() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66579).isSupported) {
            return
        }
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (shown) 1 else 0).toByte()), this, changeQuickRedirect, false, 66577).isSupported) {
            return
        }
        super.setShown(shown)
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66580).isSupported) {
            return
        }
        (findViewCached(R.id.btn_close) as ImageView).setOnClickListener(object : OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 66574).isSupported) {
                    return
                }
                // visibility here is the banner's own, since the anonymous listener has none; GONE
                // removes the whole tip from layout, and nothing in this class shows it again.
                visibility = View.GONE
            }
        })
    }

    // Looks up a child view by id and keeps the result in a cache.
    fun findViewCached(id:Int): View? {
        // When the guard reports supported, its result is returned as the view and the cache is
        // never touched.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 66578)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created on the first lookup, not in the constructor.
        if(viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache?.get(id)
        // A null entry counts as a miss, so an id that is not in the layout is searched again on
        // every call.
        if(view == null) {
            view = findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataHelper, callback), this, changeQuickRedirect, false, 66576).isSupported) {
            return
        }
    }

    fun getType(): String {
        return "type_decoration_tip"
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
