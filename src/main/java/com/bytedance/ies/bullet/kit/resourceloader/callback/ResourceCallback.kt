/*
 * Listener for a resource task's start, finish and error, each given the resource info and its
 * TaskConfig. It also has a hook that may turn a URL into a Uri or return null.
 */
package com.bytedance.ies.bullet.kit.resourceloader.callback

import android.net.Uri
import com.bytedance.ies.bullet.service.base.ResourceInfo
import com.bytedance.ies.bullet.service.base.resourceloader.config.TaskConfig

interface ResourceCallback {
    fun onStart(resInfo: ResourceInfo, taskConfig: TaskConfig)

    fun onFinish(resInfo: ResourceInfo, taskConfig: TaskConfig)

    fun onError(resInfo: ResourceInfo, taskConfig: TaskConfig, e: Throwable)

    fun resolveUri(url: String, config: TaskConfig): Uri?
}
