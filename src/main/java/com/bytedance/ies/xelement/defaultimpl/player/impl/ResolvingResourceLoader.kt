/*
 * Resolves a queue item's play URL through an optional resource loader before playback. A disk
 * result becomes a PlayerModel with a local file path if the file exists, and an asset result
 * becomes one with an asset file descriptor. With no resolver, a resolve failure, a missing file,
 * a null asset path or an openFd error, the item goes to LocalResourceLoader's scheme-based
 * convert.
 */
package com.bytedance.ies.xelement.defaultimpl.player.impl

import com.bytedance.ies.xelement.api.ResourceLoader
import com.bytedance.ies.xelement.api.XResourceLoadInfo
import com.bytedance.ies.xelement.api.XResourceType
import com.bytedance.ies.xelement.common.ElementLogger
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlayerModel
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.QueueItem
import java.io.File

/**
 * 资源加载器，先通过 resolver 将播放地址解析为磁盘文件或 assets 资源，失败时交给父类处理
 */
class ResolvingResourceLoader : LocalResourceLoader() {
    /**
     * Private and nullable; when it is null, convert delegates straight to the parent.
     */
    private var resolver: ResourceLoader<XResourceLoadInfo>? = null

    override fun convert(
        item: QueueItem?,
        callback: ((PlayerModel?) -> Unit)?,
    ) {
        // For a null item or an empty URL, only a warning is logged and the callback is never
        // invoked, so the caller gets no result.
        if (item == null || item.playUrl.isNullOrEmpty()) {
            ElementLogger.warn(
                tag,
                "origin=$item, origin.playUrl=${item?.playUrl}",
            )
            return
        }

        // Shadows the property with a non-null local, so the lambdas below all use this one value.
        val resolver = resolver ?: kotlin.run {
            super.convert(item, callback)
            return
        }

        // 通过解析器加载资源
        resolver.load(
            resourcePath = item.playUrl,
            onSuccess = { info ->
                when (info.resourceType) {
                    XResourceType.DISK -> {
                        val filePath = info.resourcePath
                        val file = File(filePath!!)

                        when {
                            // Only an existing file is passed on; otherwise the error is logged
                            // and the parent convert retries from the original URL.
                            file.exists() -> callback?.invoke(
                                PlayerModel(
                                    playUrl = item.playUrl,
                                    localFilePath = filePath,
                                ),
                            )

                            else -> {
                                ElementLogger.error(
                                    tag,
                                    "ResourceLoader::resolve::disk::file is not exists::file=$filePath",
                                )
                                super.convert(item, callback)
                            }
                        }
                    }

                    XResourceType.ASSET -> {
                        // Passed to openFd as is, without the leading-slash trimming the parent
                        // applies.
                        val assetsUrl = info.resourcePath

                        if (assetsUrl == null) {
                            super.convert(item, callback)
                            // return@load leaves only the onSuccess lambda, after the fallback has
                            // run.
                            return@load
                        }

                        // openFd failures are caught here, so they fall back instead of escaping
                        // the success callback.
                        try {
                            val assetFileDescriptor = context.assets.openFd(assetsUrl)

                            callback?.invoke(
                                PlayerModel(
                                    playUrl = item.playUrl,
                                    assetFd = assetFileDescriptor,
                                ),
                            )
                        } catch (t: Throwable) {
                            ElementLogger.error(
                                tag,
                                "ResourceLoader::resolve::assets::openFd=$assetsUrl, msg=${t.message}",
                            )
                            super.convert(item, callback)
                        }
                    }

                    else -> {}
                }
            },
            onFailure = { throwable, _ ->
                super.convert(item, callback)
                ElementLogger.error(
                    tag,
                    "ResourceLoader::reject::url=${item.playUrl}, msg=${throwable.message}",
                )
            },
        )
    }
}
