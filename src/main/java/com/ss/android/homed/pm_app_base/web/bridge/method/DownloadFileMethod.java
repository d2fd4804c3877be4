/*
 * Downloads a file from a page-supplied URL into a fixed app-files folder under an optional name.
 * It replies 1 on success, 0 on failure or bad input and 2 when storage permission is refused,
 * each with a matching message. handleRequestAsync validates context and URL, downloadFile guards
 * the name and runs ImageSaver's permission check and then its download, and sendDownloadResult
 * builds every reply.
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

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class DownloadFileMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A missing message.e leaves url and name empty, and an empty URL, such as a request with no
     * "url" key, answers 0 before any download work.
     */
    @Override
    public void handleRequestAsync(h message, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 42362).isSupported) {
            return;
        }

        Context context = getContext2();
        String callbackId = message.c;

        String url = "";
        String name = "";
        if (message.e != null) {
            url = message.e.optString("url");
            name = message.e.optString("name");
        }
        message.j = false;
        // Non-Activity contexts, including null, get 0 without checking the URL.
        if (context instanceof Activity) {
            message.j = false;
            if (TextUtils.isEmpty(url)) {
                sendDownloadResult(callbackId, 0);
                return;
            }
            downloadFile(context, callbackId, url, name);
        } else {
            sendDownloadResult(callbackId, 0);
        }
    }

    /**
     * Checks the name before asking for permission, so a path escaping the folder answers 0
     * without a prompt. Only the granted branch downloads, and a denial answers 2.
     */
    private void downloadFile(Context context, String callbackId, String url, String name) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, url, name}, this, changeQuickRedirect, false, 42363).isSupported) {
            return;
        }
        if (!isInsideFolder("Android/data/com.example.sampleapp/files/", name)) {
            sendDownloadResult(callbackId, 0);
            return;
        }
        ImageSaver imageSaver = new ImageSaver();
        imageSaver.checkStoragePermission(context, url, new ImageSaver.PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42359).isSupported) {
                    return;
                }
                imageSaver.downloadFile(context, url, "Android/data/com.example.sampleapp/files/", name, new ImageSaver.DownloadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String path) {
                        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 42358).isSupported) {
                            return;
                        }
                        sendDownloadResult(callbackId, 1);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure2() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42357).isSupported) {
                            return;
                        }
                        sendDownloadResult(callbackId, 0);
                    }
                });
            }

            @Override
            public void onDenied() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42360).isSupported) {
                    return;
                }
                sendDownloadResult(callbackId, 2);
            }
        });
    }

    /**
     * Canonical paths of folder and folder+name are compared, and the target must sit strictly
     * below the base. "docs/a.pdf" passes; "../../x" resolves above the base and fails. An empty
     * name passes unchecked, and an IOException counts as a failure.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Status 1, 0 and 2 choose the success, failure and not-authorized texts; any other value
     * keeps the failure default. The message is added to the ResponseJSON under "message", and
     * errors are printed and not rethrown.
     */
    private void sendDownloadResult(String callbackId, int result) {
        if (PatchProxy.proxy(new Object[]{callbackId, result}, this, changeQuickRedirect, false, 42364).isSupported) {
            return;
        }
        String message = "下载失败";
        try {
            if (result == 1) {
                message = "下载成功";
            } else if (result == 0) {
                message = "下载失败";
            } else if (result == 2) {
                message = "下载失败！用户未授权";
            }
            JSONObject res = new ResponseJSON(result);
            res.put("message", message);
            sendCallback(callbackId, res);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
