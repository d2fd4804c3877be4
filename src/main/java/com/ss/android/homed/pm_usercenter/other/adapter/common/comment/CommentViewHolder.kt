/*
 * Binds one comment card from a CommentCardGroup into the inflated uc_item_comment layout.
 * bindItem fills every section, while bindInteraction, bindDiggCount and bindFollowState each
 * refresh one part for the same group and position. Taps on the avatar, follow button, interaction
 * controls, delete dialog and the whole card are forwarded to the CommentActionListener with the
 * bound item. Pictures go to a grid whose span count and adapter data are reset on each bind, and
 * the digg icon, count and animation go through one InteractDiggController.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import com.airbnb.lottie.LottieAnimationView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import com.evsaria.android.uikit.utils.UIUtils
import com.ss.android.homed.format.CountFormatHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.adapter.designer.UntouchableRecyclerView
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.dialog.CommentDeleteDialog
import com.ss.android.homed.pu_base_ui.button.FollowButton
import com.ss.android.homed.pu_base_ui.interact.InteractDiggController
import com.ss.android.homed.uikit.button.SSImageButton
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.uikit.view.ScoreLayout
import com.ss.android.homed.uikit.avatar.SuperAvatarView
import com.evsaria.android.utils.FontUtil

/**
 * @Description 评价展示
 */
