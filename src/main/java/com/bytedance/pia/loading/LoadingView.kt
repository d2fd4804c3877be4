/*
 * Turns a page manifest's loading-screen description into a Config and a view that shows it.
 * create reads the "default" object under "nl". Config.parse then checks the type, path, position
 * and size, and returns null when any of them is unusable, so no loading view is built. The view
 * owns a LoadingLayout container painted with the configured background color. Subclasses add
 * their content to that container, and hide clears it from any thread.
 */
package com.bytedance.pia.loading

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bytedance.pia.AssetContext
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.utils.Logger2
import com.bytedance.pia.utils.ThreadUtils
import org.json.JSONException
import org.json.JSONObject

internal open class LoadingView(context: Context, val config: Config) {
    val container: ViewGroup = LoadingLayout(context).apply {
        setBackgroundColor(config.backgroundColor)
        Logger2.i("Set Pia background color (${config.backgroundColor})")
    }

    fun hide() {
        // View changes must happen on the main thread, so a call from any other thread re-posts
        // itself there and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.mainHandler().post {
                this@LoadingView.hide()
            }
            return
        }

        // Clearing the children as well as setting GONE leaves an empty, collapsed container.
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /**
     * Mirrors config.autoHide, which is parsed from "auto_hide" with false as the default.
     */
    val autoHide: Boolean
        get() = config.autoHide

    internal class Config(
        val type: Type,
        val path: Uri,
        val backgroundColor: Int,
        val positionX: Int,
        val positionY: Int,
        val width: Int,
        val height: Int,
        val autoHide: Boolean
    ) {
        enum class Type(val value: String) {
            Lottie("lottie"),
            Image("image");
        }

        companion object {
            @JvmStatic
            @Throws(JSONException::class)
            fun parse(publicPath: Uri, description: JSONObject): Config? {
                // Only the exact strings "image" and "lottie" are accepted; any other value makes
                // the whole description unusable.
                val type = when (description.optString("type")) {
                    Type.Image.value -> Type.Image
                    Type.Lottie.value -> Type.Lottie
                    else -> return null
                }

                var path = Uri.parse(description.optString("path"))
                // http and https paths are kept as full URLs. A relative path is resolved against
                // publicPath, so "/anim/loading.json" becomes publicPath with "anim/loading.json"
                // appended. Any other absolute URI, such as a file one, rejects the config.
                if (path.scheme != "http" && path.scheme != "https") {
                    if (!path.isRelative) {
                        return null
                    }

                    path = Uri.withAppendedPath(publicPath, path.toString().trim('/'))
                }

                // An unparseable color falls back to 0, which as an ARGB int is fully transparent.
                val backgroundColor: Int = try {
                    Color.parseColor(description.optString("background_color"))
                } catch (t: Throwable) {
                    0
                }

                val position = description.optJSONArray("position")
                val positionX: Int
                val positionY: Int
                // The position and size arrays are both required: a missing one yields null, while
                // an array with fewer than two entries makes getString throw JSONException.
                if (position != null) {
                    // Position values are percent biases that default to 0, so "50%" centers the
                    // child on that axis.
                    positionX = parseDimension(position.getString(0), 0)
                    positionY = parseDimension(position.getString(1), 0)
                } else {
                    return null
                }

                val size = description.optJSONArray("size")
                val width: Int
                val height: Int
                if (size != null) {
                    // Size values are percentages of the container and default to WRAP_CONTENT
                    // when they are not numbers.
                    width = parseDimension(size.getString(0), ViewGroup.LayoutParams.WRAP_CONTENT)
                    height = parseDimension(size.getString(1), ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    return null
                }

                val autoHide = description.optBoolean("auto_hide", false)

                return Config(type, path, backgroundColor, positionX, positionY, width, height, autoHide)
            }

            // Reads a value such as "50%" as its number; falls back to the default when absent or not a number.
            @JvmStatic
            private fun parseDimension(value: String?, default: Int): Int {
                // For example, "50%" gives 50, while "12.5%" leaves "12.5", which toIntOrNull
                // rejects, so the default is used.
                return value?.substringBefore('%')?.toIntOrNull() ?: default
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(piaManifest: AssetContext, pageManifest: JSONObject, context: Context): LoadingView? {
            val config = pageManifest.optJSONObject("nl")
                ?.optJSONObject("default")
                ?.let {
                    // A missing "nl" or "default" object, or a null from parse, ends in null here;
                    // a JSONException from parse is not caught and reaches the caller.
                    Config.parse(piaManifest.publicPath, it)
                }
                ?: return null

            return when (config.type) {
                Config.Type.Lottie -> {
                    // A new PiaInstance is created here to supply the resource provider that the
                    // Lottie view fetches its animation through.
                    LottieLoadingView(context, config, PiaInstance())
                }
                Config.Type.Image -> TODO("Not Implemented Yet!")
            }
        }
    }
}
