/*
 * Drives the media picker grid. createViewModel picks an image or a video view model from the
 * arguments. onActivityCreated then reads the arguments, builds the views, subscribes to the
 * model's LiveData and confirms the selection, in that order. initViews must run before observe
 * because the observers write into the adapter and views it creates. The view model owns the
 * selection state, and this fragment mirrors it in the adapter, title and buttons. Activity
 * results and WeakHandler messages are passed back to the model.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.view.directory.SelectDirectoryDialog
import com.ss.android.homed.pm_chooser.choose.view.fragment.adapter.MediaItemListener
import com.ss.android.homed.pm_chooser.choose.view.fragment.adapter.MediaListAdapter
import com.ss.android.homed.pm_chooser.choose.view.fragment.adapter.MediaListItemDecoration
import com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel.BaseChooseFragmentViewModel
import com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel.ImageChooseFragmentViewModel
import com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel.VideoChooseFragmentViewModel
import com.ss.android.homed.pm_chooser.manager.ChooserManager
import com.evsaria.android.uikit.base.fragment.LoadingFragment

/**
 * The media grid of the chooser: the title opens the folder list, a tap on a cell previews it
 * (multi-select) or delivers it (single-select), the camera cell takes a new picture, and the
 * finish button delivers the selection.
 */
class ChooserFragment : LoadingFragment<BaseChooseFragmentViewModel>(), WeakHandler.IHandler, MediaItemListener {

