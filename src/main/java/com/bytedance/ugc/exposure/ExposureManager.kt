/*
 * Public entry point and contracts for exposure measurement. report forwards every argument to
 * ExposureDispatcher.dispatch, and the optional ones default to null so the dispatcher's fallbacks
 * apply. ViewMapper is the unit the dispatcher chains, ViewHandler turns one typed view into one
 * rect, Sized lets a view supply its own rect value, and ExposureListener and ExposureCallback
 * receive results and timings. The enabled flag gates the grid overlay drawn in ExposureDispatcher
 * and ExposureGrid.
 */
package com.bytedance.ugc.exposure

import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

object ExposureManager {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    private var enabled = false

    fun isEnabled(): Boolean {
        return enabled
    }

    fun report(
            view: View,
            type: String,
            mapper: ViewMapper? = null,
            json: JSONObject? = null,
            listener: ExposureListener? = null,
            callback: ExposureCallback? = null
    ) {
        if (PatchProxy.proxy(arrayOf(view, type, mapper, json, listener, callback), this, quickRedirect, false, 28703).isSupported) {
            return
        } else {
            ExposureDispatcher.dispatch(view, type, mapper, json, listener, callback)
        }
    }

    /**
     * dispatchGrid records views implementing this with size as the rect value, bypassing every
     * mapper except an explicitly passed one.
     */
    interface Sized {
        val size: Int
    }

    abstract class ViewMapper {

        /**
         * Returning true tells the dispatcher the view is handled and stops its search; false lets
         * the next mapper try.
         */
        abstract fun mapView(mapInfo: ExposureGrid, view: View, x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?): Boolean

        companion object Helper {

            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null

            /**
             * Delegates to ViewUtils unless PatchProxy supplies the result.
             */
            fun isHidden(view: View): Boolean {
                val result = PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 28688)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    ViewUtils.isHidden(view)
                }
            }

            fun getColorType(drawable: Drawable?): Int {
                val result = PatchProxy.proxy(arrayOf(drawable), this, quickRedirect, false, 28689)
                return if (result.isSupported) {
                    result.result as Int
                } else {
                    ViewUtils.getColorType(drawable)
                }
            }

        }

    }

    abstract class ViewHandler<T : View> : ViewMapper() {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * A null findTarget means this handler does not apply, so it returns false. Otherwise one
         * rect is added: 0 when the view is hidden (addRect then drops it), else mapType, and when
         * that is 0 and the target is not ignored, the background's color type. Example: mapType 0
         * with a near-white ColorDrawable background records 2, counted unexposed; with no
         * background the value stays 0 and nothing is recorded. Either way it returns true, so
         * later mappers never see the view.
         */
        override fun mapView(mapInfo: ExposureGrid, view: View, x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?): Boolean {
            val result = PatchProxy.proxy(arrayOf(mapInfo, view, x, y, left, top, right, bottom, mapper), this, quickRedirect, false, 28693)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                val target = findTarget(view)
                return if (target != null) {
                    val type =
                            if (ViewMapper.isHidden(view)) 0 else
                                mapType(target).let { if (it == 0 && !isIgnored(target)) ViewMapper.getColorType(view.background) else it }
                    mapInfo.addRect(left, top, right, bottom, type)
                    true
                } else {
                    false
                }
            }
        }

        abstract fun mapType(view: T): Int

        abstract fun findTarget(view: View): T?

        open fun isIgnored(view: T): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(view), this, quickRedirect, false, 28694)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                false
            }
        }

    }

    abstract class ExposureListener {

        /**
         * total, exposed and unexposed are grid cell counts, with exposed plus unexposed equal to
         * total.
         */
        abstract fun onExposure(view: View, type: String, total: Int, exposed: Int, unexposed: Int, json: JSONObject?)

    }

    abstract class ExposureCallback {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The default hooks do nothing. onDispatched gets the milliseconds spent counting,
         * onReported those spent mapping, and onView a view no mapper claimed.
         */
        open fun onDispatched(type: String, time: Long) {
            if (PatchProxy.proxy(arrayOf(type, time), this, quickRedirect, false, 28690).isSupported) {
                return
            }
        }

        open fun onReported(type: String, time: Long) {
            if (PatchProxy.proxy(arrayOf(type, time), this, quickRedirect, false, 28692).isSupported) {
                return
            }
        }

        open fun onView(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 28691).isSupported) {
                return
            }
        }

    }

}
