/*
 * Runs an image banner that pages itself every three seconds and reports clicks and page changes
 * to an OnBannerActionListener. Auto-scroll uses a java.util.Timer that starts on attach, on
 * window focus gain and on touch release. It stops on detach, on focus loss and on touch down. The
 * timer task runs off the UI thread and posts a PageSwitchTask to the pager. BannerAdapter builds
 * pages from a list of BannerItem and reuses removed page views through a holder kept in each
 * view's tag, while PageChangeListener feeds page selections to the "n/total" indicator and the
 * listener.
 */
package com.evsaria.android.uikit.view.banner.ss

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.imbryk.viewPager.LoopViewPager
import com.evsaria.android.uikit.R
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class SSBannerView : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Public field, read by PageChangeListener and set directly or through
     * setSSBannerActionListener; while it is null, selection events are dropped.
     */
    @JvmField
    var actionListener: OnBannerActionListener? = null
    private var viewPager: LoopViewPager? = null
    private var pageIndicator: TextView? = null
    private var adapter: BannerAdapter? = null
    /**
     * Set by startAutoScroll and cancelled and cleared by stopAutoScroll.
     */
    private var autoScrollTimer: Timer? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    }
    
    fun setSSBannerActionListener(listener: OnBannerActionListener?) {
        this.actionListener = listener
    }

    override fun onAttachedToWindow() {
        // When PatchProxy.proxy reports the call as supported, the normal body is skipped; every
        // method in this file begins with the same check.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81151).isSupported) {
            return
        }
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow()  {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81160).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
    
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (hasWindowFocus) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 81161).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 81152)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Stopping on ACTION_DOWN keeps the timer from switching pages under the user's finger.
        // Release or cancel restarts the full 3000 ms wait. The event still goes on to the
        // children in every case.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoScroll()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startAutoScroll()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    
    private fun startAutoScroll() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81159).isSupported) {
            return
        }
        // Cancelling first means repeated starts from attach, focus and touch never leave two
        // schedules running. Because stopAutoScroll clears the field, each start creates a new
        // Timer.
        stopAutoScroll()
        
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer()
        }

        // The count comes from the pager's adapter; with zero or one banner, the new Timer is left
        // with nothing scheduled.
        val bannerCount = viewPager?.adapter?.count ?: 0
        if (bannerCount > 1) {
            // The first run comes after 3000 ms and then every 3000 ms, on the Timer's own
            // background thread.
            autoScrollTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81150).isSupported) {
                        return
                    }
                    scrollToNextPage()
                }
            }, 3000L, 3000L)
        }
    }

    private fun stopAutoScroll() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81157).isSupported) {
            return
        }
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    private fun scrollToNextPage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81162).isSupported) {
            return
        }
        val viewPager = this.viewPager
        val adapter = viewPager?.adapter
        val bannerCount = adapter?.count ?: 0
        if (viewPager != null && adapter != null && bannerCount > 1) {
            // With 3 banners and currentItem 1, the position is (1 + 2) % (3 + 2) = 3. The target
            // is computed from the pager's current item, not from an adapter index.
            val position = (viewPager.currentItem + 2) % (adapter.count + 2)
            // The Timer thread must not touch views, so the switch is posted to run on the pager's
            // UI thread.
            viewPager.post(PageSwitchTask(viewPager, position))
        } else {
            // With fewer than two banners, or no pager or adapter, the timer is cancelled from
            // inside its own task, which ends auto-scroll until the next start.
            stopAutoScroll()
        }
    }

    fun updateIndicator(currentPosition: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(currentPosition), this, changeQuickRedirect, false, 81158).isSupported) {
            return
        }
        // Reads this view's adapter field, while auto-scroll reads the pager's adapter.
        val bannerCount = adapter?.count ?: 0
        if (bannerCount <= 1) {
            // INVISIBLE keeps the indicator's space in the layout, so nearby views do not shift.
            pageIndicator?.visibility = View.INVISIBLE
        } else {
            // The position is zero-based, so position 0 of 4 banners shows "1/4".
            pageIndicator?.text = "${currentPosition + 1}/$bannerCount"
            pageIndicator?.visibility = View.VISIBLE
        }
    }

    /**
     * Handles only page selection; the scroll callbacks do nothing.
     */
    class PageChangeListener(private val banner: SSBannerView): ViewPager.OnPageChangeListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 81148).isSupported) {
                return
            }
            // The indicator is updated before the listener hears of the selection.
            banner.updateIndicator(position)
            banner.actionListener?.onBannerSelected(position)
        }
        
    }
    
    /**
     * Carries a precomputed position and passes it, with true, to the pager when the posted task
     * runs on the UI thread.
     */
    class PageSwitchTask(private val pager: LoopViewPager, private val position: Int): Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81149).isSupported) {
                return
            }
            pager.a(position, true)
        }

    }

    class BannerAdapter : PagerAdapter() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * A null list counts as a banner with no pages.
         */
        private var items: List<BannerItem>? = null
        /**
         * Holders whose views were removed by destroyItem; instantiateItem takes the oldest one
         * first and inflates a new one only when this list is empty.
         */
        private var recycledHolders = ArrayList<SingleViewHolder>()
        private var actionListener: OnBannerActionListener? = null

        override fun getCount(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81143)
            if (result.isSupported) {
                return result.result as Int
            }
            return items?.size ?: 0
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(arg0, arg1), this, changeQuickRedirect, false, 81146)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches each page to its view.
            return arg0 === arg1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val result = PatchProxy.proxy(arrayOf<Any?>(container, position), this, changeQuickRedirect, false, 81144)
            if (result.isSupported) {
                return result.result
            }
            val holder = if (recycledHolders.isNotEmpty()) {
                recycledHolders.removeAt(0)
            } else {
                createViewHolder(container)
            }
            container.addView(holder.mLayout, 0)
            // Binding happens after the view is added, and a reused holder is bound again for its
            // new position.
            holder.bind(items, position, actionListener)
            return holder.mLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            if (PatchProxy.proxy(arrayOf<Any?>(container, position, any), this, changeQuickRedirect, false, 81142).isSupported) {
                return
            }
            val contentView = any as View
            container.removeView(contentView)
            // The cast works because SingleViewHolder's init stores the holder in its layout's
            // tag; a page view without that tag would make this throw.
            recycledHolders.add(contentView.tag as SingleViewHolder)
        }

        private fun createViewHolder(group: ViewGroup): SingleViewHolder {
            val result = PatchProxy.proxy(arrayOf<Any?>(group), this, changeQuickRedirect, false, 81145)
            if (result.isSupported) {
                return result.result as SingleViewHolder
            }
            // Inflated without a parent, because instantiateItem adds the view to the pager
            // itself.
            val holder = LayoutInflater.from(group.context)
                .inflate(R.layout.ss_view_item_banner, null)
                .let { SingleViewHolder(it) }
            return holder
        }

        override fun getItemPosition(any: Any): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81147)
            if (result.isSupported) {
                return result.result as Int
            }
            // POSITION_NONE for every page makes the pager destroy and rebuild all pages on
            // notifyDataSetChanged, so changed items are always shown again.
            return PagerAdapter.POSITION_NONE
        }
        
        class SingleViewHolder(val mLayout: View) {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Null when the layout has no view with this id; the safe call in bind then skips
             * setting the image.
             */
            private val imageView: SimpleDraweeView? = mLayout.findViewById<SimpleDraweeView>(R.id.sdv_banner_item)
            init {
                // This tag is how destroyItem gets back from a removed view to its holder for
                // reuse.
                mLayout.tag = this
            }

            fun bind(bannerList: List<BannerItem>?, index: Int, listener: OnBannerActionListener?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bannerList, index, listener), this, changeQuickRedirect, false, 81141).isSupported) {
                    return
                }
                // A null list or an index outside it returns before anything is set, so a reused
                // view keeps its earlier image and click listener.
                val item = bannerList?.getOrNull(index) ?: return
                // A null or blank URL leaves the image as it was.
                item.imageUrl?.takeIf { it.isNotBlank() }?.let { imageView?.setImageURI(it) }
                // A new listener is attached on each bind so that a click reports this item and
                // this index.
                mLayout.setOnClickListener(ItemClickListener(item, this,listener, index))
            }

            class ItemClickListener(private val item: BannerItem, private val holder: SingleViewHolder, private val listener: OnBannerActionListener?, private val position: Int): View.OnClickListener {
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 81140).isSupported) {
                        return
                    }
                    // The position reported is the adapter index given to bind.
                    listener?.onBannerClick(item, position)
                }

            }
        }
        
    }
    
    /**
     * onBannerClick is driven by ItemClickListener, and onBannerSelected by PageChangeListener
     * through SSBannerView.actionListener.
     */
    interface OnBannerActionListener {
        fun onBannerClick(item: BannerItem, position: Int)
        fun onBannerSelected(position: Int)
    }
}
