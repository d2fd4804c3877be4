package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import com.ss.android.homed.shell.mediamanager.media.MediaModel

/**
 * 媒体item 点击事件
 */
interface MediaItemListener {
    /**
     * 点击拍照
     */
    fun onCameraClick()

    /**
     * 点击照片及视频
     *
     * @param model 媒资信息
     * @param position 位置
     */
    fun onMediaClick(model: MediaModel?, position: Int)
}
