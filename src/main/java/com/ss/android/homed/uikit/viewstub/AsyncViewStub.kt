/*
 * Serves as a placeholder view that swaps itself for a layout inflated on demand.
 * createInflateAction returns a function that inflates layoutResource right away when invoked,
 * then calls onInflate. It then posts the swap to the parent's message queue. There the inflated
 * view gets the requested visibility and takes the stub's index and layout params. inflatedViewRef
 * is set only when the swap happens, and once it is set, later invocations do nothing. When the
 * function runs, the stub must sit in a ViewGroup and layoutResource must be non-zero, or it
 * throws.
 */
package com.ss.android.homed.uikit.viewstub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.lang.ref.WeakReference

class AsyncViewStub(context: Context, private var layoutResource: Int, private var layoutInflater: LayoutInflater?) : View(context) {
    var mOnInflateListener: OnInflateListener? = null
    /**
     * Weak reference to the view that replaced the stub; non-null means the swap has already run.
     */
    private var inflatedViewRef: WeakReference<View>? = null

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun createInflatedView(stub: AsyncViewStub): View {
            val result = PatchProxy.proxy(arrayOf<Any?>(stub), null, patchRedirect, true, 70253)
            if (result.isSupported) {
                return result.result as View
            }

            return stub.inflate()
        }

        @JvmStatic
        private fun replaceWithInflated(stub: AsyncViewStub, view: View, viewParent: ViewGroup) {
            if (PatchProxy.proxy(arrayOf<Any?>(stub, view, viewParent), null, patchRedirect, true, 70249).isSupported) {
                return
            }

            stub.attachView(view, viewParent)
        }
    }

    fun createInflateAction(visibility: Int = View.VISIBLE): () -> Unit {
        // When the patch proxy handles the call, its result is returned as the action instead of
        // the one built below.
        val result = PatchProxy.proxy(arrayOf<Any?>(visibility), this, patchRedirect, false, 70254)
        if (result.isSupported) {
            return result.result as () -> Unit
        }

        return object : () -> Unit {
            override fun invoke() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 70248).isSupported) {
                    return
                }
                val viewParent = parent
                if (inflatedViewRef == null) {
                    if (viewParent != null && viewParent is ViewGroup) {
                        if (layoutResource == 0)
                            throw IllegalArgumentException("AsyncViewStub must have a valid layoutResource")
                        val inflatedView = AsyncViewStub.createInflatedView(this@AsyncViewStub)
                        if (mOnInflateListener != null) {
                            mOnInflateListener!!.onInflate(this@AsyncViewStub, inflatedView)
                        }

                        // The parent is read again, the listener may have moved the stub
                        val currentParent = parent
                        // If the listener left the stub without a ViewGroup parent, no swap is
                        // posted and the inflated view is never attached.
                        if (currentParent != null && currentParent is ViewGroup) {
                            currentParent.post(object : Runnable {
                                override fun run() {
                                    if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 70247).isSupported) {
                                        return
                                    }
                                    // Visibility is applied just before attaching. With the
                                    // default argument the view appears as VISIBLE.
                                    inflatedView.visibility = visibility
                                    AsyncViewStub.replaceWithInflated(this@AsyncViewStub, inflatedView, currentParent)
                                }
                            })
                        }
                    } else {
                        throw IllegalStateException("AsyncViewStub must have a non-null ViewGroup viewParent")
                    }
                }
            }
        }
    }

    private fun inflate(): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 70256)
        if (result.isSupported) {
            return result.result as View
        }

        var factory = layoutInflater
        if (factory == null) {
            // Falls back to an inflater from the stub's own context when none was passed in.
            factory = LayoutInflater.from(context)
        }

        // Inflating with no root and attachToRoot false leaves the view unattached. It later gets
        // the stub's layout params in attachView, not params generated from the layout's root.
        return factory!!.inflate(layoutResource, null as? ViewGroup?, false)
    }

    private fun attachView(inflatedView: View?, parent: ViewGroup) {
        if (PatchProxy.proxy(arrayOf<Any?>(inflatedView, parent), this, patchRedirect, false, 70252).isSupported) {
            return
        }

        if (inflatedView != null) {
            // The stub's index is read before removal so the inflated view takes the same slot
            // among its siblings.
            val index = parent.indexOfChild(this as View)
            // removeViewInLayout skips the layout request. The addView that follows requests one
            // for the new view.
            parent.removeViewInLayout(this as View)
            // These are the stub's own layout params. Without them, addView falls back to the
            // parent's default params.
            val layoutParams = layoutParams
            if (layoutParams != null) {
                parent.addView(inflatedView, index, layoutParams)
            } else {
                parent.addView(inflatedView, index)
            }

            inflatedViewRef = WeakReference(inflatedView)
            if (mOnInflateListener != null) {
                mOnInflateListener!!.onReplace(this, inflatedView)
            }
        }
    }

    /**
     * onInflate runs right after inflation, while the stub is still in place. onReplace runs after
     * the swap, inside the posted task.
     */
    interface OnInflateListener {
        fun onInflate(stub: AsyncViewStub, inflated: View)
        fun onReplace(stub: AsyncViewStub, replace: View)
    }
}
