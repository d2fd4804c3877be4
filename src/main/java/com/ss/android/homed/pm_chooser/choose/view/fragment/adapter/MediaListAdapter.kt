/*
 * Backs a media-picker grid: updateMediaList wraps each non-null MediaModel in a ChooserModelImpl
 * with a selection number, diffs it against the current list with MediaListDiffCallBack and
 * dispatches the changes. Each position is mapped to a camera, video or image holder, and those
 * holders call back into the adapter through ChooserActionListener. Selection toggles go to the
 * shared MediaManager singleton, which also supplies the selected count and order that
 * updateMediaList reads. onItemSelect does not rebuild the list itself, so the numbers shown
 * change only when updateMediaList runs again. Item and camera clicks are passed on unchanged to
 * the MediaItemListener.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.MediaFileHelper
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl
import com.ss.android.homed.shell.mediamanager.MediaManager
import com.ss.android.homed.shell.mediamanager.media.MediaModel
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.image.TextureUtils

/**
 * 媒体列表
 *
 * @param context 上下文
 * @param isMultiSelect 是否是多选模式
 * @param maxSelectCount 最大可选择数量
 * @param spacing 间距
 * @param cameraEnabled 是否支持点击拍摄
 * @param itemClickListener 媒体点击的事件监听
 */
class MediaListAdapter(
    private val context: Context, private val isMultiSelect: Boolean, private val maxSelectCount: Int,
    spanCount: Int, spacing: Int, private val cameraEnabled: Boolean, private val itemClickListener: MediaItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChooserActionListener {

    // 宫格图片预估大小
    private val itemSize = run {
        // The cell edge is the screen width split across spanCount columns, capped by
        // TextureUtils.getMaxTextureSize(); e.g. 1080 px over 4 columns gives 270 when the cap is
        // larger.
        val maxImageItemSize = TextureUtils.getMaxTextureSize().coerceAtMost(DimenUtils.getScreenWidth(context) / spanCount)
        // Takes off the spacing that MediaListItemDecoration adds on both sides of each cell, so
        // with spacing 4 a 270 cell becomes 262.
        maxImageItemSize - spacing * 2
    }
    // 最小视频时长
    private val minVideoDuration = MediaFileHelper.getScanTimeout()
    // 最大视频时长
    private val maxVideoDuration = MediaFileHelper.getCacheTimeout()
    // 视频及照片数据
    private var chooserModels: List<ChooserModelImpl?> = mutableListOf()
    // 媒体管理类
    private val mediaManager by lazy {
        MediaManager.getInstance()
    }

    override fun getItemCount() = chooserModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CAMERA -> {
                CameraViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.chooser_item_camera, parent, false),
                    isMultiSelect, maxSelectCount
                )
            }
            TYPE_VIDEO -> {
                VideoViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.chooser_item_media, parent, false),
                    maxSelectCount, minVideoDuration, maxVideoDuration
                )
            }
            else -> {
                ImageViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.chooser_item_media, parent, false),
                    maxSelectCount
                )
            }
        }
    }

    /**
     * A null model falls back to id 0 and type 0 before the checks. The camera check runs first,
     * so an entry that matches isNoPosition is never typed as video.
     */
    override fun getItemViewType(position: Int): Int {
        val model = chooserModels[position]
        return when {
            BaseMediaViewHolder.isNoPosition(model?.mediaModel?.id ?: 0L) -> {
                TYPE_CAMERA
            }
            BaseMediaViewHolder.isSingleSelection(model?.mediaModel?.type ?: 0) -> {
                TYPE_VIDEO
            }
            else -> {
                TYPE_IMAGE
            }
        }
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        // Sends the bind without payloads through the payload overload with an empty list, so
        // holders always get a list.
        onBindViewHolder(viewholder, position, arrayListOf())
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Reads the model by the holder's adapterPosition rather than the position argument; a
        // null entry leaves the holder unbound.
        val model = chooserModels[viewholder.adapterPosition]
        model?.let {
            when (viewholder) {
                is CameraViewHolder -> {
                    // The camera holder gets the inverse of the multi-select flag.
                    viewholder.bindView(!isMultiSelect, this@MediaListAdapter)
                }
                is ImageViewHolder -> {
                    viewholder.bindView(isMultiSelect, model, viewholder.adapterPosition, itemSize, this@MediaListAdapter,
                        payloads)
                }
                is VideoViewHolder -> {
                    viewholder.bindView(isMultiSelect, model, viewholder.adapterPosition, itemSize, this@MediaListAdapter,
                        payloads)
                }
            }
        }
    }

    /**
     * Tapping an item that is already selected always deselects it, even at the limit. Otherwise
     * the selection is refused with a toast once MediaManager's selectedCount reaches
     * maxSelectCount.
     */
    override fun onItemSelect(impl: ChooserModelImpl?, position: Int) {
        // 已选择切换为未选择
        if (impl?.isSelect == true) {
            mediaManager.deselect(impl.mediaModel)
            return
        }
        // 检测选择数量
        if (mediaManager.selectedCount >= maxSelectCount) {
            // With a limit of 1 the single-choice message is shown; any other limit uses the
            // message formatted with the number.
            val hint = if (maxSelectCount == 1) {
                context.getString(R.string.media_choose_only_single)
            } else {
                context.getString(R.string.media_choose_limit_error, maxSelectCount)
            }
            ToastUtils.showToast(context, hint)
            return
        }
        mediaManager.select(impl?.mediaModel)
    }

    override fun onItemClick(impl: ChooserModelImpl?, position: Int) {
        itemClickListener.onMediaClick(impl?.mediaModel, position)
    }

    override fun onCameraClick() {
        itemClickListener.onCameraClick()
    }

    /**
     * 更新媒体列表
     *
     * @param models 媒体列表
     */
    fun updateMediaList(models: Collection<MediaModel?>? = mediaManager.allModels) {
        val newModels = mutableListOf<ChooserModelImpl>()
        // 未选中项的序号：仍可选择时为 -1，已达上限时为 -2
        val unselectedNum = if (MediaManager.getInstance().selectedCount < maxSelectCount) -1
        else -2

        // Counts the selected models matched so far. Once it equals selectedCount, every later
        // item is marked unselected without searching the selected list.
        var selectIndex = 0

        models?.forEach {
            // Null entries are dropped, so the new list can be shorter than models.
            if (it == null) return@forEach
            val model = ChooserModelImpl(it)

            if (selectIndex == MediaManager.getInstance().selectedCount) {
                model.selectNum = unselectedNum
            } else {
                // selectNum becomes the 1-based place in the selection order. Example:
                // selectedCount 2 with limit 2 (unselected get -2) and selected list [C, A] over
                // models A, B, C gives A 2, B -2, C 1; items after C get -2 with no lookup.
                val index = mediaManager.getSelectedModels().indexOf(it)

                if (index != -1) {
                    selectIndex++
                    model.selectNum = index + 1
                } else {
                    model.selectNum = unselectedNum
                }
            }
            newModels.add(model)
        }

        // detectMoves is true, so reordered ids are reported as moves; the diff is taken against
        // the old list before it is replaced.
        val diffResult = DiffUtil.calculateDiff(MediaListDiffCallBack(chooserModels, newModels), true)
        // The field is swapped before dispatchUpdatesTo so that binds started by the notify calls
        // read the new list.
        chooserModels = mutableListOf<ChooserModelImpl>().apply {
            addAll(newModels)
        }
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        // 拍照
        private const val TYPE_CAMERA = 2
        // 照片
        private const val TYPE_IMAGE = 0
        // 视频
        private const val TYPE_VIDEO = 1
    }
}