class CommentViewHolder(parent: ViewGroup,
                        clientShowManager: ClientShowManager?,
                        adapterClick: CommentActionListener) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.uc_item_comment, parent, false), clientShowManager) {

    /**
     * Exposed as a plain field so MoreActionListener can reach the listener through the holder
     * when the delete dialog is tapped.
     */
    @JvmField
    val clickListener: CommentActionListener = adapterClick

    /**
     * Starts with 3 columns, but bindItem overwrites spanCount with each item's pictureSpanCount.
     * LazyThreadSafetyMode.NONE skips locking, so these delegates must first be read from one
     * thread.
     */
    private val layoutManager by lazy(mode = LazyThreadSafetyMode.NONE) { GridLayoutManager(itemView.context, 3) }
    /**
     * The adapter listener must also implement CommentBindListener. Otherwise the cast throws when
     * this lazy is first read, which happens in init when rvImage exists.
     */
    private val imageAdapter by lazy(mode = LazyThreadSafetyMode.NONE) { CommentImageListAdapter(adapterClick as CommentBindListener) }
    private val interactDiggController by lazy(mode = LazyThreadSafetyMode.NONE) {
        // iv_digg and lottie_digg are asserted non-null, so the first call that touches the
        // controller throws if either is missing from the layout. tvDiggCount may be absent.
        InteractDiggController(itemView.findViewById<TextView>(R.id.tvDiggCount),
                itemView.findViewById<ImageView>(R.id.iv_digg)!!,
                itemView.findViewById<LottieAnimationView>(R.id.lottie_digg)!!)
    }

    init {
        val incCommentImage = itemView.findViewById<UntouchableRecyclerView>(R.id.rvImage)
        incCommentImage?.apply {
            // The qualified name is needed because inside apply a bare layoutManager would refer
            // to the RecyclerView's own property.
            layoutManager = this@CommentViewHolder.layoutManager
            adapter = imageAdapter
        }

    }

    fun getRootView(): View {
        return itemView
    }

    /**
     * 绑定卡片互动按钮的点赞数与点赞状态
     * @param cardGroup 卡片组
     * @param position 需要绑定的位置
     */
    fun bindInteraction(cardGroup: CommentCardGroup?, position: Int) {
        // Returns without change when the group is null or getOrNull finds nothing at position.
        // Only the digg count and digg state are touched.
        cardGroup ?: return
        val item = cardGroup.getOrNull(position) ?: return
        interactDiggController.setDiggCountText(item.diggCount)
        interactDiggController.updateDiggState(item.isDigg, item.needDiggAnimation)
    }

    fun bindDiggCount(cardGroup: CommentCardGroup?, position: Int) {
        cardGroup ?: return
        val item = cardGroup.getOrNull(position) ?: return
        // Refreshes only the reply-count text through CountFormatHelper. Unlike bindItem, a count
        // of 0 is written as text rather than hiding the view.
        itemView.findViewById<TextView>(R.id.tvReplyCount)?.text = CountFormatHelper.formatCount(item.replyCount)
    }

    fun bindFollowState(cardGroup: CommentCardGroup?, position: Int) {
        cardGroup ?: return
        val item = cardGroup.getOrNull(position) ?: return
        // Updates the follow state only. The button's visibility and click handler stay as
        // bindItem last set them.
        itemView.findViewById<FollowButton>(R.id.btnFollow)?.setFollowState(item.isFollow)
    }

    fun bindItem(
        cardGroup: CommentCardGroup?,
        position: Int,
        hideDivider: Boolean,
        logParams: ILogParams?
    ) {
        // Every listener below captures this item, so each rebind replaces the handlers left from
        // the previous item bound to this recycled holder.
        cardGroup ?: return
        val item = cardGroup.getOrNull(position) ?: return
        // 布局整体左右边距
        itemView.findViewById<Guideline>(R.id.glLeftMargin)?.setGuidelineBegin(cardGroup.paddingLeft)
        itemView.findViewById<Guideline>(R.id.glRightMargin)?.setGuidelineEnd(cardGroup.paddingRight)
        // 绑定头像、昵称、地址、认证标识、删除按钮、关注按钮、评分、优品标识、标签、打分文案、评价内容
        itemView.findViewById<SuperAvatarView>(R.id.userAvatarView)?.apply {
            setAvatarImage(item.avatarURL)
            setVipImage(item.levelURL)
            setOnClickListener {
                clickListener.onSelected(item)
            }
        }
        itemView.findViewById<TextView>(R.id.tvName)?.apply {
            if (item.nickName.isNullOrBlank()) { // 先隐藏而不是 gone，顶起位置
                visibility = View.INVISIBLE
                text = ""
            } else {
                visibility = View.VISIBLE
                text = item.nickName
            }
        }
        itemView.findViewById<TextView>(R.id.tvAddress)?.text = item.dateAndAddress
        itemView.findViewById<ImageView>(R.id.ivAuthenticate)?.visibility = toVisibility(item.isSign)
        itemView.findViewById<ImageView>(R.id.ivDelete)?.apply {
            visibility = toVisibility(item.showDeleteBtn)
            // A new MoreActionListener per bind holds this item. A tap opens CommentDeleteDialog
            // instead of calling the listener directly.
            setOnClickListener(MoreActionListener(this, this@CommentViewHolder, item))
        }
        itemView.findViewById<FollowButton>(R.id.btnFollow)?.apply {
            visibility = toVisibility(item.showFollowBtn)
            setFollowState(item.isFollow)
            setOnClickListener {
                clickListener.onSecondaryAction(item)
            }
        }
        itemView.findViewById<ScoreLayout>(R.id.score)?.updateScore(item.score)
        itemView.findViewById<ImageView>(R.id.ivHighQuality)?.visibility = toVisibility(item.isHighQuality)

        itemView.findViewById<TextView>(R.id.tvLabel)?.apply {
            if (item.showLabel) {
                visibility = View.VISIBLE
                text = item.labelContent
            } else {
                visibility = View.GONE
            }
        }
        itemView.findViewById<TextView>(R.id.tvScore)?.apply {
            if (item.scoreContent.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.scoreContent
            }
        }
        itemView.findViewById<SSTextView>(R.id.tvComment)?.apply {
            text = item.content
            // maxLines comes from the item on every bind, so a recycled view never keeps the
            // previous item's line limit.
            maxLines = item.contentMaxLineCount
        }

        // 绑定图片数据
        if (item.showPicture) {
            itemView.findViewById<UntouchableRecyclerView>(R.id.rvImage)?.visibility = View.VISIBLE
            // The span count is set before the adapter gets new data, so the pictures are laid out
            // in this item's column count. notifyDataSetChanged then redraws all cells.
            layoutManager.spanCount = item.pictureSpanCount
            imageAdapter.apply {
                onData(item)
                notifyDataSetChanged()
            }
        } else {
            itemView.findViewById<UntouchableRecyclerView>(R.id.rvImage)?.visibility = View.GONE
        }

        itemView.findViewById<TextView>(R.id.tvImage)?.apply {
            if (item.morePictureText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.morePictureText
            }
        }

        itemView.findViewById<SSTextView>(R.id.tvStoreName)?.apply {
            // Hidden when the flag is off or the name is blank, so a flagged item with an empty
            // name shows nothing.
            if (!item.showStoreName || item.storeName.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.storeName
            }
        }
        itemView.findViewById<TextView>(R.id.tvSign)?.apply {
            // The sign line uses signCertificateText, while the business reply below uses
            // signCertificateText.
            if (!item.showSignCertificate || item.signCertificateText.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = item.signCertificateText
            }
        }

        // 评论交互区
        if (item.showInteractLayout) {
            itemView.findViewById<ConstraintLayout>(R.id.clInteractLayout)?.visibility = View.VISIBLE
            interactDiggController.setDiggCountText(item.diggCount)
            // A full bind never plays the digg animation; only bindInteraction passes
            // item.needDiggAnimation through.
            interactDiggController.updateDiggState(item.isDigg, false)

            itemView.findViewById<TextView>(R.id.tvDiggCount)?.apply {
                FontUtil.applyAvenirHeavy(this)
            }
            itemView.findViewById<TextView>(R.id.tvReplyCount)?.apply {
                FontUtil.applyAvenirHeavy(this)
                // A zero count becomes INVISIBLE, not GONE, so the row keeps its layout. The old
                // text stays in place but unseen.
                if (item.replyCount == 0) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    text = CountFormatHelper.formatCount(item.replyCount)
                }
            }

            // The digg icon and the digg count below both forward a tap to onCommentShare with
            // this item.
            itemView.findViewById<SSImageButton>(R.id.iv_digg)?.apply {
                setOnClickListener {
                    clickListener.onCommentShare(item)
                }
            }

            itemView.findViewById<TextView>(R.id.tvDiggCount)?.apply {
                setOnClickListener {
                    clickListener.onCommentShare(item)
                }
            }

            // The comment button and the reply count below both forward a tap to onCommentDelete
            // with this item.
            itemView.findViewById<SSImageButton>(R.id.ibComment)?.apply {
                setOnClickListener {
                    clickListener.onCommentDelete(item)
                }
            }

            itemView.findViewById<TextView>(R.id.tvReplyCount)?.apply {
                setOnClickListener {
                    clickListener.onCommentDelete(item)
                }
            }
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.clInteractLayout)?.visibility = View.GONE
        }

        // 商家的回复
        val group = itemView.findViewById<Group>(R.id.viewGroupBusinessReply)
        if (item.showBusinessReply && !item.signCertificateText.isNullOrBlank()) {
            group?.visibility = View.VISIBLE
            itemView.findViewById<SSTextView>(R.id.tvBusinessContent)?.text = item.signCertificateText
        } else {
            group?.visibility = View.GONE
        }

        // 最底部的分隔线
        itemView.findViewById<View>(R.id.dividerView)?.apply {
            if (hideDivider) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The margin is only adjusted when the divider sits in a ConstraintLayout.
                // goneTopMargin is set too, so the gap holds when the view it is anchored to is
                // gone.
                val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    // This reads visibilities set earlier in this call, so it must stay after
                    // those sections. Example: no sign line, no interact row, no business reply,
                    // but pictures shown gives 16dp; failing that, a visible business reply gives
                    // 20dp; anything else gives 4dp.
                    if ((itemView.findViewById<TextView>(R.id.tvSign)?.visibility == View.GONE) && (itemView.findViewById<ConstraintLayout>(R.id.clInteractLayout)?.visibility == View.GONE) && (itemView.findViewById<Group>(R.id.viewGroupBusinessReply)?.visibility == View.GONE) && ((itemView.findViewById<UntouchableRecyclerView>(R.id.rvImage)?.visibility == View.VISIBLE) || (itemView.findViewById<SSTextView>(R.id.tvStoreName)?.visibility == View.VISIBLE))) {
                        layoutParams.topMargin = UIUtils.dpToPx(16)
                        layoutParams.goneTopMargin = UIUtils.dpToPx(16)
                    } else if (group?.visibility == View.VISIBLE) {
                        layoutParams.topMargin = UIUtils.dpToPx(20)
                        layoutParams.goneTopMargin = UIUtils.dpToPx(20)
                    } else {
                        layoutParams.topMargin = UIUtils.dpToPx(4)
                        layoutParams.goneTopMargin = UIUtils.dpToPx(4)
                    }
                }
            }
        }

        itemView.setOnClickListener {
            clickListener.onCardExpose(item)
            // The click is reported only when logParams is given. It is tagged with evaluateId as
            // the controls id and groupID as the group id, plus the impression taken from the
            // view's context.
            logParams?.let {
                val clickParameter = LogParams.create(it).setControlsId(item.evaluateId).setGroupId(item.groupID)
                UserCenterLogHelper.reportClickEventParams(clickParameter, ImpressionHelper.getImpression(itemView.context))
            }
        }

    }

    /**
     * Maps a flag to VISIBLE or GONE, never INVISIBLE, so hidden parts free their space.
     */
    private fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    class MoreActionListener(private val button: ImageView,
                             private val holder: CommentViewHolder,
                             private val item: IUIComment) : View.OnClickListener {

        override fun onClick(view: View) {
            // The dialog is built on the button's context. The click listener handed to it calls
            // onPrimaryAction with the captured item.
            CommentDeleteDialog(button.context, View.OnClickListener {
                holder.clickListener.onPrimaryAction(item)
            }).show()
        }
    }

    // region 子 View 缓存
    private var viewCache40: HashMap<Int, View?>? = null


    /**
     * Creates the cache on first use and fills it per id. A missing view is stored as null, which
     * reads the same as absent, so it is looked up again on every call.
     */
    override fun findChildView(viewId: Int): View? {
        if (viewCache40 == null) {
            viewCache40 = HashMap<Int, View?>()
        }
        var childView = viewCache40!![viewId]
        if (childView == null) {
            childView = getRootView().findViewById(viewId)
            viewCache40!![viewId] = childView
        }
        return childView
    }
    // endregion
}
