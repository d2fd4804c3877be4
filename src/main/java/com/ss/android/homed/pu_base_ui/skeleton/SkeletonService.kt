/*
 * Builds skeleton placeholder screens from JSON layout descriptions stored in the app's assets.
 * createSkeleton maps a type number to an asset file, reads it, and parses it with Gson into a
 * tree of Block objects. It then walks that tree recursively and adds each block that has a frame
 * as an absolutely positioned child of its parent FrameLayout. Only types 0 and 2 return a
 * container that can hold the block's children. Positions and sizes are scaled from designWidth to
 * the screen width, and every view is built on the application context from AppContext2.
 */
package com.ss.android.homed.pu_base_ui.skeleton

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.standard.tools.dimen.DimenUtils
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import com.ss.android.homed.pu_base_ui.R
import com.ss.android.homed.pu_base_ui.skeleton.model.Block
import com.evsaria.android.utils.common.AppContext2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.roundToInt

class SkeletonService {

    /**
     * The service is created when this holder's companion is first initialised, that is, on the
     * first getService call.
     */
    private class SingletonHolder {
        companion object {
            val instance = SingletonHolder()
            private val service = SkeletonService()
        }
        fun getService(): SkeletonService = service
    }
    companion object {
        fun getService(): SkeletonService {
            return SingletonHolder.instance.getService()
        }
        /**
         * Resolved when the companion initialises; createSkeleton builds all views with this
         * context, not with an activity.
         */
        private val application: Application = AppContext2.getApplication2()
        fun getApplication(): Application {
            return application
        }
    }
    /**
     * Frame values are given in units of a layout this wide, and dpToPx rescales them to the real
     * screen width.
     */
    private var designWidth = 375f

    fun createSkeleton(type: Int) : FrameLayout {
        val frameLayout = FrameLayout(application)
        frameLayout.setBackgroundColor(Color.WHITE)
        // 开启点击
        frameLayout.isClickable = true
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.layoutParams = layoutParams
        // An unknown type or a failed read gives null, and the result is then just the empty white
        // frame.
        val content = readJson(application, type)
        content?.let {
            val block = Gson().fromJson(it, Block::class.java)
            addSkeletonNodes(application, frameLayout, block)
        }
        return frameLayout
    }

