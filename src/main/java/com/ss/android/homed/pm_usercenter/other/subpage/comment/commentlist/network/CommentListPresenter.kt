/*
 * Collects the results of the two evaluation requests and reports them in onFinish. setCommentList
 * and setCommentOtherInfo store into two properties delegated to CounterProperty, and onFinish
 * reads both back. A non-null list triggers onCommentLoaded together with the other info, which
 * may be null. A null list falls back to onSuccess, so button data alone is never reported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.StepController
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ButtonHolder
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean

/**
 * Passes 2 to StepController; submitCommentWithCallback issues two requests with this presenter as
 * their callback. Subclasses implement onCommentLoaded.
 */
abstract class CommentListPresenter : StepController(2) {
    companion object {
        var quickRedirect47: ChangeQuickRedirect? = null
    }

    /**
     * Each value lives behind its own CounterProperty held in a field, and Kotlin's by routes
     * every read and write of mCommentList and mCommentOtherInfo through that delegate.
     */
    private val commentListDelegate = CounterProperty<CommentBean?>(null)
    private var mCommentList: CommentBean? by commentListDelegate
    private val commentOtherInfoDelegate = CounterProperty<ButtonHolder?>(null)
    private var mCommentOtherInfo: ButtonHolder? by commentOtherInfoDelegate

    /**
     * Entry point for the list callback. A null argument overwrites any earlier list with null.
     */
    fun setCommentList(data: CommentBean?) {
        if (quickRedirect47 != null) {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(data), this, quickRedirect47, false, 59004)
            if (proxy.isSupported) {
                return
            }
        }
        storeCommentList(data)
    }

    fun setCommentOtherInfo(info: ButtonHolder?) {

        if (quickRedirect47 != null) {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(info), this, quickRedirect47, false, 59001)
            if (proxy.isSupported) {
                return
            }
        }

        storeCommentOtherInfo(info)
    }

    @Synchronized
    override fun onFinish() {
        if (quickRedirect47 != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect47, false, 59002)
            if (proxy.isSupported) {
                return
            }
        }
        val comment = checkState()
        if (comment != null) {
            onCommentLoaded(comment, getCommentOtherInfo())
        } else {
            onSuccess()
        }
    }

    abstract fun onCommentLoaded(comment: CommentBean, otherInfo: ButtonHolder?)

    private fun storeCommentOtherInfo(info: ButtonHolder?) {
        if (quickRedirect47 != null) {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(info), this, quickRedirect47, false, 59003)
            if (proxy.isSupported) {
                return
            }
        }
        mCommentOtherInfo = info
    }

    private fun storeCommentList(data: CommentBean?) {
        if (quickRedirect47 != null) {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(data), this, quickRedirect47, false, 59005)
            if (proxy.isSupported) {
                return
            }
        }
        mCommentList = data
    }

    /**
     * Returns only the stored list, and whether it is null decides the branch taken in onFinish.
     */
    private fun checkState(): CommentBean? {
        if (quickRedirect47 != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect47, false, 59000)
            if (proxy.isSupported) {
                return proxy.result as CommentBean?
            }
        }
        return mCommentList
    }


    private fun getCommentOtherInfo(): ButtonHolder? {
        if (quickRedirect47 != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect47, false, 59006)
            if (proxy.isSupported) {
                return proxy.result as ButtonHolder?
            }
        }
        return mCommentOtherInfo
    }
}