    /**
     * Handed to the view model in finishWithResult; its messages come back through handleMsg.
     */
    private val handler = WeakHandler(this)
    private var adapter: MediaListAdapter? = null
    private var directoryDialog: SelectDirectoryDialog? = null
    private var titleView: TextView? = null
    private var finishView: TextView? = null
    private var previewView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chooser
    }

    /**
     * A "to" value of 1 in the extra bundle picks the video model, as in ChooseActivity.
     */
    override fun createViewModel(): BaseChooseFragmentViewModel {
        // A missing arguments bundle, extra bundle or key all fall back to 0, which picks the
        // image model.
        val to = arguments?.getBundle("extra")?.getInt("to", 0) ?: 0
        return if (to == 1) ViewModelProviders.of(this).get(VideoChooseFragmentViewModel::class.java)
        else ViewModelProviders.of(this).get(ImageChooseFragmentViewModel::class.java)
    }

    /**
     * Returns the page id from the extra bundle, or an empty string when it is absent.
     */
    override fun getImageUrl(): String {
        // Used as the second argument of trackShow in onFirstShow.
        return getViewModel()?.extraBundle?.getString("params_page_id") ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a view model, nothing below runs and the grid stays unbuilt.
        val viewModel = getViewModel() ?: return
        arguments?.let { viewModel.readArguments(it) }
        initViews(viewModel)
        observe(viewModel)
        // Runs only after the views and observers are in place, so whatever state it pushes is
        // shown.
        viewModel.confirmSelection(this)
    }

    private fun initViews(viewModel: BaseChooseFragmentViewModel) {
        val root = requireView()
        // The same spanCount and spacing go to the adapter, the grid layout manager and the item
        // decoration, so all three agree; for example, 4 columns each.
        val spanCount = 4
        val spacing = resources.getDimensionPixelSize(R.dimen.chooser_item_spacing)
        val mediaAdapter = MediaListAdapter(requireContext(), viewModel.isMultiSelect, viewModel.maxSelectCount,
            spanCount, spacing, viewModel.hasCameraEntry(), this)
        adapter = mediaAdapter
        // The !! throws if the layout lacks the list; every other lookup below is null-safe.
        root.findViewById<RecyclerView>(R.id.chooser_media_list)!!.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(MediaListItemDecoration(spacing))
            adapter = mediaAdapter
        }
        titleView = root.findViewById(R.id.chooser_title)
        titleView?.setOnClickListener {
            // Opens the folder list built further down; the model can also show or hide it through
            // directoryVisibleLiveData.
            directoryDialog?.show()
        }
        root.findViewById<View>(R.id.chooser_close)?.setOnClickListener {
            viewModel.closeChooser(this)
        }
        previewView = root.findViewById(R.id.chooser_preview)
        // Preview and finish appear only in multi-select; in single-select a tap delivers straight
        // away in onMediaClick.
        previewView?.visibility = if (viewModel.isMultiSelect) View.VISIBLE else View.GONE
        previewView?.setOnClickListener {
            if (viewModel.mediaManager.selectedCount > 0) {
                viewModel.onFragmentDestroyed(this)
            }
        }
        finishView = root.findViewById(R.id.chooser_finish)
        finishView?.visibility = if (viewModel.isMultiSelect) View.VISIBLE else View.GONE
        finishView?.setOnClickListener {
            if (viewModel.mediaManager.selectedCount > 0) {
                // The selection is delivered before the activity finishes with RESULT_OK.
                viewModel.onFinishChoose(this, null, null, true)
                activity?.run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        directoryDialog = SelectDirectoryDialog(requireActivity(), SelectDirectoryDialog.OnDirectorySelectedListener {
            viewModel.onDirectorySelected(it)
        })
        // Sets the button state from the count already selected, before any LiveData value
        // arrives.
        updateSelectCount(viewModel.mediaManager.selectedCount)
    }

    private fun observe(viewModel: BaseChooseFragmentViewModel) {
        // Observers are tied to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        viewModel.dataLiveData.observe(viewLifecycleOwner, Observer {
            adapter?.updateMediaList(it)
        })
        viewModel.selectCountLiveData.observe(viewLifecycleOwner, Observer {
            updateSelectCount(it ?: 0)
            // The adapter is refreshed after each count change, as well as the button texts.
            adapter?.updateMediaList()
        })
        viewModel.titleTextLiveData.observe(viewLifecycleOwner, Observer {
            titleView?.text = it
        })
        viewModel.titleEnableLiveData.observe(viewLifecycleOwner, Observer {
            // A null value counts as disabled.
            titleView?.isEnabled = it == true
        })
        viewModel.directoryDataLiveData.observe(viewLifecycleOwner, Observer {
            // The dialog receives the view model's current directory along with the list.
            directoryDialog?.updateDirectories(it, viewModel.currentDirectory)
        })
        viewModel.directoryVisibleLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) directoryDialog?.show() else directoryDialog?.dismiss()
        })
    }

    /**
     * The finish and preview buttons are enabled once something is selected; the finish text
     * shows the count, e.g. "Finish(3)".
     */
    private fun updateSelectCount(count: Int) {
        // The view model's finishText is used when present; the common finish string is used only
        // when it is null or there is no view model.
        val finishText = getViewModel()?.finishText ?: getString(R.string.pm_common_utils_finish)
        finishView?.text = if (count > 0) "$finishText($count)" else finishText
        // With nothing selected, both buttons are disabled, which matches the count > 0 guards in
        // their click handlers.
        finishView?.isEnabled = count > 0
        previewView?.isEnabled = count > 0
    }

    override fun onCameraClick() {
        getViewModel()?.onFragmentCreated(this)
    }

    override fun onMediaClick(model: com.ss.android.homed.shell.mediamanager.media.MediaModel?, position: Int) {
        val viewModel = getViewModel() ?: return
        // A null model is ignored.
        if (model == null) {
            return
        }
        // Multi-select hands the model the position; single-select hands it the tapped model
        // itself.
        if (viewModel.isMultiSelect) {
            viewModel.onFragmentEvent(this, position)
        } else {
            viewModel.onMediaClicked(this, model)
        }
    }

    /**
     * Media is reloaded on every resume, as in ChooserCameraFragment.
     */
    override fun onResume() {
        super.onResume()
        // Every lifecycle call here is null-safe, so nothing happens while there is no view model.
        getViewModel()?.loadMedia()
    }

    override fun onStart() {
        super.onStart()
        // Listeners are registered here and unregistered in onStop, so they are active only while
        // the fragment is started.
        getViewModel()?.registerListeners()
    }

    override fun onStop() {
        super.onStop()
        getViewModel()?.unregisterListeners()
    }

    /**
     * The preview (request 1002) returns RESULT_OK from its finish button, which has delivered
     * the selection: the chooser closes. Other results go to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = getViewModel() ?: return
        // Request 1002 is handled here alone; a preview that returns anything but RESULT_OK just
        // leaves the grid open.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                activity?.run {
                    // The preview's data is passed on as this activity's result.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
            return
        }
        // Cancelled results from other requests are dropped before the view model sees them.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        // The handler lets the view model post messages back, and they land in handleMsg.
        viewModel.finishWithResult(this, handler, requestCode, resultCode, data)
    }

    override fun handleMsg(msg: Message) {
        getViewModel()?.onFragmentMessage(this, msg)
    }

    override fun onFirstShow() {
        // Nothing is tracked when no select callback is set; three of the fields are sent as the
        // literal be_null.
        ChooserManager.getInstance().getSelectCallback()?.trackShow(getDescription(), getImageUrl(), "be_null", "be_null", "be_null", getImpressionHelper())
    }

    /**
     * Back pressed: the view model is told the chooser is closing, so the caller's listener hears
     * a cancel.
     */
    fun refresh4() {
        getViewModel()?.onPrepareFinish()
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away, so it does not outlive the window it
        // was shown from.
        directoryDialog?.dismiss()
        super.onDestroyView()
    }
}
