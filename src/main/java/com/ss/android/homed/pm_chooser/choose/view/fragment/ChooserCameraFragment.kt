/*
 * Shows the camera chooser screen and passes nearly all its work to a
 * CameraChooseFragmentViewModel scoped to this fragment. Once the activity exists, it reads the
 * arguments into that model, confirms the selection, reports creation and makes the cancel button
 * finish the activity. Listeners are registered between onStart and onStop, and media is reloaded
 * on every resume. Child activity results and handler messages are sent on to the model.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel.BaseChooseFragmentViewModel
import com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel.CameraChooseFragmentViewModel
import com.ss.android.homed.pm_chooser.manager.ChooserManager
import com.evsaria.android.uikit.base.fragment.LoadingFragment

class ChooserCameraFragment : LoadingFragment<BaseChooseFragmentViewModel>(), WeakHandler.IHandler {

    /**
     * The WeakHandler holds this fragment only weakly; it is passed to finishWithResult, and its
     * messages come back through handleMsg.
     */
    private val handler = WeakHandler(this)

    override fun getLayoutId(): Int {
        return R.layout.uikit_fragment_camera_chooser
    }

    override fun createViewModel(): BaseChooseFragmentViewModel {
        return getChooseViewModel()
    }


    fun getChooseViewModel(): BaseChooseFragmentViewModel {
        // ViewModelProviders.of(this) returns the same instance on repeated calls for as long as
        // this fragment lives.
        return ViewModelProviders.of(this).get(CameraChooseFragmentViewModel::class.java)
    }

    override fun getImageUrl(): String {
        // Returns the "params_page_id" string from the model's extra bundle, or an empty string
        // when the bundle or the key is missing.
        var pageId = (getViewModel() as BaseChooseFragmentViewModel).extraBundle?.getString("params_page_id") ?: ""
        return pageId
    }

    private fun onCoverClick() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments are read first so the model has them before confirmSelection and
        // onFragmentCreated run.
        onRefresh()
        initViewModel()
        onCoverClick()
        (getViewModel() as BaseChooseFragmentViewModel?)?.onFragmentCreated(this)
        requireView().findViewById<RelativeLayout>(R.id.cancel_wrapper)?.setOnClickListener {
            activity?.finish()
        }
    }

    private fun onRefresh() {
        //读取删选条件
        val arguments = arguments ?: return
        (getViewModel() as BaseChooseFragmentViewModel?)?.readArguments(arguments)
    }

    private fun initViewModel() {
        (getViewModel() as BaseChooseFragmentViewModel).confirmSelection(this)
    }

    override fun onResume() {
        super.onResume()
        (getViewModel() as BaseChooseFragmentViewModel).loadMedia()
    }

    override fun onStart() {
        super.onStart()
        (getViewModel() as BaseChooseFragmentViewModel).registerListeners()
    }

    override fun onStop() {
        super.onStop()
        (getViewModel() as BaseChooseFragmentViewModel).unregisterListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled child activity ends the chooser at once and passes nothing to the model.
        if(resultCode == Activity.RESULT_CANCELED){
            activity?.finish()
            return
        }
        super.onActivityResult(requestCode,resultCode,data)
        (getViewModel() as BaseChooseFragmentViewModel).finishWithResult(this, handler, requestCode, resultCode, data)
    }

    override fun handleMsg(msg: Message) {
        (getViewModel() as BaseChooseFragmentViewModel).onFragmentMessage(this, msg)
    }

    override fun onFirstShow() {
        // Reports the first show through the manager's select callback, if one is set, and gives
        // the page id as the image url argument.
        ChooserManager.getInstance().getSelectCallback()?.trackShow(getDescription(), getImageUrl(), "be_null", "be_null", "be_null", getImpressionHelper())
    }

    fun reload() {
        (getViewModel() as BaseChooseFragmentViewModel).onPrepareFinish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
