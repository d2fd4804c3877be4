/*
 * Binds one top-level comment row: avatar, user name, comment text and creation time, plus an
 * optional line previewing the first reply with its author, an optional stamp tag drawn as an
 * image, and the reply text. bindData runs the base binding first, then bindComment. bindComment
 * looks views up through getViewById's per-holder cache and builds the reply line with
 * buildCommentText. buildCommentText reuses one SpannableBuilder and one lazily built TagStyle for
 * the holder's lifetime, so each bind overwrites the previous reply text and tag text. Every
 * method first calls PatchProxy and, when it reports the call as supported, returns that result
 * instead of running its body.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder

import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.richtext.ReplyIconCache
import com.evsaria.android.uikit.richtext.SpanUtils
import com.evsaria.android.uikit.richtext.SpannableBuilder
import com.evsaria.android.uikit.richtext.ReplyIconCache.TagStyle
import com.evsaria.android.uikit.span.VerticalImageSpan
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.AvatarView
import kotlinx.android.extensions.LayoutContainer

/**
 * @Description 一级评论 带多一行显示文本的回复
 */
class SimpleCommentViewHolder(private val parent: ViewGroup, private val adapter: CommentActionListener?)
    : BaseCommentViewHolder(parent, R.layout.item_comment_list_only_text, adapter), LayoutContainer {

    /**
     * Passed to every PatchProxy.proxy call in this class, including the ones in the lazy
     * initializer and the click listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * LayoutContainer's root view; getViewById searches under it, so lookups cover the whole item
     * layout.
     */
    override val containerView: View = itemView

    /**
     * Created on the first reply build, then cleared and refilled on later ones. The holder
     * therefore keeps a single builder instance, and replyView displays that same instance.
     */
    private var contentBuilder: SpannableBuilder? = null
    /**
     * Maps a view id to the view found for it and is created on the first lookup. An id that
     * findViewById cannot find is stored as null, and because the check is for null, that id is
     * searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Built once, on first access through getStampTagConfig, with colours resolved from itemView's
     * context. Afterwards buildCommentText changes only its text, so the style values set here
     * apply to every stamp tag this holder draws.
     */
    private val stampTagConfig: TagStyle by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66258)
        if (result.isSupported) {
            return@lazy result.result as TagStyle
        }
        TagStyle().apply {
            setPadding((34))
            setHeight(16)  //设置小标签的高度
            setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.UIColor_T2_2));
            setTextColor(ContextCompat.getColor(itemView.context, R.color.UIColor_T7_2))
            setTextSize(11)
            setCornerRadius(8)
        }
    }

    /**
     * The base binding must run before bindComment; a supported PatchProxy call skips both.
     */
    override fun bindData(position: Int, dataSource: CommentDataSource?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf(position, dataSource, payloads), this, changeQuickRedirect, false, 66264).isSupported) {
            return
        }
        super.bindData(position, dataSource, payloads)
        bindComment(position, dataSource)
    }

    private fun bindComment(position: Int, dataSource: CommentDataSource?) {
        if (PatchProxy.proxy(arrayOf(position, dataSource), this, changeQuickRedirect, false, 66261).isSupported) {
            return
        }
        // With no data source, or no item at this position, the views are left as they are.
        if (dataSource?.getItem<Any>(position) == null) {
            return
        }
        // Unchecked cast: an item of another type throws ClassCastException here.
        val comment = dataSource.getItem(position) as CommentItemInfo<*>

        ///头像
        val avatarView = getViewById(R.id.user_avatar_av) as AvatarView?
        avatarView?.setAvatarImage(comment.getAvatarImage().mUri)

        //用户名
        val userNameView = getViewById(R.id.comment_user_name_stv) as SSTextView?
        userNameView?.text = comment.getUserName()

        //评论
        val contentView = getViewById(R.id.item_comment_content_stv) as SSTextView?
        contentView?.text = comment.getText()

        //时间
        val timeView =  getViewById(R.id.comment_create_time_stv) as SSTextView?
        timeView?.text = comment.getCreateTime()

        //回复内容
        val replyView =  getViewById(R.id.tv_reply) as SSTextView
        // The run block always returns Unit, so the elvis branch below runs only when
        // getVisibleReplyList itself returns null.
        comment.getVisibleReplyList()?.run {
            // Both conditions are needed. For example, one visible reply with a helper count of 0,
            // or with a null helper, hides the row.
            if (this.isNotEmpty() && (comment.getReplyDataHelper()?.getItemCount() ?: 0) > 0) {
                replyView.visibility = View.VISIBLE
                // The preview comes from the helper's first item, not from the visible list; a
                // null item passes three nulls to buildCommentText.
                val ele: CommentItemInfo<*>? = comment.getReplyDataHelper()?.getItem(0)
                replyView.text = buildCommentText(ele?.getUserName(), ele?.getText(), ele?.getUserStamp())
            } else {
                replyView.visibility = View.GONE
            }
        } ?: let {
            replyView.visibility = View.GONE
        }

        // A new listener replaces the previous one on each bind. A click anywhere on the row calls
        // onTailClick(true), and does nothing when adapter is null.
        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66257).isSupported){
                    return
                }
                adapter?.onTailClick(true)
            }

        })
    }

    /**
     * text1 is the author name, text2 the reply text and text3 the user stamp, as bindComment
     * passes them. Segments are appended in the order name, stamp tag, reply text, each only when
     * its text is non-empty.
     */
    private fun buildCommentText(text1: String?, text2: String?, text3: String?): SpannableBuilder? {
        val result = PatchProxy.proxy(arrayOf(text1, text2, text3), this, changeQuickRedirect, false, 66263)
        if (result.isSupported) {
            return result.result as SpannableBuilder?
        }

        // The name segment uses colour T7_2 and the reply text uses T7_5; both are resolved again
        // on every call.
        val starter = ContextCompat.getColor(itemView.context, R.color.UIColor_T7_2)
        val topic = ContextCompat.getColor(itemView.context, R.color.UIColor_T7_5)

        if (contentBuilder == null) {
            contentBuilder = SpannableBuilder()
        } else {
            // Both calls reset the reused builder before it is refilled, so nothing from the
            // previous bind remains.
            contentBuilder?.clear()
            contentBuilder?.clearSpans()
        }

        if (UIUtils.isNotEmpty(text1)) {
            SpanUtils.appendStyledText(contentBuilder, text1, 14, starter, false)
        }

        // 添加icon
        if (UIUtils.isNotEmpty(text3)) {
            SpanUtils.appendStyledText(contentBuilder, "", 14, starter,false)

            // The shared TagStyle's text is set before the bitmap is created, so the bitmap shows
            // this reply's stamp.
            getStampTagConfig().setText(text3)
            val tagBitmap = ReplyIconCache.getInstance().createTagBitmap(itemView.context, getStampTagConfig());
            // The stamp is inserted as an image span built from the bitmap rather than as text, so
            // it renders as a styled tag inline with the name.
            val span = VerticalImageSpan(itemView.context, tagBitmap, 0)
            contentBuilder?.appendSpan("",span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            SpanUtils.appendStyledText(contentBuilder, "", 14, starter,false)
        }

        if (UIUtils.isNotEmpty(text2)) {
            SpanUtils.appendStyledText(contentBuilder, ""  + text2, 14, topic,false)
        }

        // Returns the same instance held in contentBuilder, which is non-null after the steps
        // above.
        return contentBuilder
    }

    /**
     * Gives this method a JVM name distinct from the accessor generated for the delegated
     * stampTagConfig property.
     */
    @JvmName("getStampTagConfigOrPatch")
    private fun getStampTagConfig(): TagStyle {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,false, 66259)
        if (result.isSupported) {
            return result.result as TagStyle
        }
        return stampTagConfig
    }

    /**
     * Used for every view lookup in bindComment. Repeated ids are served from viewCache instead of
     * searching the layout again.
     */
    fun getViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 66262)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = containerView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
