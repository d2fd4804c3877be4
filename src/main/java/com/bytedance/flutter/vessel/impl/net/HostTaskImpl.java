/*
 * Runs file downloads and uploads for a Flutter page and reports how each one ends back to that
 * page as events. A download first splits the requested path into a folder and a file name and
 * checks that the target stays inside the app's files dir. It then runs through the socialbase
 * Downloader, whose listener posts progress, completion and failure through VesselBridgeManager.
 * An upload picks a video or image uploader from the request's fileType and keeps it in a map
 * under a generated id until it finishes, fails or is cancelled. Most methods first hand their
 * call to PatchProxy.proxy and return that result instead when it is marked supported.
 */
package com.bytedance.flutter.vessel.impl.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.bytedance.flutter.vessel.bridge.VesselBridgeManager;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.IdGen;
import com.bytedance.flutter.vessel.utils.Utils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonObject;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.TTImageUploaderListener;
import com.ss.ttuploader.TTVideoInfo;
import com.ss.ttuploader.TTVideoUploader;
import com.ss.ttuploader.TTVideoUploaderListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostTaskImpl implements IHostTaskService {
    /**
     * Static hook passed to each PatchProxy.proxy call; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * Running image uploads, keyed by the id uploadImage returned. An entry is added after start
     * and removed by cancelUpload, which handleNotify also calls when an upload finishes or fails.
     */
    private Map<Long, TTImageUploader> imageUploaderMap;
    /**
     * Running video uploads, keyed and released the same way as imageUploaderMap.
     */
    private Map<Long, TTVideoUploader> videoUploaderMap;

    /**
     * Root for every download, taken from Context.getFilesDir; doDownloadFile refuses any target
     * that resolves outside it.
     */
    private File fileDir;

    public HostTaskImpl(Context context) {
        this.context = context;
        fileDir = context.getFilesDir();
        imageUploaderMap = new HashMap<>();
        videoUploaderMap = new HashMap<>();
    }

    @Override
    public void cancelDownload(int taskId) {
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9626).isSupported) {
            return;
        }
        Downloader.getInstance(context).cancel(taskId);
    }

    @Override
    public void cancelUpload(long taskId) {
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9628).isSupported) {
            return;
        }
        // The video map is searched first; an id found in neither map is ignored without error.
        TTVideoUploader videoUploader = videoUploaderMap.get(taskId);
        if (videoUploader != null) {
            // The uploader is stopped before it is closed, and the map entry is dropped so the id
            // cannot be cancelled twice. Uploads that finish or fail on their own are released
            // here too, from handleNotify.
            videoUploader.stop();
            videoUploader.close();
            videoUploaderMap.remove(taskId);
            return;
        }

        TTImageUploader imageUploader = imageUploaderMap.get(taskId);
        if (imageUploader != null) {
            imageUploader.stop();
            imageUploader.close();
            imageUploaderMap.remove(taskId);
        }
    }

    /**
     * Splits a relative save path into (file name, folder), with the name first. The greedy first
     * regex group takes everything up to the last slash, so "a/b/c.jpg" yields ("c.jpg", "a/b/")
     * and "a/" yields ("", "a/").
     */
    private Pair<String, String> generateFileName(String saveUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{saveUrl}, this, changeQuickRedirect, false, 9621);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        if (TextUtils.isEmpty(saveUrl)) {
            // 如果未指定文件名，则随机生成一个名称给文件命名
            return new Pair<>(System.currentTimeMillis() + ".tmp", "");
        }
        else {
            // 127.0.0.1: 8080 /a /b.apk
            // 127.0.0.1: 8080 /a /b /c.jpg
            String path = "";
            String name = "";
            Pattern pattern = Pattern.compile("(.*\\/)([^\\/]*)$");
            Matcher matcher = pattern.matcher(saveUrl);

            // 未指定path, 则为保存到根目录下
            if (!saveUrl.contains("/")) {
                // A bare name such as "c.jpg" needs no regex and is saved directly in the files
                // dir.
                return new Pair<>(saveUrl, "");
            }
            if (matcher.find()) {
                path = matcher.group(1);
                name = matcher.group(2);
            }
            return new Pair<>(name, path);
        }
    }

    public int doDownloadFile(View messenger, JsonObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messenger, jsonObject}, this, changeQuickRedirect, false, 9622);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // url is required: Gson's get returns null for a missing key, and getAsString on that
        // throws.
        String url = jsonObject.get("url").getAsString();
        String filePath = GsonUtils.isNotNull(jsonObject.get("filePath")) ? jsonObject.get("filePath").getAsString() : "";
        Pair<String, String> pair = generateFileName(filePath);
        // With the pair ("c.jpg", "a/b/"), saveDir is filesDir/a/b and the checked target is
        // filesDir/a/b/c.jpg. A path like "../x" resolves above filesDir and is rejected.
        File saveDir = new File(fileDir, pair.second);
        if (!isInsideDir(fileDir, new File(saveDir, pair.first))) {
            // Integer.MIN_VALUE is what the caller gets in place of a download id when the path is
            // refused.
            return Integer.MIN_VALUE;
        }
        // Each header entry becomes an HttpHeader. With no header field, the list stays null and
        // is passed on as null.
        Map<String, String> headerMap = GsonUtils.isNotNull(jsonObject.get("header")) ? GsonUtils.fromJsonToMap(jsonObject.get("header")) : null;
        List<HttpHeader> httpHeaderList = null;
        if (headerMap != null) {
            httpHeaderList = new LinkedList<>();
            Iterator iterator = headerMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                HttpHeader httpHeader = new HttpHeader(entry.getKey(), entry.getValue());
                httpHeaderList.add(httpHeader);
            }
        }
        // download() starts the task and returns its int id, which is also the task_id in every
        // event and the value cancelDownload takes. The listener runs on the main thread and
        // captures messenger, so events go to the view that started the download.
        return Downloader.with(context).url(url).name(pair.first).savePath(saveDir.getAbsolutePath())
                .extraHeaders(httpHeaderList).mainThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onSuccessed(DownloadInfo downloadInfo) {
                        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 9616).isSupported) {
                            return;
                        }
                        super.onSuccessed(downloadInfo);
                        JsonObject msg = new JsonObject();
                        msg.addProperty("task_id", downloadInfo.getId());
                        // status_code is fixed at 200 rather than read from the response.
                        msg.addProperty("status_code", 200);
                        msg.addProperty("file_path", downloadInfo.getTargetFilePath());
                        VesselBridgeManager.postEventToFlutter(messenger, "download_complete", msg);
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        if (PatchProxy.proxy(new Object[]{downloadInfo}, this, changeQuickRedirect, false, 9615).isSupported) {
                            return;
                        }
                        if (downloadInfo == null)
                            return;

                        // A finished transfer sends no progress event, because completion is left
                        // to onSuccessed. The total check that follows also keeps the division
                        // below from running on a zero or negative size.
                        if (downloadInfo.getCurBytes() == downloadInfo.getTotalBytes())
                            return;
                        if (downloadInfo.getTotalBytes() <= 0)
                            return;

                        // Percent as a double: 250 of 1000 bytes gives 25.0.
                        double progress = (double) downloadInfo.getCurBytes() / (double) downloadInfo.getTotalBytes() * 100.f;
                        JsonObject msg = new JsonObject();
                        msg.addProperty("task_id", downloadInfo.getId());
                        msg.addProperty("progress", progress);
                        msg.addProperty("total_bytes_done", downloadInfo.getCurBytes());
                        msg.addProperty("total_bytes_expected", downloadInfo.getTotalBytes());
                        VesselBridgeManager.postEventToFlutter(messenger, "download_progress_update", msg);
                    }

                    @Override
                    public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                        if (PatchProxy.proxy(new Object[]{downloadInfo, e}, this, changeQuickRedirect, false, 9617).isSupported) {
                            return;
                        }
                        super.onFailed(downloadInfo, e);
                        JsonObject msg = new JsonObject();
                        msg.addProperty("task_id", downloadInfo.getId());
                        msg.addProperty("err_msg", e.getErrorMessage());
                        VesselBridgeManager.postEventToFlutter(messenger, "download_fail", msg);
                    }
                }).download();
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. The
     * separator suffix stops a sibling such as /data/files2 from passing as inside /data/files. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public long doUploadFile(View view, JsonObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, jsonObject}, this, changeQuickRedirect, false, 9625);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A missing or JSON-null fileType means video. Because the default label shares the video
        // case, any other type such as "audio" also uploads as video; only the exact string
        // "image" goes to uploadImage.
        String fileType = GsonUtils.isNotNull(jsonObject.get("fileType")) ? jsonObject.get("fileType").getAsString() : "video";
        switch (fileType) {
            // video
            default:
            case "video":
                return uploadVideo(view, jsonObject);

            case "image":
                return uploadImage(view, jsonObject);
        }
    }

    private long uploadVideo(View view, JsonObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, jsonObject}, this, changeQuickRedirect, false, 9623);
        if (result.isSupported) {
            return (Long) result.result;
        }
        TTVideoUploader videoUploader;

        // If the uploader cannot be constructed, Integer.MIN_VALUE, widened to long, is returned
        // in place of a task id.
        try {
            videoUploader = new TTVideoUploader();
        } catch (Exception err) {
            err.printStackTrace();

            return Integer.MIN_VALUE;
        }
        String url = jsonObject.get("url").getAsString();
        // When no domain can be taken from url, a fixed fallback domain is used instead.
        String domain = Utils.getDomainFromUrl(url);
        if (TextUtils.isEmpty(domain)) {
            domain = "upload.example";
        }
        String filePath = jsonObject.get("filePath").getAsString();
        // Only userKey and authorization are read from the header object; its other entries never
        // reach the uploader.
        Map<String, String> header = GsonUtils.fromJsonToMap(jsonObject.get("header"));
        String userKey = "";
        String authorization = "";
        if (header != null) {
            userKey = Utils.getSafeStringFromMap("userKey", header);
            authorization = Utils.getSafeStringFromMap("authorization", header);
        }

        videoUploader.setPathName(filePath);
        videoUploader.setUserKey(userKey);
        videoUploader.setAuthorization(authorization);
        videoUploader.setVideoUploadDomain(domain);

        // The id is drawn before the listener is built so the listener can capture it. The same id
        // keys videoUploaderMap and is returned so the caller can pass it to cancelUpload.
        final long taskId = IdGen.get().nextId();
        videoUploader.setListener(new TTVideoUploaderListenerInVessel() {
            @Override
            public void onNotify(int status, long value, TTVideoInfo videoInfo) {
                if (PatchProxy.proxy(new Object[]{status, value, videoInfo}, this, changeQuickRedirect, false, 9618).isSupported) {
                    return;
                }
                handleNotify(view, taskId, status, value);
            }

            // These remaining callbacks answer with fixed values, 0 here and null below, and log
            // lines are dropped.
            @Override
            public int videoUploadCheckNetState(int status, int value) {
                return 0;
            }

            @Override
            public String getStringFromExtern(int key) {
                return null;
            }

            @Override
            public void onLog(int logLevel, int logType, String log) {

            }
        });
        videoUploader.start();
        videoUploaderMap.put(taskId, videoUploader);
        return taskId;
    }

    /**
     * Supplies an empty onUploadVideoStage, so the anonymous listener in uploadVideo only
     * implements the other callbacks; stage updates are never forwarded.
     */
    abstract class TTVideoUploaderListenerInVessel implements TTVideoUploaderListener {
        @Override
        public void onUploadVideoStage(int stage, long timestamp) {}
    }

    /**
     * Shared by the video and image listeners. It turns uploader status codes into events tagged
     * with the generated task id, and any status other than 1, 2 or 3 is ignored.
     */
    private void handleNotify(View view, long taskId, int status, long value) {
        if (PatchProxy.proxy(new Object[]{view, taskId, status, value}, this, changeQuickRedirect, false, 9624).isSupported) {
            return;
        }
        // 1: finished, 2: error, 3: progress
        switch (status) {
            case 1:
                JsonObject msg = new JsonObject();
                msg.addProperty("task_id", taskId);
                VesselBridgeManager.postEventToFlutter(view, "upload_complete", msg);
                // After reporting, cancelUpload stops, closes and unmaps the uploader, so a later
                // cancel with this id does nothing.
                cancelUpload(taskId);
                break;
            case 2:
                msg = new JsonObject();
                msg.addProperty("task_id", taskId);
                VesselBridgeManager.postEventToFlutter(view, "upload_fail", msg);
                cancelUpload(taskId);
                break;
            case 3:
                msg = new JsonObject();
                msg.addProperty("task_id", taskId);
                // value is forwarded as the uploader gave it, unlike downloads, whose percentage
                // is computed on this side.
                msg.addProperty("progress", value);
                VesselBridgeManager.postEventToFlutter(view, "upload_progress_update", msg);
                break;
        }
    }

    private long uploadImage(View view, JsonObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, jsonObject}, this, changeQuickRedirect, false, 9627);
        if (result.isSupported) {
            return (Long) result.result;
        }
        TTImageUploader imageUploader;

        try {
            imageUploader = new TTImageUploader();
        } catch (Exception err) {
            err.printStackTrace();

            return Integer.MIN_VALUE;
        }
        String url = jsonObject.get("url").getAsString();
        String domain = Utils.getDomainFromUrl(url);
        if (TextUtils.isEmpty(domain)) {
            domain = "upload.example";
        }
        String filePath = jsonObject.get("filePath").getAsString();
        Map<String, String> header = GsonUtils.fromJsonToMap(jsonObject.get("header"));
        String userKey = "";
        String authorization = "";
        if (header != null) {
            userKey = Utils.getSafeStringFromMap("userKey", header);
            authorization = Utils.getSafeStringFromMap("authorization", header);
        }

        // The image uploader takes a file count with an array of paths; here that is always one
        // file.
        imageUploader.setFilePath(1, new String[] {filePath});
        imageUploader.setUserKey(userKey);
        imageUploader.setAuthorization(authorization);
        imageUploader.setImageUploadDomain(domain);

        final long taskId = IdGen.get().nextId();
        imageUploader.setListener(new TTImageUploaderListener() {
            @Override
            public void onNotify(int status, long value, TTImageInfo imageInfo) {
                if (PatchProxy.proxy(new Object[]{status, value, imageInfo}, this, changeQuickRedirect, false, 9619).isSupported) {
                    return;
                }
                handleNotify(view, taskId, status, value);
            }
        });
        imageUploader.start();
        // As with video, the entry stays in imageUploaderMap until handleNotify or cancelUpload
        // releases it.
        imageUploaderMap.put(taskId, imageUploader);
        return taskId;
    }
}