    /**
     * An exception is caught inside the call that raised it, so a broken subtree is logged and
     * dropped while its sibling blocks are still added.
     */
    private fun addSkeletonNodes(context: Context, frameLayout: FrameLayout, block: Block?) {
        if (block ==  null) return
        try {
            if (block.frame != null) {
                // nodeView is null for leaf types (1, 1001, or anything unknown), so children of
                // those blocks are never built.
                val nodeView = createNodeView(context, frameLayout, block)
                if (block.blocks == null || block.blocks!!.isEmpty()) return
                block.blocks?.forEach { child ->
                    nodeView?.let {
                        addSkeletonNodes(context, it, child)
                    }
                }
            } else {
                // A block without a frame acts only as a grouping: its children attach directly to
                // the current parent.
                if (block.blocks  == null || block.blocks!!.isEmpty()) return
                block.blocks?.forEach {
                    addSkeletonNodes(context, frameLayout, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ALog.e("SkeletonService", "generate error\n${e}")
        }
    }

    private fun createNodeView(context: Context, frameLayout: FrameLayout, block: Block): FrameLayout? {
        // Stays null unless the block is a container type (0 or 2).
        var parentGroup: FrameLayout? = null
        when(block.type) {
            0 -> {

                // frame holds x, y, width and height at indices 0 to 3; a null frame or a null
                // value scales to 0.
                val layoutParams = FrameLayout.LayoutParams(dpToPx(context, block.frame?.get(2)).roundToInt(), dpToPx(context, block.frame?.get(3)).roundToInt())

                val backgroundView = FrameLayout(context)
                parentGroup = backgroundView
                backgroundView.layoutParams = layoutParams
                // A missing or empty colour falls back to the C4 colour resource.
                if (block.color.isNullOrEmpty()) {
                    backgroundView.setBackgroundColor(context.resources.getColor(R.color.C4))
                } else {
                    backgroundView.setBackgroundColor(parseColor(block.color))
                }
                backgroundView.x = dpToPx(context, block.frame?.get(0))
                backgroundView.y = dpToPx(context, block.frame?.get(1))
                frameLayout.addView(backgroundView)
            }
            1 -> { // 骨架填充块

                val layoutParams = FrameLayout.LayoutParams(dpToPx(context, block.frame?.get(2)).roundToInt(), dpToPx(context, block.frame?.get(3)).roundToInt())

                val innerView: View
                // shining set to true gives a ShimmerView, which sweeps its highlight over this
                // fill; null or false gives a plain View.
                if (block.shining == true ) {
                    innerView = ShimmerView(context = context)
                } else {
                    innerView = View(context)
                }
                innerView.layoutParams = layoutParams
                val graDrawable = GradientDrawable()
                // The radius is converted with screen density, not with dpToPx's width scaling, so
                // corners do not grow with screen width.
                graDrawable.cornerRadius = DimenUtils.dipToPx(context,block.radius)
                if (block.color.isNullOrEmpty()) {
                    graDrawable.setColor(context.resources.getColor(R.color.C1))
                } else {
                    graDrawable.setColor(parseColor(block.color))
                }
                innerView.background = graDrawable

                innerView.x = dpToPx(context, block.frame?.get(0))
                innerView.y = dpToPx(context, block.frame?.get(1))
                frameLayout.addView(innerView)
            }
            1001 -> { // ICON
                // Uses toInt, which truncates where the other types round: 28.8px becomes 28 here
                // and 29 elsewhere.
                val layoutParams = FrameLayout.LayoutParams(dpToPx(context, block.frame?.get(2)).toInt(), dpToPx(context, block.frame?.get(3)).toInt())
                val innerView: View
                if (block.shining == true ) {
                    innerView = ShimmerView(context)
                } else {
                    innerView = View(context)
                }
                innerView.layoutParams = layoutParams
                // The icon look comes entirely from this drawable resource; color and radius are
                // not read for this type.
                innerView.setBackgroundResource(R.drawable.bg_skeleton_icon_pkg)
                innerView.x = dpToPx(context, block.frame?.get(0))
                innerView.y = dpToPx(context, block.frame?.get(1))
                frameLayout.addView(innerView)

            }
            2 -> {

                val layoutParams = FrameLayout.LayoutParams(dpToPx(context, block.frame?.get(2)).roundToInt(), dpToPx(context, block.frame?.get(3)).roundToInt())

                val backgroundView = FrameLayout(context)
                parentGroup = backgroundView
                backgroundView.layoutParams = layoutParams

                val shape  = GradientDrawable()
                shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                shape.shape = GradientDrawable.RECTANGLE
                shape.gradientType = GradientDrawable.LINEAR_GRADIENT
                shape.cornerRadius = DimenUtils.dipToPx(context,block.radius)
                val colors = block.gradient?.colors
                val cs = colors?.size
                // The array is sized to the colour list; with no gradient colours the background
                // is never set and the container stays transparent.
                val colorArray: IntArray? = if (cs == null) { null} else { IntArray(cs)}
                cs?.let {
                    for (i in 0..cs - 1) {
                        // Null or empty entries become white.
                        if (block.gradient?.colors?.get(i).isNullOrEmpty()) {
                            colorArray?.set(i, Color.WHITE)
                        } else {
                            colorArray?.set(i, parseColor(block.gradient?.colors?.get(i)))
                        }
                    }
                    shape.colors = colorArray
                    backgroundView.background = shape
                }
                backgroundView.x = dpToPx(context, block.frame?.get(0))
                backgroundView.y = dpToPx(context, block.frame?.get(1))
                frameLayout.addView(backgroundView)
            }
        }
        // Unknown types add nothing and return null.
        return parentGroup
    }

    private fun readJson(context: Context?, type: Int): String? {
        var inputStream: InputStream? = null
        var content: String? = null
        try {
            var fullPath: String?
            when(type) {
                1 -> {
                    fullPath = "conversation_skeletons.json"
                }
                2 -> {
                    fullPath = "message_tab.json"
                }
                3 -> {
                    fullPath = "mine_tab.json"
                }
                4 -> {
                    fullPath = "main_tab.json"
                }
                else -> {
                    fullPath = null
                }
            }
            inputStream = fullPath?.let { context?.assets?.open(it) }
            inputStream?.let {
                val inputStreamReader = InputStreamReader(it)
                val bufferedReader = BufferedReader(inputStreamReader)
                val builder = StringBuilder()
                var line: String? = null
                // Lines are appended with no separator, so the line breaks are dropped; JSON
                // parsing does not depend on them.
                do {
                    line = bufferedReader.readLine()
                    line?.let {
                        builder?.append(it)
                    }
                    if (line == null) break
                } while (true)
                bufferedReader.close()
                content = builder.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ALog.e("SkeletonService", "readJson error\n${Unit}")
        } finally {
            // Closes the stream even when reading threw, so the asset is released on both paths.
            inputStream?.let {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ALog.e("SkeletonService", "readJson error\n${Unit}")
                }
            }
        }
        return content
    }

    private fun dpToPx(context: Context, dp: Float?): Float {
        dp?.let {
            // Scales by screen width over designWidth: on a 1080px-wide screen the factor is
            // 1080/375 = 2.88, so 100 becomes 288px.
            return dp.toFloat() * (context.resources.displayMetrics.widthPixels.toFloat() / designWidth)
        }
        return 0f
    }

    private fun parseColor(colorStr: String?): Int {
        var hexString: String? = colorStr
        // A value without '#' gets one prefixed, so "RRGGBB" becomes "#RRGGBB"; Color.parseColor
        // throws on a bad format, and addSkeletonNodes catches that.
        if (colorStr?.contains("#") != true) {
            hexString = "#${colorStr}"
        }
        return Color.parseColor(hexString)
    }
}
