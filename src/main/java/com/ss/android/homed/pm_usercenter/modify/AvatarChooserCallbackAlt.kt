/*
 * Chooser callback that sends the first selected image to UCrop for a 1:1 crop, saving the output
 * into the activity's cache directory.
 */
package com.ss.android.homed.pm_usercenter.modify

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.ss.android.homed.pi_basemodel.IChooserModel
import com.ss.android.homed.pi_usercenter.IChooserCallback
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 选择图片后启动头像裁剪
 */
object AvatarChooserCallbackAlt : IChooserCallback {
    override fun onChooserItems(activity: Activity?, list: List<IChooserModel>?) {
        // Returns without acting when the activity is null or the list is null or empty.
        if (activity == null || list.isNullOrEmpty()) return
        
        // Only the first item counts; its id is appended to the external images content URI.
        val selectedUri = ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            list[0].id
        )
        val path = list[0].filePath
        var extension = "jpg"
        // Either spelling in the path selects png; otherwise the output
        // defaults to jpg.
        if (path.contains("png") || path.contains("PNG")) {
            extension = "png"
        }
        // The current time in milliseconds names the output, so repeated crops do not share a
        // file.
        val destinationUri = Uri.fromFile(File(activity.cacheDir, "${System.currentTimeMillis()}.$extension"))
        
        // 启动裁剪
        UCrop.of(selectedUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(500, 500)
            .start(activity)
    }
}
