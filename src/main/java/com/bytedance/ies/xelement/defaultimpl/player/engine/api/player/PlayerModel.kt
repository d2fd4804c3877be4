/*
 * Holds the possible sources for one playback (URL, local file path, cache key, asset file
 * descriptor and the multi-resolution play model), with checks that tell which sources are set.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.api.player

import android.content.res.AssetFileDescriptor
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.PlayModel

/**
 * desc   : 视频源相关字段
 */
data class PlayerModel(

        val playUrl: String? = "", //play url

        val localFilePath: String? = null, //本地文件路径

        val cacheKey: String? = null, //缓存key

        val assetFd: AssetFileDescriptor? = null, //资源文件描述符
        val playModel: PlayModel? = null // 多清晰度底层数据结构
) {

    /**
     * 是否设置了AssetFd
     */
    fun hasAssetFd(): Boolean {
        return assetFd != null
    }

    /**
     * 是否设置了本地文件地址
     */
    fun hasLocalFilePath(): Boolean {
        return localFilePath?.isNotEmpty() == true
    }

    /**
     * 是否设置了cacheKey 且 playurl 不为空
     */
    fun hasCacheKeyWithoutUrl(): Boolean {
        // True only when the cache key and the play URL are both non-empty; for example, cacheKey
        // "k" with playUrl "" gives false.
        return (cacheKey?.isNotEmpty() == true && isPlayUrlNotEmpty())
    }

    /**
     * 播放链接是否不为空
     */
    fun isPlayUrlNotEmpty(): Boolean {
        // playUrl defaults to an empty string, so a default-built model returns false here.
        return !playUrl.isNullOrEmpty()
    }

    /**
     * 是否包含videoModel
     */
    fun hasVideoModel(): Boolean {
        // A play model whose videoModelJsonObj is null still counts as having no video model.
        return playModel?.videoModelJsonObj != null
    }

    // 输出中不包含 playModel
    override fun toString(): String {
        return "PlayerModel(playUrl=$playUrl, localFilePath=$localFilePath, cacheKey=$cacheKey, assetFd=$assetFd)"
    }

}
