/*
 * Measures how much of a view is exposed. It walks the view through a chain of ViewMapper
 * instances that record value-tagged rectangles into an ExposureGrid, then posts a second task
 * that turns the grid into exposed and unexposed cell counts for an ExposureListener. Mapping runs
 * synchronously on the caller's thread inside dispatch, while counting and the optional overlay
 * run later on the handler. A null listener or callback falls back to defaultListener or
 * defaultCallback. Every method first consults PatchProxy and returns at once, or with the proxy's
 * result, when it reports isSupported.
 */
package com.bytedance.ugc.exposure

import android.os.Handler
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ugc.exposure.ExposureManager.ExposureCallback
import com.bytedance.ugc.exposure.ExposureManager.ExposureListener
import com.bytedance.ugc.exposure.ExposureManager.Sized
import com.bytedance.ugc.exposure.ExposureManager.ViewMapper
import com.bytedance.ugc.glue.UGCTools
import com.bytedance.ugc.viewmap.ImageViewMapper
import com.bytedance.ugc.viewmap.PlainViewMapper
import com.bytedance.ugc.viewmap.ProgressBarMapper
import com.bytedance.ugc.viewmap.TextViewMapper
import com.bytedance.ugc.viewmap.ViewFilter
import com.bytedance.ugc.viewmap.ViewGroupTraverser
import com.bytedance.ugc.viewmap.ViewStubMapper
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object ExposureDispatcher {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    private var defaultListener: ExposureListener? = null
    private var defaultCallback: ExposureCallback? = null
    private var overrideHandler: Handler? = null

    /**
     * Resolved on each access: a non-null overrideHandler wins, otherwise UGCTools.mainHandler
     * receives the posted report tasks.
     */
    private val handler: Handler
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 28677)
            if (result.isSupported) {
                return result.result as Handler
            }
            return overrideHandler ?: UGCTools.mainHandler;
        }

    // Built-in mappers, tried after the custom ones
    private val mappers: List<ViewMapper>
    /**
     * Iteration works on a snapshot, so a concurrent change to this list cannot throw
     * ConcurrentModificationException inside dispatchGrid.
     */
    private val customMappers = CopyOnWriteArrayList<ViewMapper>()

    init {
        mappers = listOf(
            ViewGroupTraverser,
            TextViewMapper,
            ImageViewMapper,
            ProgressBarMapper,
            ViewStubMapper,
            PlainViewMapper,
            ViewFilter
        )
    }

    /**
     * Builds an ExposureTask and runs it directly rather than posting it, so the whole view is
     * mapped before dispatch returns.
     */
    fun dispatch(view: View, type: String, mapper: ViewMapper?, json: JSONObject?, listener: ExposureListener?, callback: ExposureCallback?) {
        if (PatchProxy.proxy(arrayOf(view, type, mapper, json, listener, callback), this, quickRedirect, false, 28679).isSupported) {
            return
        } else {
            val task = ExposureTask(view, type, mapper, json, listener, callback)
            task.run()
        }
    }

    class ExposureTask(
            private val view: View,
            private val type: String,
            private val mapper: ViewMapper?,
            private val json: JSONObject?,
            private val listener: ExposureListener?,
            private val callback: ExposureCallback?

    ) : Runnable {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 28671).isSupported) {
                return
            } else {
                val startTime = System.currentTimeMillis()
                // With neither a passed nor a default listener the task does nothing at all, not
                // even the onReported callback.
                val exposureListener: ExposureListener? = listener ?: ExposureDispatcher.defaultListener
                if (exposureListener != null) {
                    val cb = callback ?: defaultCallback
                    val mapInfo = ExposureGrid(view.width, view.height)
                    // The root rect starts at 0,0 and spans the view's own width and height, so
                    // all grid coordinates are relative to the view.
                    dispatchGrid(mapInfo, view, 0, 0, 0, 0, view.width, view.height, mapper)
                    val task = MappedExposureTask(mapInfo, view, type, json, exposureListener, cb)
                    handler.post(task)
                    // onReported measures only mapping and posting; the time spent counting is
                    // measured separately by onDispatched in MappedExposureTask.
                    cb?.onReported(type, System.currentTimeMillis() - startTime)
                }
            }
        }
    }

    class MappedExposureTask(
            private val mapInfo: ExposureGrid,
            private val view: View,
            private val type: String,
            private val json: JSONObject?,
            private val listener: ExposureListener,
            private val callback: ExposureCallback?
    ) : Runnable {

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 28670).isSupported) {
                return
            } else {
                val startTime = System.currentTimeMillis()
                // Counting happens here on the handler's thread, after ExposureTask has finished
                // filling the grid.
                mapInfo.report(view, type, json, listener)
                callback?.onDispatched(type, System.currentTimeMillis() - startTime)
                if (ExposureManager.isEnabled()) {
                    mapInfo.showOverlay(view)
                }
            }
        }

    }

    /**
     * Chooses how one view is recorded: the explicit mapper first, then a Sized view's own size as
     * the rect value, then custom mappers, then the built-in list. The returns inside forEach are
     * non-local and leave dispatchGrid, so the first mapper returning true ends the search, and
     * onView fires only when none claimed the view. The mapper argument is also handed to every
     * mapView call.
     */
    fun dispatchGrid(mapInfo: ExposureGrid, view: View, x: Int, y: Int, left: Int, top: Int, right: Int, bottom: Int, mapper: ViewMapper?) {
        if (PatchProxy.proxy(arrayOf(mapInfo, view, x, y, left, top, right, bottom, mapper), this, quickRedirect, false, 28673).isSupported) {
            return
        } else {
            if (mapper?.mapView(mapInfo, view, x, y, left, top, right, bottom, mapper) != true) {
                if (view is Sized) {
                    // A size of 0 records nothing, because addRect drops zero values.
                    mapInfo.addRect(left, top, right, bottom, view.size)
                } else {
                    customMappers.forEach { if (it.mapView(mapInfo, view, x, y, left, top, right, bottom, mapper)) return}
                    mappers.forEach { if (it.mapView(mapInfo, view, x, y, left, top, right, bottom, mapper)) return}
                    defaultCallback?.onView(view)
                }
            }
        }
    }

}
