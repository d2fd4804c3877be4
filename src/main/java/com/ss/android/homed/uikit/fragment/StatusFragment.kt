/*
 * Tracks coarse lifecycle state of a SafetyFragment in four private flags and clears a view cache
 * when the view is destroyed. Each lifecycle override first asks the patch redirect. If the
 * redirect reports the call as handled, the method returns before calling super or touching any
 * flag. Otherwise super runs first and the flag changes afterwards, so a flag is set only once the
 * parent step returned normally.
 */
package com.ss.android.homed.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

open class StatusFragment : SafetyFragment() {

    private var created = false
    private var activityCreated = false
    private var resumed = false
    private var destroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 69578).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // onCreate marks the instance created and resets the other three flags, so state from any
        // earlier lifecycle pass of the same instance does not carry over.
        created = true
        activityCreated = false
        resumed = false
        destroyed = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchRedirectResult = PatchProxy.proxy(
                arrayOf(inflater, container, savedInstanceState),
                this,
                patchRedirect,
                false,
                69587
        )

        // With no redirect, the view comes entirely from SafetyFragment; this class inflates
        // nothing itself.
        return if (patchRedirectResult.isSupported) patchRedirectResult.result as View? else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 69583).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69579).isSupported) {
            return
        }
        super.onStart()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69580).isSupported) {
            return
        }
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69584).isSupported) {
            return
        }
        super.onPause()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69576).isSupported) {
            return
        }
        super.onStop()
        // resumed is cleared in onStop, not in onPause, so it stays true while the fragment is
        // paused but still started.
        resumed = false
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69586).isSupported) {
            return
        }
        super.onDestroyView()
        // clearCache runs after super.onDestroyView, once for each view teardown.
        clearCache()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69582).isSupported) {
            return
        }
        super.onDestroy()
        destroyed = true
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69585).isSupported) {
            return
        }
        super.onDetach()
    }

    private var viewCache: HashMap<*, *>? = null

    override fun clearCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 69577).isSupported) {
            return
        }
        // Does nothing while viewCache is null; otherwise it empties the map but keeps it.
        viewCache?.clear()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
