/*
 * Runs a chooser fragment over an image list that can also take a photo: on creation it enforces
 * the selection limit, requests permissions and, when MediaFileHelper.hasFlagEight(chooserType)
 * holds, starts a capture with request code 1001 under a time-based file name kept in
 * mediaSaveName. finishWithResult has a successful capture scanned, reporting to the given handler
 * with code 100, and onFragmentMessage places the result first in the cached list and selects it.
 * Taps on items either preview them under request code 1002 or deliver them through ChooserManager
 * under callCode. Each override returns early when PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.bytedance.common.utility.StringUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.IChooserModel
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.MediaFileHelper
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl
import com.ss.android.homed.pm_chooser.choose.capture.MediaCaptureUtils
import com.ss.android.homed.pm_chooser.choose.permission.PermissionRequester
import com.ss.android.homed.pm_chooser.manager.ChooserManager
import com.ss.android.homed.pm_chooser.preview.ImageChoosePreviewActivity
import com.ss.android.homed.shell.mediamanager.MediaManager
import com.ss.android.homed.shell.mediamanager.media.MediaModel
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.evsaria.android.uikit.base.BaseFragment
import java.io.File

class ImageChooseFragmentViewModel : BaseChooseFragmentViewModel() {


    /**
     * The single field handed to all PatchProxy.proxy calls of this class, also from inside the
     * permission callback object.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts the preview at index 0 under code 1002, with false in the slot where onFragmentEvent
     * passes true.
     */
    override fun onFragmentDestroyed(uiFragment: BaseFragment<BaseChooseFragmentViewModel>) {
        // When this proxy call reports isSupported, none of the method's own body runs; the same
        // holds for every method below.
        if (PatchProxy.proxy(arrayOf<Any>(uiFragment), this, changeQuickRedirect, false, 43673)
            .isSupported
        ) {
            return
        }
        // 1002 is the preview request code
        ImageChoosePreviewActivity.startPreview(
            uiFragment,
            1002,
            false,
            0,
            maxSelectCount,
            null,
            extraBundle
        )
    }

    /**
     * With param null the current MediaManager.getInstance() selection is wrapped and delivered
     * instead; either list passes through convertToChooserModels before deliverImages.
     */
    override fun onFinishChoose(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        intent: Intent?,
        param: List<IChooserModel>?,
        isWifiOn: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    fragment,
                    intent,
                    param,
                    java.lang.Byte.valueOf(if (isWifiOn) 1.toByte() else 0.toByte())
                ), this, changeQuickRedirect, false, 43677
            ).isSupported
        ) {
            return
        }
        ChooserManager.getInstance()
            .deliverImages(
                fragment.activity,
                BaseChooseFragmentViewModel.convertToChooserModels(
                    param ?: ChooserModelImpl.wrapper(MediaManager.getInstance().selectedModels)
                ),
                callCode
            )
    }

    /**
     * Ends choosing for callCode on ChooserManager without delivering anything.
     */
    override fun onPrepareFinish() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 43671).isSupported) {
            return
        }
        ChooserManager.getInstance().finishImageChoose(callCode)
    }

    /**
     * The preview index is position minus one when hasFlagEight(chooserType) holds, for example
     * tapped position 5 gives index 4, and equals position otherwise.
     */
    override fun onFragmentEvent(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        position: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, position), this, changeQuickRedirect, false, 43672)
            .isSupported
        ) {
            return
        }
        ImageChoosePreviewActivity.startPreview(
            fragment,
            1002,
            true,
            if (MediaFileHelper.hasFlagEight(chooserType)) position - 1 else position,
            maxSelectCount,
            null, extraBundle
        )
    }

    /**
     * clearSelection before select leaves this model as the sole pick, and deliverImages is given
     * just that model wrapped in ChooserModelImpl.
     */
    override fun onMediaClicked(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        mediaModel: MediaModel
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, mediaModel), this, changeQuickRedirect, false, 43674)
            .isSupported
        ) {
            return
        }
        MediaManager.getInstance().clearSelection()
        MediaManager.getInstance().select(mediaModel)
        ChooserManager.getInstance().deliverImages(
            fragment.activity,
            listOf(ChooserModelImpl(mediaModel)),
            callCode
        )
    }

    override fun onFragmentCreated(fragment: BaseFragment<BaseChooseFragmentViewModel>) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 43675)
            .isSupported
        ) {
            return
        }

        // The cap applies only in multi-select. With maxSelectCount 4 and 4 already chosen the
        // toast shows the count message for 4; with a limit of 1 the tick message is used. The
        // method returns before any permission request.
        if (mediaManager.selectedCount >= maxSelectCount && isMultiSelect) {
            val tips = if (maxSelectCount > 1) fragment.activity?.getString(
                R.string.str_image_choose_over_max_count_tips,
                maxSelectCount
            ) else fragment.activity?.getString(R.string.str_tick_choose_over_max_count_tips)
            // The toast is shown only through the application context; with no context nothing
            // appears.
            fragment.context?.applicationContext?.let { ToastUtils.showToast(it, tips) }
            return
        }

        PermissionRequester.requestBasicPermissions(
            fragment.activity,
            object : PermissionCallback2 {
                override fun onPermissionsGranted(vararg permissions: String?) {
                    if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43669)
                            .isSupported
                    ) {
                        return
                    }
                    val chooserType = chooserType
                    // The capture path is taken only when this flag holds; otherwise the granted
                    // callback ends here.
                    if (MediaFileHelper.hasFlagEight(chooserType)) {
                        // Stored on the view model before the camera starts, because
                        // finishWithResult rebuilds the file path from it after the capture
                        // returns.
                        mediaSaveName = "${System.currentTimeMillis()}.jpg"
                        // 1001 is the camera capture request code, handled in finishWithResult
                        if (MediaCaptureUtils.captureImage(
                                fragment,
                                1001,
                                MediaCaptureUtils.getDcimDirectory("decoration"), mediaSaveName
                            )
                        ) {
                            // Success or fail in tracking follows the boolean captureImage
                            // returns.
                            ChooserManager.getInstance().selectCallback?.trackClickDetailed(
                                fragment.description, fragment.imageUrl,
                                "be_null", "btn_take_photo", "success", "be_null", "be_null", this@ImageChooseFragmentViewModel.getImpressionExtras()
                            )
                        } else {
                            ChooserManager.getInstance().selectCallback?.trackClickDetailed(
                                fragment.description, fragment.imageUrl,
                                "be_null", "btn_take_photo", "fail", "be_null", "be_null", this@ImageChooseFragmentViewModel.getImpressionExtras()
                            )
                        }
                    }
                }

                // A denial records the same fail event as a capture that could not start.
                override fun onPermissionsDenied(vararg permissions: String?) {
                    if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43670)
                            .isSupported
                    ) {
                        return
                    }
                    ChooserManager.getInstance().selectCallback?.trackClickDetailed(fragment.description, fragment.imageUrl,
                        "be_null", "btn_take_photo", "fail", "be_null", "be_null", this@ImageChooseFragmentViewModel.getImpressionExtras())
                }
            }
        )
    }

    /**
     * Only RESULT_OK for request 1001 is handled here; every other pairing, cancelled captures
     * included, falls through to super.
     */
    override fun finishWithResult(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        handler: Handler,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, handler, requestCode, resultCode, intent), this, changeQuickRedirect, false, 43678)
            .isSupported
        ) {
            return
        }
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            // The directory and file name are joined as plain strings, so this is the file the
            // capture was asked to write only while mediaSaveName is unchanged.
            val imageFilePath = MediaCaptureUtils.getDcimDirectory("decoration") + mediaSaveName
            // Checks the file, not a directory; when it is absent no scan runs and
            // onFragmentMessage never receives message 100.
            val isDirectoryExist = !StringUtils.isEmpty(imageFilePath) && File(imageFilePath).exists()
            if (isDirectoryExist) {
                // Reports back through handler with code 100, the value onFragmentMessage checks.
                MediaFileHelper.scanMedia(
                    fragment.activity,
                    null,
                    imageFilePath,
                    handler,
                    100,
                    0,
                    true
                )
            }
        } else super.finishWithResult(
            fragment, handler, requestCode, resultCode,
            intent
        )
    }

    /**
     * Acts only on message 100 carrying a MediaModel in obj; any other message is ignored.
     */
    override fun onFragmentMessage(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        message: Message
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, message), this, changeQuickRedirect, false, 43676).isSupported) {
            return
        }
        if (100 == message.what) {
            val mediaModel = if (message.obj is MediaModel) message.obj as MediaModel else null
            if (mediaModel != null) {
                // Inserting at index 0 puts the captured photo at the top of the mediaCacheType
                // list.
                mediaManager.insertModel(0, mediaCacheType, mediaModel)
                // In single-select the previous pick is cleared so the capture becomes the only
                // selection.
                if (!isMultiSelect) {
                    mediaManager.clearSelection()
                }
                mediaManager.select(mediaModel)
                // Single-select delivers the capture straight away through onMediaClicked; in
                // multi-select nothing is delivered here, so the capture simply joins the current
                // selection.
                if (!isMultiSelect) {
                    onMediaClicked(fragment, mediaModel)
                }
            }
        }
    }
}
