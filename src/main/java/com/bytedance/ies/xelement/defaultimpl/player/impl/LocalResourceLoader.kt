/*
 * Turns a queue item's play URL into a PlayerModel. The URL is first resolved to an absolute form,
 * and its scheme then picks the source: assets open a file descriptor, an existing local file
 * passes its path, and http or https pass the resolved URL. An unresolved URL, any other scheme, a
 * missing file or any thrown error sends the item to the parent mapper's convert.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import android.content.Context
import android.net.Uri
import com.bytedance.ies.xelement.common.ElementLogger
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.QueueItemMapper
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import java.io.File

open class LocalResourceLoader : QueueItemMapper() {
    /**
     * Must be set before convert; if it is not, the access throws inside the try and the item
     * falls back to the parent convert.
     */
    lateinit var context: Context
    var tag: String? = null
        private set

    override fun convert(item: QueueItem?, callback: ((PlayerModel?) -> Unit)?) {
        try {
            // A null item or a null playUrl becomes an empty path here.
            val path = item?.playUrl.orEmpty()
            val currentAbsUrl = com.lynx.tasm.behavior.ui.image.a.a(
                context,
                path
            )
            ElementLogger.debug(tag, "localConvert direct url is: $currentAbsUrl")
            if (currentAbsUrl == null) {
                super.convert(item, callback)
                return
            }
            val uri = Uri.parse(currentAbsUrl)

            when (uri.scheme) {
                "asset", "assets" -> {
                    val assetsUrl = (uri.path?.run {
                        if (startsWith("/")) substring(1) else this
                    } ?: run {
                        super.convert(item, callback)
                        return
                    })
                    val assetManager = context.assets
                    // openFd throws if the asset is missing or cannot be opened as a descriptor;
                    // the outer catch then falls back.
                    val assetFd = assetManager.openFd(assetsUrl)

                    callback?.invoke(
                        PlayerModel(
                            playUrl = item?.playUrl,
                            assetFd = assetFd,
                        ),
                    )
                }

                "file" -> {
                    val filePath = uri.path
                    val file = File(filePath!!)
                    when {
                        file.exists() ->
                            callback?.invoke(
                                PlayerModel(
                                    playUrl = item?.playUrl,
                                    localFilePath = filePath,
                                ),
                            )

                        else -> {
                            ElementLogger.error(
                                tag,
                                "ResourceLoader::disk::file is not exists::path=$filePath",
                            )
                            super.convert(item, callback)
                        }
                    }
                }

                "http", "https" -> {
                    // Unlike the local branches, playUrl here is the resolved URL, not the item's
                    // original one.
                    callback?.invoke(
                        PlayerModel(
                            playUrl = currentAbsUrl,
                        ),
                    )
                }

                else -> {
                    super.convert(item, callback)
                }
            }
        } catch (t: Throwable) {
            // Throwable is caught, so errors as well as exceptions end in the parent convert.
            ElementLogger.error(
                tag,
                "ResourceLoader::disk::msg=${t.message}",
            )
            super.convert(item, callback)
        }
    }
}
