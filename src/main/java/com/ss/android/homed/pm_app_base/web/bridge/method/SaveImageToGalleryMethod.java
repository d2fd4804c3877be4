/*
 * Saves an image from a page-supplied URL into the "DCIM/SampleAlbum/" folder through
 * ImageSaver.downloadImage. It replies 1 on success, 0 on failure or bad input and 2 when the
 * write-storage permission is refused. PermissionUtils is checked first, and PermissionsRequest is
 * asked only when the permission is missing; both routes end in saveImageToGallery.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.image.ImageSaver;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.utils.permission.request.PermissionUtils;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

import org.json.JSONObject;

public class SaveImageToGalleryMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The URL comes from message.e when present; a missing or empty "url" key, or a non-Activity
     * context, ends the call with 0.
     */
    @Override
    public void handleRequestAsync(h message, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 42378).isSupported) {
            return;
        }

        Context context = getContext2();
        String callbackId = message.c;

        String url = "";
        if (message.e != null) {
            url = message.e.optString("url");
        }
        message.j = false;
        if (context instanceof Activity) {
            message.j = false;
            if (TextUtils.isEmpty(url)) {
                sendSaveResult(callbackId, 0);
                return;
            }
            // With the permission already granted the image is saved at once, without a prompt.
            if (PermissionUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveImageToGallery(context, callbackId, url);
            } else {
                // url is reassigned above, so it is not effectively final and cannot be captured
                // by the anonymous callback; this copy can.
                String imageUrl = url;
                PermissionsRequest.with(context).request(new PermissionCallback2() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGranted(String... allGrantedPermissions) {
                        if (PatchProxy.proxy(new Object[]{allGrantedPermissions}, this, changeQuickRedirect, false, 42373).isSupported) {
                            return;
                        }
                        saveImageToGallery(context, callbackId, imageUrl);
                    }

                    @Override
                    public void onDenied(String... deniedPermissions) {
                        if (PatchProxy.proxy(new Object[]{deniedPermissions}, this, changeQuickRedirect, false, 42374).isSupported) {
                            return;
                        }
                        // Any denial answers 2, whatever permissions are listed as denied.
                        sendSaveResult(callbackId, 2);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            sendSaveResult(callbackId, 0);
        }
    }

    /**
     * Downloads with a fresh ImageSaver into the album folder; progress is ignored, and success
     * and failure map to 1 and 0.
     */
    private void saveImageToGallery(Context context, String callbackId, String url) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, url}, this, changeQuickRedirect, false, 42377).isSupported) {
            return;
        }
        ImageSaver imageSaver = new ImageSaver();
        imageSaver.downloadImage(context, url, "DCIM/SampleAlbum/", new ImageSaver.DownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 42376).isSupported) {
                    return;
                }
                sendSaveResult(callbackId, 1);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure2() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42375).isSupported) {
                    return;
                }
                sendSaveResult(callbackId, 0);
            }
        });
    }

    /**
     * Status 2 here reports a failed image save for lack of permission; 1 and 0 give the success
     * and failure texts, and any other value keeps the failure default. Send errors are printed
     * and not rethrown.
     */
    private void sendSaveResult(String callbackId, int result) {
        if (PatchProxy.proxy(new Object[]{callbackId, result}, this, changeQuickRedirect, false, 42379).isSupported) {
            return;
        }
        String message = "下载失败";
        try {
            if (result == 1) {
                message = "下载成功";
            } else if (result == 0) {
                message = "下载失败";
            } else if (result == 2) {
                message = "图片保存失败！用户未授权";
            }
            JSONObject res = new ResponseJSON(result);
            res.put("message", message);
            sendCallback(callbackId, res);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
