/*
 * Shows a list built from IntentionViewTypes in a RecyclerView whose adapter is fed by the view
 * model, with close, save, retry and drag-to-dismiss controls. onViewCreated wires the views,
 * subscribes to mNotifyData and then hands the arguments to the view model. Closing and drag
 * dismissal finish the host activity, and save goes to viewModel.saveIntention.
 */
package com.ss.android.homed.pm_im.chat.intention

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pm_im.chat.intention.viewholder.IntentionViewTypes
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.ss.android.homed.uikit.drag.DragLayout
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import com.evsaria.android.uikit.view.LoadLayout
import kotlinx.android.synthetic.main.fragment_oppty_intention.*

class OpptyIntentionFragment : LoadingFragment<OpptyIntentionFragmentViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_oppty_intention
    }

    // Built on first access through refresh, which bindViews triggers, so viewModel.bindAdapter
    // runs before loadArguments. If context is null at that moment, lazy keeps the null for the
    // fragment's lifetime.
    private val adapter: Lazy<CommonMuliteAdapter?> = lazy {
        context?.let {
            val viewTypes = IntentionViewTypes().creator
            CommonMuliteAdapter(it, viewTypes).apply {
                viewModel.bindAdapter(this)
            }

        }
    }

    private val layoutManager: Lazy<LinearLayoutManager> = lazy {
        LinearLayoutManager(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeData()
        viewModel.loadArguments(arguments)
    }

    private fun bindViews() {
        ivIntentionClose?.setOnClickListener(clickListener)
        tvIntensionSave?.setOnClickListener(clickListener)
        // Both the empty retry and the error retry reload through viewModel.refresh.
        loadLayout?.setOnRefreshListener(object : LoadLayout.RetryListener{
            override fun onEmptyRetry() {
                viewModel.refresh()
            }

            override fun onErrorRetry() {
                viewModel.refresh()
            }
        })
        dragLayout?.setOnDismissListener(object : DragLayout.OnDismissListener{
            override fun onDismiss() {
                activity?.finish()
            }
        })
        rvIntension?.let {
            it.layoutManager = cover
            it.adapter = refresh
        }
    }


    private fun observeData() {
        // Each emitted list replaces the adapter contents; while the adapter is null, the update
        // is dropped.
        viewModel.mNotifyData.observe(this, Observer<List<TemplateData>> {
            refresh?.setData(it)
        })
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v) {
            ivIntentionClose -> {
                activity?.finish()
            }
            tvIntensionSave -> {
                viewModel.saveIntention(requireContext())
            }
        }
    }

    private val refresh
        get() = adapter.value

    private val cover
        get() = layoutManager.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
