/*
 * Shows the privacy and permission list and forwards user actions to PrivacyViewModel4Fragment. On
 * activity creation it reads its arguments, builds the RecyclerView and adapter, subscribes to the
 * view model's LiveData and then starts the page, and every resume asks for a refreshed list. Diff
 * results posted to mNotifyData are applied to the adapter, while each UIPrivacy posted to
 * mNotifyDialog opens a warning dialog whose buttons either re-render the item or carry out the
 * setting.
 */
package com.ss.android.homed.pm_usercenter.privacy

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.collection2.DataResult
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListAdapter
import com.ss.android.homed.pm_usercenter.privacy.adapter.PrivacyListListener
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPermission
import com.ss.android.homed.pm_usercenter.privacy.adapter.item.UIPrivacy
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.evsaria.android.uikit.base.fragment.LoadingFragment
import androidx.recyclerview.widget.DiffUtil

class PrivacyFragment : LoadingFragment<PrivacyViewModel4Fragment>() {

    private var logParams: ILogParams? = null
    /**
     * Stays false unless the arguments say otherwise, and when true the dialog's confirm button
     * skips handleSettingAction.
     */
    private var isFromDialog = false

    /**
     * Adapter callbacks are passed straight to the view model along with the fragment's context,
     * which is null while the fragment is detached.
     */
    private val privacyListener = object : PrivacyListListener {
        override fun onPrivacyClicked(privacy: UIPrivacy) {
            viewModel.openPrivacyUrl(context, privacy)
        }

        override fun onPrivacySwitched(privacy: UIPrivacy, on: Boolean) {
            viewModel.toggleSetting(privacy, on)
        }

        override fun onPermissionClicked(permission: UIPermission) {
            viewModel.openAppDetailSettings(context, permission)
        }

    }
    private lateinit var adapter: PrivacyListAdapter
    private var layoutManager: VirtualLayoutManager? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments are parsed first because isFromDialog feeds initPage and the dialog listener,
        // and the adapter is built before the observers because they dispatch into it.
        parseArguments()

        initRecyclerView()

        onCoverClick()

        viewModel.initPage(context, fromPageId, imageUrl, isFromDialog)

    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from pages opened by openPrivacyUrl or
        // openAppDetailSettings reloads the list.
        viewModel.refreshList(context)
    }

    private fun onCoverClick() {
        viewModel.mNotifyData.observe(this, object : Observer<DataResult<DiffUtil.DiffResult>> {
            override fun onChanged(result: DataResult<DiffUtil.DiffResult>?) {
                // A null result or a null payload changes nothing, and otherwise only the
                // positions in the diff are updated.
                result?.result?.dispatchUpdatesTo(adapter)
            }

        })

        viewModel.mNotifyDialog.observe(this, object : Observer<UIPrivacy> {
            override fun onChanged(t: UIPrivacy?) {
                // controlType 30 changes the second button's label and also makes a confirm open
                // the privacy center.
                val dialog = SSBasicDialog.Builder()
                        .setStyle(SSBasicDialog.Style.WARN)
                        .setMessage(t?.displayText)
                        .setButtonOne("取消")
                        .setButtonTwo(if (t?.controlType == 30) "开启" else "确定")
                        .setButtonOneListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // The cancel button and dismissing the dialog both take this path,
                                // passing the item to refreshSettingItem without applying the
                                // change.
                                t?.let { viewModel.refreshSettingItem(context, it) }
                            }

                        })
                        .setButtonTwoListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // The setting action is skipped when the page came from a dialog,
                                // but the privacy center still opens for controlType 30.
                                t?.takeIf { !isFromDialog }?.let { viewModel.handleSettingAction(t) }
                                if (t?.controlType == 30) {
                                    viewModel.openPrivacyCenter(context)
                                }
                            }

                        })
                        .setOnCancelListener(object : DialogInterface.OnCancelListener {
                            override fun onCancel(dialog: DialogInterface?) {
                                t?.let { viewModel.refreshSettingItem(context, it) }
                            }
                        })
                        .create(context)

                // If create returns null, nothing is shown.
                dialog?.show()
            }
        })
    }

    private fun parseArguments() {
        arguments?.let {
            // With no arguments, both fields keep their defaults of null and false.
            logParams = LogParams.readFromBundle(it)
            isFromDialog = it.getBoolean("is_from_dialog", false)
        }
    }

    private fun initRecyclerView() {
        layoutManager = VirtualLayoutManager(activity)
        layoutManager?.setItemPrefetchEnabled(true)
        // Calling requireView here is fine since the view exists by onActivityCreated, but the !!
        // throws if the layout has no rv_privacy.
        requireView().findViewById<RecyclerView>(R.id.rv_privacy)!!.layoutManager = layoutManager
        initAdapter()
        // The view model receives the adapter before it is attached to the list.
        viewModel.callDataHelper(adapter)
        requireView().findViewById<RecyclerView>(R.id.rv_privacy)!!.adapter = adapter

    }

    private fun initAdapter() {
        adapter = PrivacyListAdapter(privacyListener)
    }

    override fun getLayoutId(): Int {
        return 2131493323
    }

    override fun getImageUrl(): String {
        return "page_privacy"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
