package com.ss.android.homed.pm_operate.diagnosis.diagnosislist

import android.graphics.Rect
import android.view.View
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisItemInfo
import java.util.WeakHashMap

/**
 * Exposure ("client show") tracking for the diagnosis card lists. Holders bind their item view to
 * the card group it shows; a group is reported to the listener when one of its views is on
 * screen. With [showOnce] a group is reported once until [reset]; otherwise it is reported again
 * after all its views have left the window.
 */
class ClientShowHelper(private val showOnce: Boolean) {

    interface CardGroupListener {
        fun onCardGroupShow(cardGroup: DiagnosisItemInfo)
    }

    private var listener: CardGroupListener? = null
    private val boundViews = WeakHashMap<View, DiagnosisItemInfo>()
    private val shownKeys = HashSet<String>()
    private val tmpRect = Rect()

    fun setCardGroupListener(listener: CardGroupListener?) {
        this.listener = listener
    }

    /** Binds an item view to its card group; a null group unbinds the view. */
    fun bindItem(view: View, itemInfo: DiagnosisItemInfo?) {
        if (itemInfo == null) {
            boundViews.remove(view)
            return
        }
        boundViews[view] = itemInfo
        if (isOnScreen(view)) {
            report(itemInfo)
        } else {
            view.post { if (boundViews[view] === itemInfo && isOnScreen(view)) report(itemInfo) }
        }
    }

    fun onViewDetached(view: View) {
        val info = boundViews.remove(view) ?: return
        val key = info.getKey() ?: return
        if (!showOnce && boundViews.values.none { it.getKey() == key }) {
            shownKeys.remove(key)
        }
    }

    /** Called as the list scrolls: reports the groups whose views are now on screen. */
    fun updateVisibleRange(firstPosition: Int, lastPosition: Int) {
        if (firstPosition < 0 || lastPosition < firstPosition) {
            return
        }
        for ((view, info) in boundViews.entries.toList()) {
            if (isOnScreen(view)) {
                report(info)
            }
        }
    }

    fun reset() {
        shownKeys.clear()
        boundViews.clear()
    }

    private fun isOnScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(tmpRect)

    private fun report(info: DiagnosisItemInfo) {
        val key = info.getKey() ?: return
        if (shownKeys.add(key)) {
            listener?.onCardGroupShow(info)
        }
    }
}
