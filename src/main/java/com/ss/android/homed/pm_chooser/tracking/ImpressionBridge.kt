/*
 * Implements ImpressionTracker by handing each call to ChooserTracker. Every method first passes
 * its arguments to PatchProxy and returns at once when the redirect reports support. Otherwise it
 * forwards all arguments in declared order, nulls included, with no checks. trackShow and
 * trackClick both go to sendEnterPageEvent, while trackExpose, trackStay, trackShowDetailed and
 * trackClickDetailed all go to sendClickEvent.
 */
package com.ss.android.homed.pm_chooser.tracking

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback
import com.ss.android.homed.tracking.impression.ImpressionTracker

class ImpressionBridge : ImpressionTracker {
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    /**
     * Show events use the six-argument enter-page event, the same call trackClick makes.
     */
    override fun trackShow(
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        curEnterGid: String?,
        callback: ImpressionCallback?
    ) {
        // The argument array mirrors the parameter list exactly, so a redirect sees the same
        // values ChooserTracker would.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    curEnterGid,
                    callback
                ),
                this,
                redirect,
                false,
                43696
            ).isSupported
        ) return
        ChooserTracker.sendEnterPageEvent(
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            curEnterGid,
            callback
        )
    }

    /**
     * Exposure is reported through sendClickEvent with the eight content and page arguments
     * unchanged.
     */
    override fun trackExpose(
        contentId: String?,
        contentType: String?,
        searchId: String?,
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        callback: ImpressionCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    contentId,
                    contentType,
                    searchId,
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    callback
                ),
                this,
                redirect,
                false,
                43698
            ).isSupported
        ) return
        // callback is passed through as the last argument here as in every method; this class
        // never invokes it itself.
        ChooserTracker.sendClickEvent(
            contentId,
            contentType,
            searchId,
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            callback
        )
    }

    /**
     * Identical forwarding to trackShow: the same six values reach sendEnterPageEvent.
     */
    override fun trackClick(
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        curEnterGid: String?,
        callback: ImpressionCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    curEnterGid,
                    callback
                ),
                this,
                redirect,
                false,
                43699
            ).isSupported
        ) return
        ChooserTracker.sendEnterPageEvent(
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            curEnterGid,
            callback
        )
    }

    /**
     * Stay events take the same path and argument order as trackExpose.
     */
    override fun trackStay(
        contentId: String?,
        contentType: String?,
        searchId: String?,
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        callback: ImpressionCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    contentId,
                    contentType,
                    searchId,
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    callback
                ),
                this,
                redirect,
                false,
                43700
            ).isSupported
        ) return
        ChooserTracker.sendClickEvent(
            contentId,
            contentType,
            searchId,
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            callback
        )
    }

    /**
     * The only method carrying undertakeEnterForm and undertakeEnterMethod. They fill the sixth
     * and seventh of sendClickEvent's eight slots, after the five page-level values.
     */
    override fun trackShowDetailed(
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        curEnterGid: String?,
        undertakeEnterForm: String?,
        undertakeEnterMethod: String?,
        callback: ImpressionCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    curEnterGid,
                    undertakeEnterForm,
                    undertakeEnterMethod,
                    callback
                ),
                this,
                redirect,
                false,
                43701
            ).isSupported
        ) return
        ChooserTracker.sendClickEvent(
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            curEnterGid,
            undertakeEnterForm,
            undertakeEnterMethod,
            callback
        )
    }

    /**
     * Same eight-argument forwarding as trackExpose and trackStay.
     */
    override fun trackClickDetailed(
        contentId: String?,
        contentType: String?,
        searchId: String?,
        pageId: String?,
        enterFrom: String?,
        enterGid: String?,
        curPageId: String?,
        callback: ImpressionCallback?
    ) {
        // A supported redirect returns here before ChooserTracker is touched.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    contentId,
                    contentType,
                    searchId,
                    pageId,
                    enterFrom,
                    enterGid,
                    curPageId,
                    callback
                ),
                this,
                redirect,
                false,
                43697
            ).isSupported
        ) return
        ChooserTracker.sendClickEvent(
            contentId,
            contentType,
            searchId,
            pageId,
            enterFrom,
            enterGid,
            curPageId,
            callback
        )
    }
}
