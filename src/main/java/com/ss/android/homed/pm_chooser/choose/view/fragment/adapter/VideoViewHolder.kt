/*
 * Shows a video cell's duration label and decides whether the video may be selected, both after
 * rounding the millisecond duration to whole seconds. The GIF indicator is always hidden, and the
 * label shows only when isSingleSelection accepts the model's type. Both methods override
 * BaseMediaViewHolder.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * 视频
 *
 * @param containerView item 布局
 * @param maxSelectedCount 最大可以选择的个数
 * @param minVideoDuration 最小的视频时长
 * @param maxVideoDuration 最大的视频时长
 */
class VideoViewHolder(
    override val containerView: View, private val maxSelectedCount: Int,
    private val minVideoDuration: Long, private val maxVideoDuration: Long
): BaseMediaViewHolder(containerView, maxSelectedCount) {

    /**
     * 绑定媒资信息
     *
     * @param mediaModel 展示数据
     */
    override fun bindMediaInfo(mediaModel: ChooserModelImpl) {
        containerView.findViewById<ImageView>(R.id.chooser_iv_gif_indicator)!!.visibility = View.INVISIBLE
        val durationView = containerView.findViewById<TextView>(R.id.video_duration_view)!!
        if (isSingleSelection(mediaModel.type)) {
            // Example: 65,499 ms rounds to 65 s and shows "1:05".
            durationView.text = formatDuration((mediaModel.duration.toFloat() / 1000).roundToInt())
            durationView.visibility = View.VISIBLE
        } else {
            durationView.visibility = View.INVISIBLE
        }
    }

    /**
     * 是否可以选择媒资
     *
     * @param model 展示数据
     */
    override fun canSelectMedia(model: ChooserModelImpl): Boolean {
        // The double negation means the rounded duration must lie inside
        // minVideoDuration..maxVideoDuration, both ends inclusive; e.g. 2,600 ms becomes 3,000 ms
        // before the check.
        return !((model.duration.toFloat() / 1000).roundToLong() * 1000 !in minVideoDuration..maxVideoDuration)
    }

    /**
     * 格式化时间
     *
     * @param duration 时间
     */
    private fun formatDuration(duration: Int): String {
        // Splits whole seconds into hours, minutes and seconds; 3,725 gives 1, 2, 5.
        val second = duration % 60
        val minute = duration / 60 % 60
        val hour = duration / 3600

        return if (hour != 0) {
            // %2d pads a one-digit hour with a leading space, giving " 1:02:05". The fixed locale
            // stops the output from following the device's default locale.
            String.format(Locale.CHINA, "%2d:%02d:%02d", hour, minute, second)
        } else {
            if (minute != 0) {
                // Minutes also use %2d, so 125 s becomes " 2:05".
                String.format(Locale.CHINA, "%2d:%02d", minute, second)
            } else {
                // Under a minute the minute field is 0, so 45 s becomes "0:45".
                String.format(Locale.CHINA, "%01d:%02d", minute, second)
            }
        }
    }
}
