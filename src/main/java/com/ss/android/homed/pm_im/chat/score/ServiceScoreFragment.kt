/*
 * Runs the service-score panel as a link between its views and ServiceScoreFragmentViewModel.
 * Clicks, star changes, comment text and retry actions go to the view model. The title, score
 * detail, comment panel visibility and comment count come back as LiveData and are rendered here.
 * onActivityCreated wires listeners first, then observers, and calls init with the arguments last,
 * so the first emissions find observers in place. Views are found through findViewCached, whose
 * map is emptied in onDestroyView so a new view hierarchy is searched afresh.
 */
package com.ss.android.homed.pm_im.chat.score

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.text.SimpleTextWatcher
import com.ss.android.homed.pm_im.chat.score.a.TagFlowAdapter
import com.ss.android.homed.pm_im.chat.score.c.ScoreDisplayItem
import com.ss.android.homed.pm_im.chat.score.view.ServiceScoreLayout
import com.ss.android.homed.uikit.button.SSTextButton
import com.ss.android.homed.uikit.textview.SSEditText
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.common.AppContext2
import com.zhy.view.flowlayout.TagFlowLayout

class ServiceScoreFragment : LoadingFragment<ServiceScoreFragmentViewModel>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the proxy's result when it is supported, otherwise the fragment's own view
         * model; listeners use this in place of calling getViewModel directly.
         */
        @JvmStatic
        fun obtainViewModel(fragment: ServiceScoreFragment): ServiceScoreFragmentViewModel {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(fragment), null, changeQuickRedirect, true, 46701)
            return if (result.isSupported) {
                result.result as ServiceScoreFragmentViewModel
            } else fragment.getViewModel()
        }

        /**
         * Static bridge to the private bindDetail; the flag is passed to the proxy as a byte, 1
         * for true and 0 for false.
         */
        @JvmStatic
        fun updateScoreDetail(fragment: ServiceScoreFragment, highlight: Boolean, detail: ScoreDisplayItem?) {
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, (if (highlight) 1 else 0).toByte(), detail), null, changeQuickRedirect, true, 46693).isSupported) {
                return
            }
            fragment.bindDetail(highlight, detail)
        }
    }

    /**
     * Stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Read from the application context when the fragment is built, so they are ready before any
     * view exists; colorSelected is used when the count pair's flag is true.
     */
    val colorUnselected: Int = ContextCompat.getColor(AppContext2.getApplication2(), R.color.appoint_gray_1)
    val colorSelected: Int = ContextCompat.getColor(AppContext2.getApplication2(), R.color.base_text_primary)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 46698).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Listeners are attached before init, so view-model changes caused by user input have
        // somewhere to come from.
        onRefresh2()
        onCoverClick()
        // Called last so observers registered in onCoverClick already receive whatever init
        // publishes.
        getViewModel().init(arguments)
    }

    private fun onRefresh2() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46692).isSupported) {
            return
        }
        (findViewCached(R.id.iv_close) as ImageView).setOnClickListener(clickListener)
        (findViewCached(R.id.tv_submit) as SSTextButton).setOnClickListener(clickListener)
        // Both empty and error retries call onBackPressed instead of reloading.
        loadLayout.setOnRefreshListener(object : LoadLayout.RetryListener {
            private var quickRedirect: ChangeQuickRedirect? = null
            override fun onEmptyRetry() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 46683).isSupported) {
                    return
                }
                obtainViewModel(this@ServiceScoreFragment).onBackPressed()
            }

            override fun onErrorRetry() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 46684).isSupported) {
                    return
                }
                obtainViewModel(this@ServiceScoreFragment).onBackPressed()
            }
        })
        (findViewCached(R.id.sslayout_comment_score) as ServiceScoreLayout?)?.apply {
            mOnScoreChangeListener = object : ServiceScoreLayout.OnScoreChangeListener {
                private var quickRedirect: ChangeQuickRedirect? = null
                // Only the new level is forwarded; the previous one is ignored.
                override fun onScoreChanged(previous: Int, level: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(previous, level), this, quickRedirect, false, 46685).isSupported) {
                        return
                    }
                    obtainViewModel(this@ServiceScoreFragment).selectLevel(level)
                }
            }
        }

        (findViewCached(R.id.et_comment_input) as SSEditText?)?.apply {
            addTextChangedListener(object : SimpleTextWatcher() {

                private var quickRedirect: ChangeQuickRedirect? = null

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(text, start, before, count), this, quickRedirect, false, 46686).isSupported) {
                        return
                    }
                    // Null text is ignored; otherwise the full current text is sent on each
                    // change.
                    text?.let {
                        obtainViewModel(this@ServiceScoreFragment).onCommentChanged(it.toString())
                    }
                }
            })
        }
    }


    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        private val quickRedirect: ChangeQuickRedirect? = null

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, quickRedirect, false, 46687).isSupported) {
                return
            }
            // Compares the clicked view with the cached views by equality; clicks on any other
            // view do nothing.
            when (view) {
                findViewCached(R.id.iv_close) -> {
                    obtainViewModel(this@ServiceScoreFragment).onCloseClicked()
                    // The view model is notified before the activity finishes; if the fragment is
                    // detached, activity is null and nothing is finished.
                    activity?.finish()
                }
                findViewCached(R.id.tv_submit) -> {
                    obtainViewModel(this@ServiceScoreFragment).submit()
                }
            }
        }

    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46695).isSupported) {
            return
        }
        viewModel.getNotifyTitleLiveData().observe(this, object : Observer<String> {

            private val quickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(t: String?) {
                showTitle(t)
            }


            private fun showTitle(s: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, quickRedirect, false, 46688).isSupported) {
                    return
                }
                (findViewCached(R.id.text_title) as SSTextView).text = s
            }
        })
        viewModel.getNotifyScoreLiveData().observe(this, object : Observer<Pair<Boolean, ScoreDisplayItem?>> {
            private val quickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(t: Pair<Boolean, ScoreDisplayItem?>?) {
                updateScore(t)
            }

            private fun updateScore(scoreData: Pair<Boolean, ScoreDisplayItem?>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(scoreData), this, quickRedirect, false, 46689).isSupported) {
                    return
                }
                // A null pair changes nothing. Otherwise the detail is bound and the comment box
                // is emptied. Emptying the box also passes through the text watcher set in
                // onRefresh2, so the view model sees the cleared comment.
                scoreData?.let {
                    updateScoreDetail(this@ServiceScoreFragment, it.first, it.second)
                    (findViewCached(R.id.et_comment_input) as SSEditText?)?.setText(null)
                }
            }
        })
        viewModel.getNotifyShowEditLiveData().observe(this, object : Observer<Boolean?> {
            private val quickRedirect: ChangeQuickRedirect? = null
            override fun onChanged(t: Boolean?) {
                updateVisibility(t)
            }

            private fun updateVisibility(visible: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(visible), this, quickRedirect, false, 46690).isSupported) {
                    return
                }
                // A null value leaves the panel's visibility as it is.
                visible?.let {
                    (findViewCached(R.id.cl_comment_input_panel) as ConstraintLayout?)?.apply {
                        visibility = UIUtils.toVisibility(it)
                    }
                }
            }

        })
        viewModel.getNotifyCommentInputCountLiveData().observe(this, object : Observer<Pair<Int, Boolean>?> {
            private val quickRedirect: ChangeQuickRedirect? = null
            override fun onChanged(t: Pair<Int, Boolean>?) {
                updateScoreCount(t)
            }

            fun updateScoreCount(s: Pair<Int, Boolean>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, quickRedirect, false, 46691).isSupported) {
                    return
                }
                // The first value is shown as text and the second picks the color; for example,
                // (12, true) shows "12" in colorSelected.
                s?.let {
                    val textCount = it.first
                    val buttonEnabled = it.second
                    (findViewCached(R.id.tv_comment_current_text_number) as SSTextView?)?.apply {
                        text = textCount.toString()
                        setTextColor(if (buttonEnabled) colorSelected else colorUnselected)
                    }
                }
            }

        })
    }

    private fun bindDetail(highlight: Boolean, detail: ScoreDisplayItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (highlight) 1 else 0).toByte(), detail), this, changeQuickRedirect, false, 46697).isSupported) {
            return
        }
        // A null detail hides the whole detail group instead.
        detail?.also {

            (findViewCached(R.id.group_detail) as Group).visibility = View.VISIBLE

            // Stars are redrawn only when the highlight flag is set; otherwise the star layout is
            // left as it is.
            if (highlight) (findViewCached(R.id.sslayout_comment_score) as ServiceScoreLayout?)?.highlightStars(it.score, true)

            // An empty list is treated like null, so no new adapter is set and the flow layout
            // keeps whatever adapter it had.
            val tagList = it.tagList?.let { list -> if (list.isEmpty()) null else list }

            tagList?.also { list ->
                val adapter = TagFlowAdapter(list)
                (findViewCached(R.id.flow_score_tag_layout) as TagFlowLayout?)?.apply {
                    this.adapter = adapter
                    // Each binding installs a fresh listener paired with the new adapter.
                    setOnSelectListener(ScoreTagSelectListener(adapter, this@ServiceScoreFragment))
                }
            }

            (findViewCached(R.id.tv_comment_input_question) as SSTextView?)?.apply {
                text = it.scoreAbstract
            }

            (findViewCached(R.id.iv_comment_input_question_img) as ImageView?)?.apply {
                setImageResource(it.iconRes)
            }

        } ?: let {
            (findViewCached(R.id.group_detail) as Group).visibility = View.GONE
        }

    }

    override fun getLayoutId() = R.layout.pm_im_fragment_service_score

    // Looks a view up by id once and keeps it, including misses, until the cache is cleared
    fun findViewCached(resId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(resId)), this, changeQuickRedirect, false, 46696)
        if (result.isSupported) {
            return result.result as View?
        }
        // Created lazily on first use.
        if (viewCache == null) {
            viewCache = hashMapOf<Int, View?>()
        }
        var cache = viewCache!!
        // A stored null also falls through the elvis, so ids that were not found are searched for
        // again on later calls.
        return cache[resId] ?: let {
            // Before the view is created or after it is destroyed, this returns null and caches
            // nothing.
            val root = this@ServiceScoreFragment.view ?: return null
            root.findViewById<View>(resId).also { nv ->
                cache.put(resId, nv)
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46700).isSupported) {
            return
        }
        super.onDestroyView()
        // Runs after the base teardown so later lookups cannot return views from the destroyed
        // hierarchy.
        clearViewCache()
    }

    fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46694).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 46699).isSupported) {
            return
        }
        // Stay time is reported on every pause, before the base onPause runs.
        viewModel.reportStayTime()
        super.onPause()
    }
}
