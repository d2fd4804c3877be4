/*
 * An edit screen for a demand description, with a character counter, a finish button and an
 * optional suggestion block. onActivityCreated sets the call order: read the arguments, wire up
 * the views and listeners, subscribe to the view model, and only then pass the two strings to
 * updateContent. Typing flows out through the text watcher to onDemandTextChanged. The view
 * model's count, enable and content streams flow back into updateCount, updateFinishEnabled and
 * updateDemandAndSuggest. Tapping finish returns the text to the calling activity as "demand_desc"
 * with RESULT_OK, while back just closes the screen.
 */
package com.ss.android.homed.pm_im.clue.demand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.mentionedit.MentionEditText
import com.evsaria.android.utils.common.AppContext2

class DemandDetailFragment : LoadingFragment<DemandDetailFragmentViewModel>() {
    /**
     * Loaded from the arguments by onRefresh2; it stays null if there were no arguments.
     */
    private var demandDetail: String? = null
    private var demandSuggest: String? = null

    /**
     * Both colors are resolved from the application context when the fragment is constructed;
     * colorHighlight marks the counter when the view model flags the count.
     */
    private val colorNormal: Int = ContextCompat.getColor(AppContext2.getApplication2(), R.color.white)
    private val colorHighlight: Int = ContextCompat.getColor(AppContext2.getApplication2(), R.color.heart_color)

    override fun getLayoutId(): Int {
        return R.layout.fragment_demand_detail
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.titlebar
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 46993).isSupported) return
        super.onActivityCreated(savedInstanceState)
        // Must come before updateContent so the fields hold the argument values instead of null.
        onRefresh2()
        onCoverClick()
        observeViewModel()
        // Runs after observeViewModel, so the observers are already registered when the content is
        // pushed.
        viewModel.updateContent(demandDetail, demandSuggest)
    }

    private fun onRefresh2() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 46986).isSupported) return
        val intent = arguments
        if (intent != null) {
            // Bundle.getString with a default returns "" both for a missing key and for a key
            // mapped to null, so once arguments exist these fields are never null.
            demandDetail = intent.getString("key_demand_detail", "")
            demandSuggest = intent.getString("key_demand_suggest", "")
        }
    }

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 46982).isSupported) return
            // Tells the two buttons apart by view identity against fresh lookups; any other view
            // is ignored.
            if (v === requireView().findViewById<View>(R.id.text_finish)) {
                val editText = requireView().findViewById<MentionEditText>(R.id.edit_demand)
                val demandText = editText.text.toString()
                // Empty or whitespace-only input is rejected here
                if (demandText.isBlank()) {
                    ToastUtils.show(activity, "请填写需求详述")
                    return
                }
                val intent = Intent()
                // Returns the raw text, including any leading or trailing spaces, since only
                // blankness is checked.
                intent.putExtra("demand_desc", demandText)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            } else if (v === requireView().findViewById<View>(R.id.iv_back)) {
                // Finishes without calling setResult, so unless a result was set earlier, the
                // caller gets RESULT_CANCELED.
                activity?.finish()
            }
        }
    }

    private fun onCoverClick() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 46987).isSupported) return
        applyTopPadding(requireView().findViewById<View>(R.id.topFrameLayout))
        // Every text change is forwarded as a String to the view model's onDemandTextChanged
        // through viewModelOf; a null CharSequence is skipped.
        requireView().findViewById<MentionEditText>(R.id.edit_demand).addTextChangedListener(object : DemandTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, patchRedirect, false, 46980).isSupported) return
                if (s != null) {
                    viewModelOf(this@DemandDetailFragment).onDemandTextChanged(s.toString())
                }
            }
        })
        EditTextFocusHelper.requestFocusAndShowKeyboard(requireView().findViewById<MentionEditText>(R.id.edit_demand))
        // Both buttons share clickListener, which branches on which view was tapped.
        requireView().findViewById<View>(R.id.text_finish).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.iv_back).setOnClickListener(clickListener)
    }

    private fun applyTopPadding(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 46990).isSupported) return
        view?.let {
            val statusBarHeight = DimenUtils.getStatusBarHeight(activity)
            // Adds the status bar height on top of the existing top padding: 8 px plus a 24 px
            // status bar gives 32 px, and each further call would add it again.
            it.setPadding(it.paddingLeft, it.paddingTop + statusBarHeight, it.paddingRight, it.paddingBottom)
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 46991).isSupported) return
        // Three streams drive the UI: a (count, flag) pair for the counter, a Boolean for the
        // finish button, and a (detail, suggestion) pair for the initial content.
        viewModel.getDemandInputCount().observe(this, Observer<Pair<Int, Boolean>> { updateCount(it) })
        viewModel.getPublishEnable().observe(this, Observer<Boolean> { updateFinishEnabled(it) })
        viewModel.getNotifyContent().observe(this, Observer<Pair<String?, String?>> { updateDemandAndSuggest(it) })
    }

    private fun updateCount(pair: Pair<Int, Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, patchRedirect, false, 46983).isSupported) return
        if (pair != null) {
            val count = pair.first
            val isEnable = pair.second
            // Looks the view up through view?, so the update does nothing once the view is gone;
            // the other updaters use requireView instead.
            val textViewCount = view?.findViewById<TextView>(R.id.textViewCount)
            textViewCount?.text = count.toString()
            // The pair's flag picks the highlight color when true and white otherwise.
            textViewCount?.setTextColor(if (isEnable) colorHighlight else colorNormal)
        }
    }

    private fun updateFinishEnabled(isEnable: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isEnable), this, patchRedirect, false, 46984).isSupported) return
        // A null value leaves the button's enabled state as it is.
        isEnable?.let {
            val view = requireView().findViewById<View>(R.id.text_finish)
            view.isEnabled = it
        }
    }

    private fun updateDemandAndSuggest(pair: Pair<String?, String?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, patchRedirect, false, 46985).isSupported) return
        if (pair != null) {
            val demandDetail = pair.first
            val demandSuggest = pair.second
            // A null or blank detail keeps whatever the field already holds. Setting text fires
            // the watcher added in onCoverClick, so the view model also sees the restored text.
            demandDetail?.takeIf { it.isNotBlank() }?.let {
                requireView().findViewById<MentionEditText>(R.id.edit_demand).setText(it)
            }
            // The suggestion group is shown only for non-blank text and hidden otherwise,
            // including when the suggestion is null.
            demandSuggest?.takeIf { it.isNotBlank() }?.let {
                requireView().findViewById<Group>(R.id.group_demand_suggest).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_demand_suggest).text = it
            } ?: run {
                requireView().findViewById<Group>(R.id.group_demand_suggest).visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 46994).isSupported) return
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Returns the fragment's own viewModel unless PatchProxy supplies a replacement result;
         * the watcher in onCoverClick reaches the view model through here.
         */
        fun viewModelOf(fragment: DemandDetailFragment): DemandDetailFragmentViewModel {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(fragment), null, patchRedirect, true, 46988)
            return if (result.isSupported) {
                result.result as DemandDetailFragmentViewModel
            } else {
                fragment.viewModel
            }
        }
    }
}
