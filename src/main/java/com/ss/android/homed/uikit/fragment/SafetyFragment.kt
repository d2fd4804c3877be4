/*
 * Carries a Bundle across instance-state saves by storing it in BundleCache under a generated
 * string key, so only that key is written into the saved state. In onActivityCreated the key is
 * read back from savedInstanceState and used to fetch restoredBundle. In onSaveInstanceState that
 * key, or a newly generated one, is used to put restoredBundle back into the cache. Resume, pause,
 * stop, destroy-view, destroy and detach all go through onVisibilityChanged, and onDestroyView
 * also empties cacheMap through clearCache. Every method first calls PatchProxy.proxy with its own
 * id and returns without running its body when the result reports isSupported.
 */
package com.ss.android.homed.uikit.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

open class SafetyFragment: Fragment() {
    companion object {
        /**
         * One value is shared by every instance, and it is passed to each PatchProxy.proxy call
         * together with the receiver and a per-method id.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * saveState writes cacheKey under this key and restoreState reads it back, so both must use
     * the same string.
     */
    private val extraKey: String = "SafetyFragment:Extra"
    /**
     * This stays null until it is restored from saved state or generated on the first save;
     * saveState and restoreState both treat an empty string like null.
     */
    private var cacheKey: String? = null
    /**
     * This is only assigned from BundleCache in restoreState, so it stays null unless an earlier
     * save stored a bundle under the restored key.
     */
    private var restoredBundle: Bundle? = null
    private var cacheMap: HashMap<*, *>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState), this, quickRedirect, false,
                69526
            ).isSupported
        ) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // With a null savedInstanceState, as on first creation, restoreState leaves cacheKey and
        // restoredBundle unchanged.
        restoreState(savedInstanceState)
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, quickRedirect, false,
                69522
            ).isSupported
        ) {
            return
        }
        super.onResume()
        onVisibilityChanged(true)
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, quickRedirect, false,
                69527
            ).isSupported
        ) {
            return
        }
        super.onPause()
        onVisibilityChanged(false)
    }

    override fun onStop() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, quickRedirect, false,
                69516
            ).isSupported
        ) {
            return
        }
        super.onStop()
        onVisibilityChanged(false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, quickRedirect, false,
                69529
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        onVisibilityChanged(false)
        // clearCache is open, so a subclass override runs its cleanup every time the view is
        // destroyed, not only on final destroy.
        clearCache()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                quickRedirect,
                false,
                69525
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        onVisibilityChanged(false)
    }

    override fun onDetach() {
        if (PatchProxy.proxy(
                arrayOf(), this, quickRedirect, false,
                69528
            ).isSupported
        ) {
            return
        }
        super.onDetach()
        onVisibilityChanged(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(
                arrayOf(outState), this, quickRedirect, false,
                69520
            ).isSupported
        ) {
            return
        }
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    private fun saveState(bundle: Bundle) {
        if (PatchProxy.proxy(
                arrayOf(bundle),
                this,
                quickRedirect,
                false,
                69521
            ).isSupported
        ) {
            return
        }
        // Nothing is written when no bundle was restored, so the saved state then carries no key
        // and the next restoreState finds none.
        restoredBundle?.let {
            // The key is generated once and reused by later saves, so repeated saves all put their
            // bundle under the same key.
            if (cacheKey.isNullOrEmpty()) {
                cacheKey = generateKey()
            }
            bundle.putString(extraKey, cacheKey)
            // cacheKey is non-null here because the check above assigned it when it was null or
            // empty.
            BundleCache.putBundle(cacheKey!!, it)
        }
    }

    /**
     * 恢复保存的状态
     */
    private fun restoreState(bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(bundle), this, quickRedirect, false,
                69519
            ).isSupported
        ) {
            return
        }
        bundle?.let { bundle ->
            cacheKey = bundle.getString(extraKey)
            cacheKey?.let {
                // An empty key is kept in cacheKey but is not looked up.
                if (it.isNotEmpty()) {
                    restoredBundle = BundleCache.getBundle(it)
                }
            }
        }
    }


    private fun onVisibilityChanged(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (visible) 1.toByte() else 0.toByte()), this, quickRedirect, false, 69523).isSupported) {
            return
        }
        // Nothing happens without an attached activity; with one, the cache is looked up only when
        // the fragment becomes visible or the activity is finishing, and only for a non-empty key.
        activity?.let { activity ->
            if (visible || activity.isFinishing) {
                cacheKey?.let {
                    if (it.isNotEmpty()) {
                        BundleCache.getBundle(it)
                    }
                }
            }
        }
    }


    private fun generateKey(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 69518)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // This joins the class, the identity hash code and the current milliseconds, for example
        // "class:class a.B,hashcode:42,timestamp:1000"; Class.toString supplies the "class "
        // prefix.
        return "class:" + this::class.java + ",hashcode:" + hashCode() + ",timestamp:" + System.currentTimeMillis()
    }

    open fun clearCache() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                quickRedirect, false,
                69517
            ).isSupported
        ) {
            return
        }

        // A null cacheMap makes this a no-op.
        cacheMap?.clear()
    }

}
