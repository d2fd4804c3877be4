/*
 * Maps each PublishItem to one CommentMedia, keeping order and size, filling its path from either
 * the tag provider title or the chooser model file path.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentMedia

/**
 * 将列表转成提交评论时使用图片列表
 * @param : param  - preferFilePath-是否优先使用文件路径
 */
object UploadGenImageList : Function2<List<PublishItem>, @ParameterName(name = "preferFilePath") Boolean, List<CommentMedia>> {

    override fun invoke(imageList: List<PublishItem>, preferFilePath: Boolean): List<CommentMedia> {

        // File path wins when preferFilePath is true or the title is null or blank; otherwise the
        // title is used, and a missing chooser model leaves mFilePath null.
        return imageList.map { itemData ->
            CommentMedia(
                mFilePath = if (preferFilePath || itemData.getTagProvider()?.title.isNullOrBlank()) itemData.getChooserModel()?.filePath else itemData.getTagProvider()?.title
            )
        }
    }
}
