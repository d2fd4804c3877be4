/*
 * The view holder for one reply row. It shows the reply text and shows or hides the digg icon
 * together with its Lottie animation view. It reports digg taps to onContentAction and row taps to
 * refresh on the CommentActionListener. bind and updateDigg take the whole CommentItemList and a
 * position and pick the entry with getOrNull, so a position out of range does nothing. An
 * InteractDiggController is built on first use from the icon and the animation view, and then
 * reused for every bind. bind always sets the digg state with false as the second argument.
 * updateDigg, the light path for payload updates, passes the comment's mNeedDiggAnimation flag
 * instead.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentContent
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentItemList
import com.ss.android.homed.pu_base_ui.interact.InteractDiggController
import java.util.HashMap

class CommentReplyListViewHolder(mParent: ViewGroup, val mCommentReplyListAdapterListener: CommentActionListener) : BaseViewHolder(
    LayoutInflater.from(mParent.getContext()).inflate(2131493491, mParent, false), null) {
    /**
     * A per-holder cache from view id to view, created on the first findChildView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must come from a single
     * thread. Both child views must exist at that point, because the non-null casts throw if
     * either lookup returns null.
     */
    private val mInteractDiggController: InteractDiggController by lazy(LazyThreadSafetyMode.NONE) {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58539)
        if (proxy.isSupported) {
            return@lazy proxy.result as InteractDiggController
        }
        // The first constructor argument is always null here. The controller only receives the
        // icon and the animation view.
        InteractDiggController(null, findChildView(2131296960) as ImageView, findChildView(2131297775) as LottieAnimationView)
    }

    fun bind(data: CommentItemList?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, Integer.valueOf(position)), this, changeQuickRedirect, false, 58544).isSupported) {
            return
        }
        if (data == null) return
        // Example: position 5 in a 3-item list returns here and leaves the row as it was last
        // bound.
        val comment = data.getOrNull(position) ?: return
        val tvContent = findChildView(2131298775) as TextView?
        if (tvContent != null) {
            tvContent.setText(comment.mContent)
        }
        // mShowDigg sets the visibility of both digg views together.
        if (comment.mShowDigg) {
            val ivDigg = findChildView(2131296960) as ImageView?
            if (ivDigg != null) {
                ivDigg.setVisibility(View.VISIBLE)
            }
            val avDigg = findChildView(2131297775) as LottieAnimationView?
            if (avDigg != null) {
                avDigg.setVisibility(View.VISIBLE)
            }
            // A full bind applies the state with false, while payload updates go through
            // updateDigg and pass mNeedDiggAnimation.
            getDiggController().updateDiggState(comment.mIsDigg, false)
            val ivDigg2 = findChildView(2131296960) as ImageView?
            if (ivDigg2 != null) {
                // A new listener is made on every bind and captures the current comment. This way
                // a recycled row reports the reply it now shows.
                ivDigg2.setOnClickListener(DiggClickListener(comment, this))
            }
        } else {
            val ivDigg = findChildView(2131296960) as ImageView?
            if (ivDigg != null) {
                ivDigg.setVisibility(View.GONE)
            }
            val avDigg = findChildView(2131297775) as LottieAnimationView?
            if (avDigg != null) {
                avDigg.setVisibility(View.GONE)
            }
        }

        // A tap anywhere on the row, outside the digg icon, calls refresh on the listener.
        itemView.setOnClickListener({ v ->
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58538).isSupported) {
                mCommentReplyListAdapterListener.refresh()
            }
        })
    }

    /**
     * This method is used for payload binds and changes only the digg state, leaving the text and
     * click listeners alone.
     */
    fun updateDigg(data: CommentItemList?, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, Integer.valueOf(position)), this, changeQuickRedirect, false, 58541).isSupported) {
            return
        }
        if (data == null) return
        val comment = data.getOrNull(position) ?: return
        // Here the comment's own mNeedDiggAnimation flag is passed, where a full bind passes
        // false.
        getDiggController().updateDiggState(comment.mIsDigg, comment.mNeedDiggAnimation)
    }

    /**
     * The first call builds the lazy controller, so the digg views must already be in the holder's
     * layout.
     */
    private fun getDiggController(): InteractDiggController {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58542)
        if (proxy.isSupported) {
            return proxy.result as InteractDiggController
        }
        return mInteractDiggController
    }

    // Looks up child views once and caches them by id
    override fun findChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), this, changeQuickRedirect, false, 58543)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result is stored, but the next call still searches again, because reading a
        // stored null looks the same as a miss.
        if (view == null) {
            val root = containerView ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * This is a nested class, not an inner one, so it holds the holder explicitly to reach its
     * listener. It keeps the CommentContent that was bound when it was created.
     */
    class DiggClickListener(private val commentContent: CommentContent, private val holder: CommentReplyListViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58537).isSupported) {
                // The captured reply is sent to onContentAction unless a patch claims the click.
                holder.mCommentReplyListAdapterListener.onContentAction(commentContent)
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
