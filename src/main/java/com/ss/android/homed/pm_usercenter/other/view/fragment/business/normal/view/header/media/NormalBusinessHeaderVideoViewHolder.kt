package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pi_basemodel.player.PlayerConfig
import com.ss.android.homed.pi_basemodel.player.PlayerEngine
import com.ss.android.homed.pi_basemodel.player.PlayerHolder
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.enginemanager.EngineManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessHeadVideo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadItem
import com.ss.android.homed.uikit.outline.RoundRectOutline
import com.evsaria.android.uikit.utils.dp
import kotlinx.android.extensions.LayoutContainer

class NormalBusinessHeaderVideoViewHolder(parent: ViewGroup,
                                          private val viewType: Int,
                                          private val showHelper: ClientShowManager?,
                                          private val mediaCallback: MediaHeaderCallback?,
                                          private val engineManager: EngineManager?
) : BaseNormalBusinessHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.usercenter_layout_header_video, parent, false)), LayoutContainer {
    override val containerView: View?
        get() = itemView
    private var videoEngine: PlayerEngine? = null
    private var videoData: BusinessHeadVideo? = null
    private val mVideoEngineCallback = lazy {
        object : PlayerConfig() {
        }
    }

    init {
        itemView.findViewById<SeekBar>(R.id.sb_play)?.apply {
            isEnabled = false
        }

        itemView.outlineProvider = RoundRectOutline(8.dp.toFloat())
        itemView.clipToOutline = true
        val mgr = UserCenterManager.getInstance()
        // The engine is registered with engineManager once per holder, here, not on each bind.
        val engine = mgr?.adConfig
        engine?.also {
            engineManager?.addListener(it)
        }
        videoEngine = engine
    }

    override fun bindData(pos: Int, data: List<HeadItem>?) {
        // Throws if pos is outside data; a null list gives no item and nothing is bound.
        val item = data?.get(pos)
        if (item is BusinessHeadVideo) {
            videoData = item
            val c = itemView.findViewById<ConstraintLayout>(R.id.cl_video_holder)
            // The player view is created only while index 0 of the holder is not a TextureView; on
            // rebind the existing view is reused and only its looping flag and listener are
            // refreshed, so the data source is not set again.
            if (c?.getChildAt(0) !is TextureView) {
                val mgr = UserCenterManager.getInstance()
                mgr?.getPlayerHolder(itemView.context)?.apply {
                    videoEngine?.apply {
                        isLooping = true
                        setDataSource(item.videoId)
                        setListener(getEngine())
                        // Only items flagged as playing start preparing; the rest stay paused
                        // until setPlaying is called.
                        if (item.isPlaying) {
                            prepare()
                        } else {
                            pause()
                        }
                    }?.also {
                        player = it
                    }
                    if (this is TextureView) {
                        // 按 335:188 的宽高比铺满容器宽度，插在最底层
                        layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
                            startToStart = 0
                            endToEnd = 0
                            topToTop = 0
                            // Width spans the container and height follows the 335:188 ratio, e.g.
                            // a 335dp wide container gives a 188dp tall video.
                            dimensionRatio = "h,335:188"
                        }
                        // Inserting at index 0 keeps the video under the other children, and it is
                        // what the index-0 checks in bindData and attachSurface look for.
                        itemView.findViewById<ConstraintLayout>(R.id.cl_video_holder)?.addView(this, 0)
                    }
                }
            } else {
                (itemView.findViewById<ConstraintLayout>(R.id.cl_video_holder)?.getChildAt(0) as? PlayerHolder)?.apply {
                    player?.isLooping = true
                    player?.setListener(getEngine())
                }
            }

            itemView.setOnClickListener {
                // No click callback fires while there is no engine.
                videoEngine?.also {
                    mediaCallback?.onVideoClicked(item, it)
                }
            }
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            videoEngine?.prepare()
        } else {
            videoEngine?.pause()
        }
    }

    /**
     * Rebinds the holder's surface to its player; does nothing until bindData has inserted a
     * PlayerHolder at index 0.
     */
    fun attachSurface() {
        (itemView.findViewById<ConstraintLayout>(R.id.cl_video_holder)?.getChildAt(0) as? PlayerHolder)?.also { holder ->
            holder.getPlayer()?.apply {
                holder.getSurface()?.also {
                    setSurface(it)
                }
                isLooping = true
                setListener(getEngine())
            }
        }
    }

    override fun exposeItem() {
        showHelper?.onItemShown(itemView, videoData?.type?.toLong(), adapterPosition)
    }

    override fun unexposeItem() {
        showHelper?.onItemRecycled(itemView)
    }

    /**
     * The listener is created lazily once and shared by every player this holder touches.
     */
    private fun getEngine(): PlayerConfig {
        return mVideoEngineCallback.value
    }


}
