/*
 * Runs a chooser fragment that takes a photo: on creation it enforces the selection limit, asks
 * for permissions and, when MediaFileHelper.hasFlagEight(chooserType) holds, starts a camera
 * capture under request code 1001 into a file named from the current time. finishWithResult turns
 * a successful capture into a media scan that reports back on the given handler with message code
 * 100. onFragmentMessage then puts the scanned model first in the cached list, selects it,
 * delivers through ChooserManager under callCode and finishes the activity. mediaSaveName is the
 * state carried between these steps. Every override first calls PatchProxy.proxy and returns at
 * once when it reports isSupported.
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

class CameraChooseFragmentViewModel : BaseChooseFragmentViewModel() {

    /**
     * Read by every PatchProxy.proxy call in this class, including the two inside the anonymous
     * permission callback, where this is the callback object but the field still resolves to this
     * companion.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Opens the preview from index 0 with maxSelectCount and extraBundle, passing false where
     * onFragmentEvent passes true.
     */
    override fun onFragmentDestroyed(uiFragment: BaseFragment<BaseChooseFragmentViewModel>) {
        // Each method passes its arguments and its own distinct number to PatchProxy.proxy; when
        // isSupported is true the body below is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any>(uiFragment), this, changeQuickRedirect, false, 43663)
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
     * A non-null param is delivered as given after convertToChooserModels; a null one, as
     * onFragmentMessage passes, is replaced by the current
     * MediaManager.getInstance().selectedModels wrapped with ChooserModelImpl.wrapper.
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
                ), this, changeQuickRedirect, false, 43667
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
     * Only signals ChooserManager that choosing for callCode is over; no images are passed here.
     */
    override fun onPrepareFinish() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 43661).isSupported) {
            return
        }
        ChooserManager.getInstance().finishImageChoose(callCode)
    }

    override fun onFragmentEvent(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        position: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, position), this, changeQuickRedirect, false, 43662)
            .isSupported
        ) {
            return
        }
        // When hasFlagEight(chooserType) holds, the preview index is one less than the tapped
        // position, so position 3 opens index 2; otherwise position is passed unchanged.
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
     * Makes the tapped model the only selection and delivers it at once as a one-element list,
     * without reading the selection back.
     */
    override fun onMediaClicked(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        mediaModel: MediaModel
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, mediaModel), this, changeQuickRedirect, false, 43664)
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
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 43665)
            .isSupported
        ) {
            return
        }

        // Only multi-select is capped here; single-select always goes on. With maxSelectCount 9
        // and 9 selected, the count-formatted message is shown; with maxSelectCount 1 the fixed
        // tick message is used. Either way no permission is requested.
        if (mediaManager.selectedCount >= maxSelectCount && isMultiSelect) {
            val tips = if (maxSelectCount > 1) fragment.activity?.getString(
                R.string.str_image_choose_over_max_count_tips,
                maxSelectCount
            ) else fragment.activity?.getString(R.string.str_tick_choose_over_max_count_tips)
            fragment.context?.applicationContext?.let { ToastUtils.showToast(it, tips) }
            return
        }

        PermissionRequester.requestBasicPermissions(
            fragment.activity,
            object : PermissionCallback2 {
                override fun onPermissionsGranted(vararg permissions: String?) {
                    if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43659)
                            .isSupported
                    ) {
                        return
                    }
                    val chooserType = chooserType
                    // Without the flag, granting permission does nothing further: no capture and
                    // no tracking.
                    if (MediaFileHelper.hasFlagEight(chooserType)) {
                        // Set before captureImage, as the current time in milliseconds followed by
                        // .jpg, so that finishWithResult can rebuild the same path when the result
                        // arrives.
                        mediaSaveName = "${System.currentTimeMillis()}.jpg"
                        // 1001 is the camera capture request code, handled in finishWithResult
                        if (MediaCaptureUtils.captureImage(
                                fragment,
                                1001,
                                MediaCaptureUtils.getDcimDirectory("decoration"), mediaSaveName
                            )
                        ) {
                            // captureImage returned true, so the take-photo click is tracked as
                            // success; false takes the else branch and is tracked as fail.
                            ChooserManager.getInstance().selectCallback?.trackClickDetailed(
                                fragment.description, fragment.imageUrl,
                                "be_null", "btn_take_photo", "success", "be_null", "be_null", this@CameraChooseFragmentViewModel.getImpressionExtras()
                            )
                        } else {
                            ChooserManager.getInstance().selectCallback?.trackClickDetailed(
                                fragment.description, fragment.imageUrl,
                                "be_null", "btn_take_photo", "fail", "be_null", "be_null", this@CameraChooseFragmentViewModel.getImpressionExtras()
                            )
                        }
                    }
                }

                // Tracked with the same fields as a failed capture, so a denial and a failed
                // capture look alike in tracking.
                override fun onPermissionsDenied(vararg permissions: String?) {
                    if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43660)
                            .isSupported
                    ) {
                        return
                    }
                    ChooserManager.getInstance().selectCallback?.trackClickDetailed(fragment.description, fragment.imageUrl,
                        "be_null", "btn_take_photo", "fail", "be_null", "be_null", this@CameraChooseFragmentViewModel.getImpressionExtras())
                }
            }
        )
    }

    /**
     * Handles only a successful camera result here; any other request or result code, including a
     * cancelled capture, goes to the base class.
     */
    override fun finishWithResult(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        handler: Handler,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, handler, requestCode, resultCode, intent), this, changeQuickRedirect, false, 43668)
            .isSupported
        ) {
            return
        }
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            // Plain concatenation of the DCIM directory and mediaSaveName, so the path is right
            // only while mediaSaveName still holds the name set before the capture.
            val imageFilePath = MediaCaptureUtils.getDcimDirectory("decoration") + mediaSaveName
            // The check is on the captured file itself; if it is missing, nothing is scanned and
            // no message 100 follows.
            val isDirectoryExist = !StringUtils.isEmpty(imageFilePath) && File(imageFilePath).exists()
            if (isDirectoryExist) {
                // The scan is given handler and the code 100 that onFragmentMessage checks for.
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

    override fun onFragmentMessage(
        fragment: BaseFragment<BaseChooseFragmentViewModel>,
        message: Message
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, message), this, changeQuickRedirect, false, 43666).isSupported) {
            return
        }
        // Any other message, or one whose obj is not a MediaModel, is ignored.
        if (100 == message.what) {
            val mediaModel = if (message.obj is MediaModel) message.obj as MediaModel else null
            if (mediaModel != null) {
                // Index 0 of the mediaCacheType list, so the new photo comes first.
                mediaManager.insertModel(0, mediaCacheType, mediaModel)
                // Single-select drops earlier picks first; multi-select adds the capture to them.
                if (!isMultiSelect) {
                    mediaManager.clearSelection()
                }
                mediaManager.select(mediaModel)
                if (!isMultiSelect) {
                    onMediaClicked(fragment, mediaModel)
                } else {
                    // A null param makes onFinishChoose deliver every model selected in
                    // MediaManager.getInstance().
                    onFinishChoose(fragment, null, null, false)
                }
                // The activity finishes after a capture in both modes; in multi-select the
                // selection, the capture with it, is delivered first.
                fragment.activity?.finish()
            }
        }
    }
}
