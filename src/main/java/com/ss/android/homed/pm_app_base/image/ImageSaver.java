/*
 * Saves images into a named folder under external storage, either by downloading a URL with OkHttp
 * or by decoding a base64 data string. It can also ask for the write-storage permission
 * beforehand. Both save paths resolve the folder with getStorageDirectory, write the file, ask
 * MediaScannerConnection to index it, and report the saved path or a failure through
 * DownloadCallback. Downloads report from OkHttp's background threads, while base64 saving runs
 * and reports on the calling thread.
 */
package com.ss.android.homed.pm_app_base.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.utils.common.Md5StringUtil;
import com.evsaria.android.utils.permission.request.PermissionUtils;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageSaver {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One client per instance; every download from this saver is queued on it.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * onSuccess receives the saved file's path, and onFailure2 carries no detail of the cause.
     * onProgress is called only by downloadFile, once per chunk read, with a percentage of the
     * declared body length.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onFailure2();

        void onProgress(int i);
    }

    /**
     * No-op implementation for callers that need no result.
     */
    public static class EmptyDownloadCallback implements DownloadCallback {
        @Override
        public void onSuccess(String fileName) {
        }

        @Override
        public void onFailure2() {
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public ImageSaver() {
    }

    /**
     * An empty name returns without any callback. If the permission is already held, onGranted
     * runs synchronously. Otherwise a permission request is started and the answer arrives later
     * through the anonymous PermissionCallback2. A null callback is tolerated here.
     */
    public void checkStoragePermission(Context context, String name, PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, name, callback}, this, patchRedirect, false, 39930).isSupported || TextUtils.isEmpty(name)) {
            return;
        }
        if (PermissionUtils.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            PermissionsRequest.with(context).request(new PermissionCallback2() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.ss.android.socialbase.permission.callback.PermissionCallback2
                public void onPermissionsGranted(String... permissions) {
                    if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 39920).isSupported) {
                        return;
                    }
                    PermissionCallback permissionCallback = callback;
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                }

                @Override // com.ss.android.socialbase.permission.callback.PermissionCallback2
                public void onPermissionsDenied(String... permissions) {
                    if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 39921).isSupported) {
                        return;
                    }
                    PermissionCallback permissionCallback = callback;
                    if (permissionCallback != null) {
                        permissionCallback.onDenied();
                    }
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public void downloadImage(Context context, String uri, String directoryName, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, uri, directoryName, callback}, this, patchRedirect, false, 39924).isSupported) {
            return;
        }
        // buildFileName prefixes a seconds timestamp, so downloads of one URL in different seconds
        // land in separate files.
        downloadFile(context, uri, directoryName, buildFileName(uri), callback);
    }

    /**
     * Returns at once, and the outcome arrives on an OkHttp worker thread. The callback must be
     * non-null, since each outcome calls it without a check. An existing file with the same name
     * is overwritten.
     */
    public void downloadFile(final Context context, String uri, final String directoryName, final String fileName, final DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, uri, directoryName, fileName, callback}, this, patchRedirect, false, 39925).isSupported) {
            return;
        }
        this.httpClient.newCall(new Request.Builder().url(uri).build()).enqueue(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 39923).isSupported) {
                    return;
                }
                callback.onFailure2();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 39922).isSupported) {
                    return;
                }
                byte[] buffer = new byte[2048];
                String storageDirectory = ImageSaver.this.getStorageDirectory(directoryName);
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // On a non-2xx status the response is closed and the failure is reported. Both
                    // streams are still null, so the finally block has nothing to close.
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onFailure2();
                        return;
                    }
                    inputStream = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    File file = new File(storageDirectory, fileName);
                    fileOutputStream = new FileOutputStream(file);
                    long totalRead = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read != -1) {
                            totalRead += (long) read;
                            fileOutputStream.write(buffer, 0, read);
                            // Worked example: after 1024 of 4096 bytes, 1024/4096 = 0.25, times
                            // 100 gives 25. The cast truncates, so 4095 of 4096 reports 99, and
                            // 100 is reached only on the last chunk.
                            int progress = (int) (((((float) totalRead) * 1.0f) / ((float) contentLength)) * 100.0f);
                            callback.onProgress(progress);
                        } else {
                            fileOutputStream.flush();
                            // Indexing the finished file lets the media store list it; the scan is
                            // started without a completion listener.
                            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                            callback.onSuccess(file.getPath());
                            break;
                        }
                    }
                } catch (Exception unused) {
                    callback.onFailure2();
                } finally {
                    // Each stream is closed on its own and close errors are ignored, so a failing
                    // input close still lets the output close.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException unused2) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException unused3) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Expects a string of the form "header,payload", and content without a comma fails. The
     * extension is appended as given, so it needs its own dot, such as ".png"; an empty or null
     * extension gives ".jpg". Null content throws inside the try and is reported as a failure.
     */
    public void saveBase64Image(Context context, String content, String directoryName, String extension, final DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, content, directoryName, extension, callback}, this, patchRedirect, false, 39927).isSupported) {
            return;
        }
        try {
            String storageDirectory = getStorageDirectory(directoryName);
            StringBuilder sb = new StringBuilder();
            sb.append("住好家_");
            sb.append(System.currentTimeMillis());
            String baseName = sb.toString();
            String fileName = TextUtils.isEmpty(extension) ? baseName + ".jpg" : baseName + extension;
            final File file = new File(storageDirectory, fileName);
            String[] split = content.split(",");
            if (split.length < 2) {
                callback.onFailure2();
                return;
            }
            // split[1] is the text between the first comma and any later one. Flag 0 is
            // Base64.DEFAULT. Invalid base64 throws IllegalArgumentException, which the catch
            // turns into onFailure2.
            byte[] decode = Base64.decode(split[1], 0);
            FileOutputStream fileOutputStream = new FileOutputStream(file.getPath());
            try {
                fileOutputStream.write(decode);
            } finally {
                // The stream is closed even if write throws. The catch only reports the failure.
                fileOutputStream.close();
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            callback.onSuccess(file.getPath());
        } catch (Exception e) {
            callback.onFailure2();
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the named folder under the external storage root. mkdirs
     * returns false both when the folder already exists and when it cannot be made. createNewFile
     * then does nothing if the path exists, and may throw IOException, which propagates to the
     * caller.
     */
    private String getStorageDirectory(String name) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, patchRedirect, false, 39929);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds seconds since the epoch, an underscore, the MD5 of the text after the last slash, and
     * ".jpg" whatever the source type. For ".../photos/cat.png" the hash covers "cat.png". A URL
     * with no slash is hashed whole, because lastIndexOf gives -1 and the substring starts at 0.
     * Any query string is hashed too.
     */
    private String buildFileName(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 39931);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return (System.currentTimeMillis() / 1000) + "_" + Md5StringUtil.md5Hash(url.substring(url.lastIndexOf("/") + 1)) + ".jpg";
    }
}
