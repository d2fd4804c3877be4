/*
 * Handles the video tab of the media chooser. When the fragment is created it either starts the
 * system camera for a recording (only if useOriginalCamera is true) or hands control back to
 * ChooserManager and logs a click. A finished recording is found again from the DCIM "decoration"
 * directory and the name kept in mediaSaveName, scanned with message code 100, and then inserted,
 * selected and, in single-select mode, sent by onFragmentMessage. Tapping an existing item sends
 * it through ChooserManager at once, and onPrepareFinish cancels the pending choice for callCode.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.bytedance.common.utility.StringUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_chooser.choose.MediaFileHelper
import com.ss.android.homed.pm_chooser.choose.capture.MediaCaptureUtils
import com.ss.android.homed.pm_chooser.choose.permission.PermissionRequester
import com.ss.android.homed.pm_chooser.manager.ChooserManager
import com.ss.android.homed.shell.mediamanager.media.MediaModel
import com.evsaria.android.uikit.base.BaseFragment
import java.io.File

class VideoChooseFragmentViewModel : BaseChooseFragmentViewModel() {



    override fun onFragmentCreated(fragment: BaseFragment<BaseChooseFragmentViewModel>) {
        // Each method first offers its arguments to PatchProxy and returns without running its own
        // body when the result reports isSupported.
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 43682).isSupported) {
            return
        }

        // Copied to a local so that one read is both checked and used; null counts as false, so
        // only an explicit true starts a recording.
        val useOriginCamera = useOriginalCamera
        if (useOriginCamera != null && useOriginCamera) {
            startVideoRecord(fragment)
        } else {
            // Without the in-app camera, the choice is released to ChooserManager under callCode
            // and reported as a "btn_take_video" click, with "be_null" in the unused slots.
            ChooserManager.getInstance().releaseVideoChoose(fragment.getActivity(), callCode)
            ChooserManager.getInstance().selectCallback?.trackClickDetailed(fragment.getDescription(), fragment.getImageUrl(), "be_null", "btn_take_video", "be_null", "be_null", "be_null", impressionExtras)
        }
    }

    override fun onMediaClicked(fragment: BaseFragment<BaseChooseFragmentViewModel>, mediaModel: MediaModel) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment, mediaModel), this, changeQuickRedirect, false, 43683).isSupported) {
            return
        }
        // The item's path, duration, width and height are forwarded unchanged, keyed by callCode.
        ChooserManager.getInstance().sendVideo(fragment.getActivity(), callCode, mediaModel.filePath, mediaModel.duration, mediaModel.width, mediaModel.height)
    }

    override fun onPrepareFinish() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43681).isSupported) {
            return
        }
        // Cancels whatever choice is still pending for this callCode.
        ChooserManager.getInstance().cancelVideoChoose(callCode)
    }

    private fun startVideoRecord(fragment: BaseFragment<BaseChooseFragmentViewModel>) {
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 43684).isSupported) {
            return
        }
        // Method a of the callback runs when the permissions are granted; method b, the other
        // outcome, does nothing beyond its PatchProxy guard.
        PermissionRequester.requestExtendedPermissions(fragment.getActivity(), object : com.ss.android.socialbase.a.b.c {
            override fun a(vararg permissions: String) {
                if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43679).isSupported) {
                    return
                }
                // If chooserType lacks the flag tested by hasFlagEight, a grant starts nothing.
                if (MediaFileHelper.hasFlagEight(chooserType)) {
                    // The name (a millisecond timestamp followed by ".mp4") is kept in a field
                    // because finishWithResult rebuilds the file path from it after the camera
                    // returns.
                    mediaSaveName = System.currentTimeMillis().toString() + ".mp4"
                    // Request code 1001 must match the check in finishWithResult, or the recording
                    // is never picked up.
                    MediaCaptureUtils.captureVideo(fragment, 1001, MediaCaptureUtils.getDcimDirectory("decoration"), mediaSaveName, -1)
                }
            }

            override fun b(vararg permissions: String) {
                if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 43680).isSupported) {
                    return
                }
            }
        })
    }

    override fun finishWithResult(fragment: BaseFragment<BaseChooseFragmentViewModel>, handler: Handler, requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(fragment, handler, requestCode, resultCode, data), this, changeQuickRedirect, false, 43686).isSupported) {
            return
        }
        // Only a successful result for request 1001 is handled here; cancelled recordings and
        // every other request go to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The path is rebuilt from the same directory and name used at capture; if no file
            // exists there, nothing is scanned and no message follows.
            var filePath: String? = MediaCaptureUtils.getDcimDirectory("decoration") + mediaSaveName
            if (StringUtils.isEmpty(filePath) || !File(filePath).exists()) {
                filePath = null
            }
            filePath?.let {
                // onFragmentMessage acts only on messages whose what is 100, the same value passed
                // here.
                MediaFileHelper.scanMedia(fragment.getActivity(), null, it, handler, 100, 0, true)
            }

        } else {
            super.finishWithResult(fragment, handler, requestCode, resultCode, data)
        }
    }

    override fun onFragmentMessage(fragment: BaseFragment<BaseChooseFragmentViewModel>, msg: Message) {
        if (PatchProxy.proxy(arrayOf(fragment, msg), this, changeQuickRedirect, false, 43685).isSupported) {
            return
        }
        // Any other message code is ignored.
        if (msg.what == 100) {
            val model = msg.obj as? MediaModel
            if (model != null) {
                // Index 0 puts the new recording at the head of the cached list.
                mediaManager.insertModel(0, mediaCacheType, model)
                // In single-select mode the old selection is cleared first, and the new item is
                // then sent at once as if tapped; in multi-select mode it is only added to the
                // selection.
                if (!isMultiSelect) {
                    mediaManager.clearSelection()
                }
                mediaManager.select(model)
                if (!isMultiSelect) {
                    onMediaClicked(fragment, model)
                }
            }
        }
    }

    companion object {

        /**
         * Read by every PatchProxy call in this class; it stays null unless assigned from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
