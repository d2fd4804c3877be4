/*
 * Tracks a lifecycle stage number plus foreground and user-visible flags, and pushes each change
 * to registered LifecycleListener observers. The public entry points (onCreate through onDestroy,
 * setForeground, show, hide) each go to a private update method. That method compares the new
 * value with the stored one and, only on a real change, writes it and calls the matching notify
 * method, which walks the observer collection. A newly added observer first gets all three current
 * values replayed, so it starts in sync. Every method first calls PatchProxy.proxy with its own id
 * and skips its body when the result reports isSupported.
 */
package com.ss.android.homed.lifecycle

import com.bytedance.common.utility.collection.c
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class LifecycleDispatcher {
    /**
     * Only onStateChanged must be implemented; the other two callbacks default to empty bodies, so
     * a listener that cares only about the stage can ignore visibility and foreground changes.
     */
    interface LifecycleListener {
        fun onStateChanged(state: Int)

        fun onUserVisibleChanged(userVisible: Boolean) {}

        fun onForegroundChanged(isForeground: Boolean) {}
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stage codes run 1 to 6 in call order; the state field starts at 0, which matches none of
         * them and means no stage has been reported yet.
         */
        private const val STATE_CREATE = 1
        private const val STATE_START = 2
        private const val STATE_RESUME = 3
        private const val STATE_PAUSE = 4
        private const val STATE_STOP = 5
        private const val STATE_DESTROY = 6
    }

    /**
     * Last stage passed to updateState, read by notifyStateChanged and replayed by addObserver;
     * stays 0 until the first lifecycle call.
     */
    @Volatile
    private var state = 0

    @Volatile
    private var foreground = false

    @Volatile
    private var userVisible = false

    /**
     * The collection is created on first use through getObservers; the initializer itself first
     * asks PatchProxy and takes that result's collection when isSupported.
     */
    private val observers = lazy {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37374)
        if (result.isSupported) result.result as c<LifecycleListener> else c<LifecycleListener>()
    }

    fun onCreate() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37383).isSupported) {
            return
        }
        updateState(STATE_CREATE)
    }

    fun onStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37378).isSupported) {
            return
        }
        updateState(STATE_START)
    }

    fun onResume() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37388).isSupported) {
            return
        }
        updateState(STATE_RESUME)
    }

    fun onPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37391).isSupported) {
            return
        }
        updateState(STATE_PAUSE)
    }

    fun onStop() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37375).isSupported) {
            return
        }
        updateState(STATE_STOP)
    }

    fun onDestroy() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37390).isSupported) {
            return
        }
        updateState(STATE_DESTROY)
    }

    fun setForeground(isForeground: Boolean) {
        if (PatchProxy.proxy(arrayOf(isForeground), this, changeQuickRedirect, false, 37377).isSupported) {
            return
        }
        updateForeground(isForeground)
    }

    fun show() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37384).isSupported) {
            return
        }
        updateUserVisible(true)
    }

    fun hide() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37387).isSupported) {
            return
        }
        updateUserVisible(false)
    }

    /**
     * Repeating the same stage is ignored, e.g. onResume twice notifies once with 3; onPause then
     * onResume notifies with 4 and then 3.
     */
    private fun updateState(state: Int) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 37385).isSupported) {
            return
        }
        if (state != this.state) {
            this.state = state
            notifyStateChanged()
        }
    }

    /**
     * Same change-only rule as updateState: show() while already visible sends nothing.
     */
    private fun updateUserVisible(userVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf(userVisible), this, changeQuickRedirect, false, 37380).isSupported) {
            return
        }
        if (userVisible != this.userVisible) {
            this.userVisible = userVisible
            notifyUserVisibleChanged()
        }
    }

    private fun updateForeground(isForeground: Boolean) {
        if (PatchProxy.proxy(arrayOf(isForeground), this, changeQuickRedirect, false, 37392).isSupported) {
            return
        }
        if (isForeground != this.foreground) {
            this.foreground = isForeground
            notifyForegroundChanged()
        }
    }

    private fun notifyStateChanged() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37386).isSupported) {
            return
        }
        // Listeners receive the field value, not a parameter, so every notify reads the state just
        // stored by the update method.
        for (observer in getObservers()) {
            observer.onStateChanged(state)
        }
    }

    private fun notifyUserVisibleChanged() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37381).isSupported) {
            return
        }
        for (observer in getObservers()) {
            observer.onUserVisibleChanged(userVisible)
        }
    }

    private fun notifyForegroundChanged() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37382).isSupported) {
            return
        }
        for (observer in getObservers()) {
            observer.onForegroundChanged(foreground)
        }
    }

    /**
     * A null observer is ignored.
     */
    fun addObserver(observer: LifecycleListener?) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 37379).isSupported) {
            return
        }
        if (observer == null) {
            return
        }
        // Only when c returns false for this observer are the three current values replayed and
        // the observer passed to a; the replay comes first. For example, after onResume and show,
        // it receives 3, then true, then the current foreground flag.
        if (!getObservers().c(observer)) {
            observer.onStateChanged(state)
            observer.onUserVisibleChanged(userVisible)
            observer.onForegroundChanged(foreground)
            getObservers().a(observer)
        }
    }

    /**
     * A null observer is ignored; any other is passed to the collection's b.
     */
    fun removeObserver(observer: LifecycleListener?) {
        if (PatchProxy.proxy(arrayOf(observer), this, changeQuickRedirect, false, 37376).isSupported) {
            return
        }
        if (observer == null) {
            return
        }
        getObservers().b(observer)
    }

    /**
     * Calls the collection's no-argument a; stored stage, visibility and foreground values are
     * left unchanged and will be replayed to later observers.
     */
    fun clearObservers() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37393).isSupported) {
            return
        }
        getObservers().a()
    }

    /**
     * All observer access goes through here, so a PatchProxy result can replace the collection;
     * otherwise the lazy value is used, created on the first call.
     */
    private fun getObservers(): c<LifecycleListener> {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 37389)
        if (result.isSupported) {
            return result.result as c<LifecycleListener>
        }
        return observers.value
    }
}
