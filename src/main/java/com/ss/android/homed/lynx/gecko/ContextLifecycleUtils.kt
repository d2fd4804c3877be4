/*
 * Finds the LifecycleOwner behind a Context by walking down its ContextWrapper chain, so a wrapped
 * context still yields the owner it wraps. findLifecycleOwner only fixes the target type and
 * delegates to the generic search.
 */
package com.ss.android.homed.lynx.gecko

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object ContextLifecycleUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun findLifecycleOwner(ctx: Context?): LifecycleOwner? {
        val result = PatchProxy.proxy(arrayOf(ctx), null, changeQuickRedirect, true, 37548)
        if(result.isSupported){
            return result.result as LifecycleOwner?;
        }
        return findContextOfType(ctx, LifecycleOwner::class.java)
    }

    @JvmStatic
    private fun <T> findContextOfType(context: Context?, tClass: Class<T>): T? {
        val result = PatchProxy.proxy(arrayOf(context, tClass), null, changeQuickRedirect, true, 37549)
        if(result.isSupported){
            return result.result as T?;
        }
        var ctx = context
        // Example: a ContextThemeWrapper around a ComponentActivity fails the instance check,
        // unwraps to the activity, and that matches. A non-wrapper that fails ends the loop with
        // null, as does a null input.
        while (ctx != null) {
            if (tClass.isInstance(ctx)) {
                return ctx as T
            } else if (ctx is ContextWrapper) {
                ctx = ctx.baseContext
            } else {
                ctx = null
            }
        }
        return null
    }
}
