/*
 * Saves an image requested by a web page into a DCIM subfolder and reports code 1 (saved), 0
 * (failed or unusable request) or 2 (storage permission denied). handleRequestAsync checks the
 * context and url, then saves at once when WRITE_EXTERNAL_STORAGE is already held, or asks for it
 * first. saveImage and the permission callbacks all finish through sendDownloadResult, which
 * attaches the matching message text.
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

public class ImageDownloadMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(final h message, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, jsonObject}, this, changeQuickRedirect, false, 42454).isSupported) {
            return;
        }

        Context context = getContext2();
        String callback = message.c;
        String url = "";
        String suffix = "";
        // A missing payload leaves url empty, which the check below turns into a code 0 answer.
        if (message.e != null) {
            url = message.e.optString("url");
            suffix = message.e.optString("suffix");
        }
        message.j = false;
        // Only an Activity context is used for the permission request and the save; any other
        // context, including null, answers code 0 at once.
        if (context instanceof Activity) {
            message.j = false;
            if (TextUtils.isEmpty(url)) {
                sendDownloadResult(callback, 0);
                return;
            }
            if (PermissionUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveImage(context, callback, url, suffix);
            } else {
                // Copies into final locals so the anonymous permission callback can capture them.
                final String finalUrl = url;
                final String finalSuffix = suffix;
                // The save resumes inside onGranted, so the page's answer arrives only after the
                // user responds to the permission prompt.
                PermissionsRequest.with(context).request(new PermissionCallback2() {
                    @Override
                    public void onGranted(String... permission) {
                        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 42449).isSupported) {
                            return;
                        }
                        saveImage(context, callback, finalUrl, finalSuffix);
                    }

                    @Override
                    public void onDenied(String... permission) {
                        if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 42450).isSupported) {
                            return;
                        }
                        sendDownloadResult(callback, 2);
                    }

                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            sendDownloadResult(callback, 0);
        }
    }

    /**
     * Passes the page's url value straight to saveBase64Image as its data argument. The saver
     * reports back through DownloadCallback, and only onSuccess and onFailure2 answer the page.
     */
    private void saveImage(Context context, final String callback, String base64data, String suffix) {
        if (PatchProxy.proxy(new Object[]{context, callback, base64data, suffix}, this, changeQuickRedirect, false, 42455).isSupported) {
            return;
        }

        ImageSaver saver = new ImageSaver();
        saver.saveBase64Image(context, base64data, "DCIM/住好家/", suffix, new ImageSaver.DownloadCallback() {
            @Override
            public void onSuccess(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42452).isSupported) {
                    return;
                }
                sendDownloadResult(callback, 1);
            }

            // Progress is ignored, so the page sees a single final answer.
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailure2() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42451).isSupported) {
                    return;
                }
                sendDownloadResult(callback, 0);
            }
        });
    }

    private void sendDownloadResult(String callback, int code) {
        if (PatchProxy.proxy(new Object[]{callback, code}, this, changeQuickRedirect, false, 42456).isSupported) {
            return;
        }
        // Starts with the failure text so a code outside 0, 1 and 2 still carries it; for example,
        // code 2 replaces it with the not-authorized text.
        String errMsg = "下载失败";
        JSONObject responseJSON;

        // If building the response throws, the exception is printed and no callback is sent.
        try {
            if (code == 1) {
                errMsg = "下载成功";
            } else if (code == 0) {
                errMsg = "下载失败";
            } else if (code == 2) {
                errMsg = "图片保存失败！用户未授权";
            }
            responseJSON = new ResponseJSON(code);
            responseJSON.put("message", errMsg);
            sendCallback(callback, responseJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
