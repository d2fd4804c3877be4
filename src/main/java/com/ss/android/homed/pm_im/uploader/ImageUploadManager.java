/*
 * Uploads the image attachments of an IM message and reports each one's progress and outcome to
 * registered callbacks on the main thread. uploadAttachments walks a message's attachments and
 * validates each one. For image types it asks IMService for upload settings, builds a configured
 * BDImageUploader, records an AttachmentInfo in taskMap and hands the start of the upload to d.a.
 * The uploader's listener then drives completeTask, fetchAttachment and deliverResult on success,
 * abortTask on failure and updateProgress on progress, each looking up taskMap by the uploader's
 * hash code. Every outcome becomes a Handler message with a code from 1 to 5, which UploadHandler
 * fans out to the shared listener list.
 */
package com.ss.android.homed.pm_im.uploader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.network.NetworkUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.a.a.e;
import com.bytedance.im.a.a.i;
import com.bytedance.im.core.a.a.b;
import com.bytedance.im.core.internal.b.c;
import com.bytedance.im.core.internal.b.d;
import com.bytedance.im.core.internal.utils.h;
import com.bytedance.im.core.model.Attachment;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.k;
import com.bytedance.im.core.proto.MediaType;
import com.ss.android.homed.ak.request.ErpRequest;
import com.ss.android.homed.pi_basemodel.upload.UploadSettings;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.bduploader.BDImageInfo;
import com.ss.bduploader.BDImageUploader;
import com.ss.bduploader.BDImageUploaderListener;
import com.ss.bduploader.UploadEventManager;
import com.evsaria.android.utils.common.AppContext2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A process-wide singleton. Its state lives in the three collections below and is shared by every
 * caller, whatever thread it calls from.
 */
public class ImageUploadManager {

    /**
     * Passed to each PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns early with the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    // keyed by the hash code of the uploader that runs the task
    private final Map<Integer, AttachmentInfo> taskMap = new LinkedHashMap<>();
    /**
     * Copy-on-write, so UploadHandler can iterate it on the main thread while addListener and
     * removeListener change it from other threads; each iteration walks a snapshot and never
     * throws ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<UploadCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Maps a message uuid to the callback registered with it, for getListener. It is filled and
     * emptied together with listeners.
     */
    private final ConcurrentHashMap<String, UploadCallback> listenersByUuid = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every dispatch to callbacks runs on the main thread, whatever
     * thread posted the message. It holds this same listeners list object, so callbacks added
     * later still receive messages.
     */
    private final Handler handler = new UploadHandler(Looper.getMainLooper(), listeners);

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialisation guarantees that creation happens once, even under concurrent first
     * calls.
     */
    private static final class SingletonHolder {

        public static final ImageUploadManager INSTANCE = new ImageUploadManager();

    }


    /**
     * Returns the lazily created singleton unless the patch proxy supplies a result first.
     */
    public static ImageUploadManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 48316);
        if (result.isSupported) {
            return (ImageUploadManager) result.result;
        }

        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so the holder's INSTANCE is the only instance this class creates itself.
     */
    private ImageUploadManager() {
    }

    /**
     * Returns the callback stored for uuid by addListener. A null or empty uuid returns null
     * without touching the map, which matters because ConcurrentHashMap.get throws on a null key.
     */
    public UploadCallback getListener(String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid}, this, patchRedirect, false, 48325);
        if (result.isSupported) {
            return (UploadCallback) result.result;
        }

        return !TextUtils.isEmpty(uuid) ? this.listenersByUuid.get(uuid) : null;
    }

    /**
     * Passes the attachment, with the caller's task id, to i.a(), and result receives either an e
     * on success or a k on error. The uploader's listener calls this right after writing the
     * uploaded uri onto the attachment.
     */
    public void fetchAttachment(int id, Attachment attachment, b<e> result) {
        if (PatchProxy.proxy(new Object[]{new Integer(id), attachment, result}, this, patchRedirect, false, 48339).isSupported) {
            return;
        }
        i.a().a(id, attachment, result);
    }

    public void addListener(String uuid, UploadCallback listener) {
        if (PatchProxy.proxy(new Object[]{uuid, listener}, this, patchRedirect, false, 48328).isSupported) {
            return;
        }

        // A null listener is ignored, so this method never adds null to either collection.
        if (listener == null) {
            return;
        }

        // Duplicates are found by identity, not equals. A listener that is already present keeps
        // its first uuid mapping, even when it is registered again under a new uuid.
        boolean exist = false;
        try {
            for (UploadCallback cacheListener : listeners) {
                if (cacheListener != null && cacheListener == listener) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {

                listeners.add(listener);
                // ConcurrentHashMap rejects a null uuid. The catch below then absorbs the
                // exception, which leaves the listener in listeners with no uuid entry.
                listenersByUuid.put(uuid, listener);
            }
        } catch (Throwable ignored) {
        }
    }

    public void removeListener(String uuid, UploadCallback listener) {
        if (PatchProxy.proxy(new Object[]{uuid, listener}, this, patchRedirect, false, 48336).isSupported) {
            return;
        }
        try {
            if (listener != null) {
                if (listeners.size() != 0) {
                    // Removing while iterating is allowed here because a CopyOnWriteArrayList
                    // iterator walks a snapshot. The uuid entry is removed whenever the listener
                    // is found, whatever callback that uuid maps to; a null uuid throws there and
                    // the catch absorbs it.
                    for (UploadCallback cacheListener : listeners) {
                        if (cacheListener != null && cacheListener == listener) {
                            listeners.remove(cacheListener);
                            listenersByUuid.remove(uuid);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds one uploader for one attachment from the server's upload settings and wires its
     * listener back to this manager. The uploader's own hashCode is the value every listener
     * callback passes as the task key. Any exception during setup is logged and becomes a null
     * return, which doRealUploadAttachment reports as a failure. A null uploadTokenInfo also ends
     * there, because the first getter call throws inside the try.
     */
    private BDImageUploader createImageUploader(final int taskId, final int position, final Attachment attachment, UploadSettings uploadTokenInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(position), attachment, uploadTokenInfo}, this, patchRedirect, false, 48322);
        if (result.isSupported) {
            return (BDImageUploader) result.result;
        }

        try {
            final BDImageUploader imageUploader = new BDImageUploader();
            imageUploader.setOpenBoe(ErpRequest.isBoeEnvironment());

            // 只有 >0 的值 才会设置 进入 SDK
            if (uploadTokenInfo.getMFileRetryCount() != null && uploadTokenInfo.getMFileRetryCount() > 0) {
                imageUploader.setFileRetryCount(uploadTokenInfo.getMFileRetryCount());
            }
            if (uploadTokenInfo.getMSliceSize() != null && uploadTokenInfo.getMSliceSize() > 0) {
                imageUploader.setSliceSize(uploadTokenInfo.getMSliceSize());
            }
            if (uploadTokenInfo.getMSliceRetryCount() != null && uploadTokenInfo.getMSliceRetryCount() > 0) {
                imageUploader.setSliceRetryCount(uploadTokenInfo.getMSliceRetryCount());
            }
            if (uploadTokenInfo.getMReadWriteTimeout() != null && uploadTokenInfo.getMReadWriteTimeout() > 0) {
                imageUploader.setRWTimeout(uploadTokenInfo.getMReadWriteTimeout());
            }
            if (uploadTokenInfo.getMSocketNum() != null && uploadTokenInfo.getMSocketNum() > 0) {
                imageUploader.setSocketNum(uploadTokenInfo.getMSocketNum());
            }
            if (uploadTokenInfo.getMMaxFailTime() != null && uploadTokenInfo.getMMaxFailTime() > 0) {
                imageUploader.setMaxFailTime(uploadTokenInfo.getMMaxFailTime());
            }
            if (uploadTokenInfo.getMTransTimeout() != null && uploadTokenInfo.getMTransTimeout() > 0) {
                imageUploader.setTranTimeOutUnit(uploadTokenInfo.getMTransTimeout());
            }
            // Unlike the numeric settings above, the network types and the HTTPS flag are applied
            // whenever they are non-null, with no range check. The main and backup types go
            // through the same setter and differ only in its first argument.
            if (uploadTokenInfo.getMMainNetworkType() != null) {
                imageUploader.setNetworkType(403, uploadTokenInfo.getMMainNetworkType());
            }
            if (uploadTokenInfo.getMBackupNetworkType() != null) {
                imageUploader.setNetworkType(404, uploadTokenInfo.getMBackupNetworkType());
            }
            if (uploadTokenInfo.getMHttpsEnable() != null) {
                imageUploader.setEnableHttps(uploadTokenInfo.getMHttpsEnable());
            }

            // Host, credentials and space name are set with no check, so null values from the
            // settings are passed on as they are.
            imageUploader.setUploadDomain(uploadTokenInfo.getMHostName());
            imageUploader.setTopAccessKey(uploadTokenInfo.getMAccessKey());
            imageUploader.setTopSecretKey(uploadTokenInfo.getMSecretKey());
            imageUploader.setTopSessionToken(uploadTokenInfo.getMSessionToken());
            imageUploader.setSpaceName(uploadTokenInfo.getMSpaceName());
            imageUploader.setServerParameter("appid=YOUR_APP_ID&region=CN");

            imageUploader.setListener(new BDImageUploaderListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onNotify(int nType, long uParams, BDImageInfo info) {
                    if (PatchProxy.proxy(new Object[]{new Integer(nType), new Long(uParams), info}, this, patchRedirect, false, 48300).isSupported) {
                        return;
                    }
                    // 6: complete, 7: fail, 1: progress
                    if (6 == nType) {
                        // A null info still completes the task, with an empty uri.
                        h.a(String.format("getImageUploader complete parameter=%s, index=%s, uri=%s", uParams, position, info != null ? info.mImageTosKey : "null"));
                        // completeTask records the uri and posts a success message but keeps the
                        // entry in taskMap, so the later deliverResult or failTask can still find
                        // it by the same hash code.
                        ImageUploadManager.this.completeTask(imageUploader.hashCode(), info != null ? info.mImageTosKey : "", "", "");
                        // The uri is written onto the message's own attachment before
                        // fetchAttachment, so that call carries the uploaded key.
                        attachment.setUri(info != null ? info.mImageTosKey : "");
                        ImageUploadManager.this.fetchAttachment(taskId, attachment, new b<e>() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void a(e attachment) {
                                if (PatchProxy.proxy(new Object[]{attachment}, this, patchRedirect, false, 48299).isSupported) {
                                    return;
                                }
                                // deliverResult removes the task from the map, as a fetch error or
                                // an upload failure does.
                                ImageUploadManager.this.deliverResult(imageUploader.hashCode(), attachment);
                            }

                            @Override
                            public void a(k errorResults) {
                                if (PatchProxy.proxy(new Object[]{errorResults}, this, patchRedirect, false, 48298).isSupported) {
                                    return;
                                }
                                ImageUploadManager.this.failTask(imageUploader.hashCode(), String.format("checkMsg=%s, statusMsg=%s", errorResults.d(), errorResults.b()));
                            }
                        });

                        // Runs as soon as the fetch has been started; it does not wait for the
                        // fetch result.
                        IMService.getInstance().sendUploadLog();
                    } else if (7 == nType) {
                        // Collects the uploader's pending events as text for the failure log line
                        // below.
                        String errorLog = UploadEventManager.instance.popAllEvents().toString();
                        h.a(String.format("getImageUploader fail parameter=%s, index=%s, errorCode=%s, errorLog=%s", uParams, position, info != null ? String.valueOf(info.mErrorCode) : "null", errorLog));
                        // The error code, or the text "null" when info is missing, becomes the
                        // failure message. abortTask removes the entry, so any later progress or
                        // completion for this uploader finds nothing and is dropped.
                        ImageUploadManager.this.abortTask(imageUploader.hashCode(), info != null ? String.valueOf(info.mErrorCode) : "null");
                    } else if (1 == nType) {
                        h.a(String.format("getImageUploader progress=%s, index=%s", info != null ? String.valueOf(info.mProgress) : "null", position));
                        // Progress is cast to int, and a null info reports 0.
                        ImageUploadManager.this.updateProgress(imageUploader.hashCode(), info != null ? (int) info.mProgress : 0);
                    }
                }

                @Override
                public void onLog(int logLevel, int errorCode, String msg) {
                }

                @Override
                public int imageUploadCheckNetState(int type, int error) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(error)}, this, patchRedirect, false, 48301);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }

                    // Returns 1 when NetworkUtils.a is true for the application context and 0
                    // otherwise. The type and error arguments are not used.
                    return NetworkUtils.a(AppContext2.getApplication2()) ? 1 : 0;
                }
            });
            // Only a fully configured uploader with its listener attached is returned.
            return imageUploader;
        } catch (Throwable throwable) {
            h.b("getImageUploader error", throwable);
            return null;
        }
    }

    /**
     * Starts uploads for every attachment of a message. Each attachment is validated and uploaded
     * on its own, so one bad attachment posts its own failure while the others go ahead. Failures
     * found before any attachment is looked at are posted with uuid "-1", position -1 and total
     * -1.
     */
    public void uploadAttachments(int taskId, Message msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), msg}, this, patchRedirect, false, 48333).isSupported) {
            return;
        }
        if (msg == null) {
            h.d("uploadAttachments msg is null");
            this.postFailure("-1", MediaType.OTHER, -1, "uploadAttachments msg is null", -1);
        } else {
            String uuid = msg.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                h.d("uploadAttachments msg uuid is null or empty");
                this.postFailure("-1", MediaType.OTHER, -1, "uploadAttachments msg uuid is null or empty", -1);
            } else {
                List<Attachment> attachments = msg.getAttachments();
                if (attachments != null && !attachments.isEmpty()) {
                    // total goes with every attachment so callbacks can tell which one is last.
                    // For example, three attachments run with positions 0, 1 and 2, each with
                    // total 3.
                    int total = attachments.size();

                    for (int i = 0; i < total; ++i) {
                        this.uploadAttachment(taskId, uuid, i, attachments.get(i), total);
                    }

                } else {
                    h.d("uploadAttachments attachmentList is null or empty");
                    // The uuid is known here, so this failure carries the real uuid instead of
                    // "-1".
                    this.postFailure(msg.getUuid(), MediaType.OTHER, -1, "uploadAttachments attachmentList is null or empty", -1);
                }
            }
        }
    }

    /**
     * First-pass checks before doRealUploadAttachment. A uuid, an attachment, a non-empty ext map,
     * a local path and a type under the "s:file_ext_key_type" key are all required, and the plain
     * file type is turned away. Each rejection posts a failure for this position and stops work on
     * the attachment.
     */
    private void uploadAttachment(final int taskId, final String uuid, final int position, final Attachment attachment, final int total) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), uuid, new Integer(position), attachment, new Integer(total)}, this, patchRedirect, false, 48340).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            h.d("uploadAttachment uuid is null or empty");
            this.postFailure("-1", MediaType.OTHER, position, "uploadAttachment uuid is null or empty", total);
        } else {
            if (attachment == null) {
                h.d("uploadAttachment attachment is null");
                this.postFailure(uuid, MediaType.OTHER, position, "uploadAttachment attachment is null", total);
            } else {
                Map<String, String> ext = attachment.getExt();
                if (ext != null && !ext.isEmpty()) {
                    if (TextUtils.isEmpty(attachment.getLocalPath())) {
                        h.d("uploadAttachment path is null or empty");
                        this.postFailure(uuid, MediaType.OTHER, position, "uploadAttachment path is null or empty", total);
                        // Returning here stops the type check from running on an attachment that
                        // has no file to upload.
                        return;
                    }
                    String fileType = ext.get("s:file_ext_key_type");
                    if (TextUtils.isEmpty(fileType)) {
                        h.d("uploadAttachment fileType is null or empty ");
                        this.postFailure(uuid, MediaType.OTHER, position, "uploadAttachment fileType is null or empty", total);
                        return;
                    }

                    if ("file_ext_value_type_file".equalsIgnoreCase(fileType)) {
                        h.d("uploadAttachment fileType file_ext_value_type_file is not support yet");
                        this.postFailure(uuid, MediaType.OTHER, position, "uploadAttachment fileType file_ext_value_type_file is not support yet", total);
                    } else {
                        this.doRealUploadAttachment(taskId, uuid, position, attachment, total);
                    }
                } else {
                    h.d("uploadAttachment attachment ext is null or empty");
                    this.postFailure(uuid, MediaType.OTHER, position, "uploadAttachment attachment ext is null or empty", total);
                }
            }
        }
    }

    /**
     * Repeats the same checks with the position added to each message, then goes on only for the
     * image type. Video, audio or any other type posts a failure whose MediaType comes from
     * getMediaType. For images it requests upload settings from IMService, and the rest happens
     * later in that callback.
     */
    private void doRealUploadAttachment(final int taskId, final String uuid, final int position, final Attachment attachment, final int total) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), uuid, new Integer(position), attachment, new Integer(total)}, this, patchRedirect, false, 48331).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            h.d("doRealUploadAttachment uuid is null or empty");
            this.postFailure("-1", MediaType.OTHER, position, "doRealUploadAttachment uuid is null or empty position=" + position, total);
        } else {
            if (attachment == null) {
                h.d("doRealUploadAttachment attachment is null position=" + position);
                this.postFailure("-1", MediaType.OTHER, position, "doRealUploadAttachment attachment is null position=" + position, total);
            } else {

                Map<String, String> ext = attachment.getExt();
                if (ext != null && !ext.isEmpty()) {
                    final String localPath = attachment.getLocalPath();
                    if (TextUtils.isEmpty(localPath)) {
                        h.d("doRealUploadAttachment localPath is null or empty position=" + position);
                        this.postFailure(uuid, MediaType.OTHER, position, "doRealUploadAttachment localPath is null or empty position=" + position, total);
                        return;
                    }
                    String fileType = ext.get("s:file_ext_key_type");
                    if (TextUtils.isEmpty(fileType)) {
                        h.d("doRealUploadAttachment fileType is null or empty position=" + position);
                        this.postFailure(uuid, MediaType.OTHER, position, "doRealUploadAttachment fileType is null or empty position=" + position, total);
                        return;
                    }

                    if ("file_ext_value_type_file".equalsIgnoreCase(fileType)) {
                        h.d("doRealUploadAttachment fileType file_ext_value_type_file is not support yet position=" + position);
                        this.postFailure(uuid, MediaType.OTHER, position, "doRealUploadAttachment fileType file_ext_value_type_file is not support yet position=" + position, total);
                        return;
                    }

                    if ("file_ext_value_type_image".equalsIgnoreCase(fileType)) {

                        // Upload settings are fetched once per attachment. Nothing inside this
                        // callback runs until IMService answers, so uploadAttachments can return
                        // before any upload starts.
                        IMService.getInstance().requestUploadConfig(1, new com.ss.android.homed.api.callback2.EmptyResultCallback<UploadSettings>() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onStart(ApiResult<UploadSettings> settings) {
                                if (PatchProxy.proxy(new Object[]{settings}, this, patchRedirect, false, 48304).isSupported) {
                                    return;
                                }
                                // onStart is the only one of the three callbacks that builds an
                                // uploader. A null result posts the same failure message that
                                // onSuccess and onError post.
                                if (settings == null) {
                                    h.d("doRealUploadAttachment uploadConfig invalid position=" + position);
                                    ImageUploadManager.this.postFailure(uuid, ImageUploadManager.this.getMediaType(fileType), position, "doRealUploadAttachment uploadTokenInfo invalid position=" + position, total);
                                } else {
                                    // A null getData() makes createImageUploader throw internally
                                    // and return null, which is then reported by the branch below.
                                    final BDImageUploader imageUploader = ImageUploadManager.this.createImageUploader(taskId, position, attachment, settings.getData());
                                    if (imageUploader == null) {
                                        h.d("doRealUploadAttachment upload image failed to instance TTImageUploader position=" + position);
                                        ImageUploadManager.this.postFailure(uuid, MediaType.IMG, position, "doRealUploadAttachment upload image failed to instance TTImageUploader position=" + position, total);
                                    } else {
                                        // AttachmentInfo gets the uploader's hashCode as its first
                                        // argument; the uploader's listener looks tasks up in
                                        // taskMap by that same hashCode.
                                        final AttachmentInfo info = new AttachmentInfo(imageUploader.hashCode(), MediaType.IMG, uuid, position, total);
                                        // The upload start is wrapped in a Runnable so submitTask
                                        // can record the task in taskMap before the uploader can
                                        // produce any callback.
                                        Runnable runnable = () -> startUpload(localPath, position, imageUploader);
                                        ImageUploadManager.this.submitTask(runnable, info);
                                    }
                                }
                            }

                            // Points the uploader at the local file and starts it. Progress and
                            // results then arrive through the listener set in createImageUploader.
                            private static void startUpload(String localPath, int position, BDImageUploader imageUploader) {
                                if (PatchProxy.proxy(new Object[]{localPath, new Integer(position), imageUploader}, null, patchRedirect, true, 48305).isSupported) {
                                    return;
                                }
                                h.a("doRealUploadAttachment upload image localPath=" + localPath + " position=" + position);
                                imageUploader.setFilePath(1, new String[]{localPath});
                                imageUploader.start();
                            }

                            @Override
                            public void onSuccess(ApiResult<UploadSettings> error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 48303).isSupported) {
                                    return;
                                }
                                // This callback never starts an upload; it only reports the
                                // settings request as failed for this position.
                                h.d("doRealUploadAttachment uploadConfig invalid position=" + position);
                                ImageUploadManager.this.postFailure(uuid, ImageUploadManager.this.getMediaType(fileType), position, "doRealUploadAttachment uploadTokenInfo invalid position=" + position, total);
                            }

                            @Override
                            public void onError(ApiResult<UploadSettings> exception) {
                                if (PatchProxy.proxy(new Object[]{exception}, this, patchRedirect, false, 48302).isSupported) {
                                    return;
                                }
                                // Reports the same failure as the other non-starting callback.
                                h.d("doRealUploadAttachment uploadConfig invalid position=" + position);
                                ImageUploadManager.this.postFailure(uuid, ImageUploadManager.this.getMediaType(fileType), position, "doRealUploadAttachment uploadTokenInfo invalid position=" + position, total);
                            }
                        });
                    } else {
                        h.d("doRealUploadAttachment fileType " + fileType + " is not support yet position=" + position);
                        this.postFailure(uuid, this.getMediaType(fileType), position, "doRealUploadAttachment fileType " + fileType + " is not support yet position=" + position, total);
                    }
                } else {
                    h.d("doRealUploadAttachment attachment ext is null or empty position=" + position);
                    this.postFailure(uuid, MediaType.OTHER, position, "doRealUploadAttachment attachment ext is null or empty position=" + position, total);
                }
            }
        }
    }

    /**
     * Matches case-insensitively and defaults to OTHER. For example "FILE_EXT_VALUE_TYPE_VIDEO"
     * gives VIDEO, while "pdf" or null gives OTHER, because equalsIgnoreCase(null) is false.
     */
    private MediaType getMediaType(String fileType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileType}, this, patchRedirect, false, 48319);
        if (result.isSupported) {
            return (MediaType) result.result;
        }

        return "file_ext_value_type_image".equalsIgnoreCase(fileType) ? MediaType.IMG : ("file_ext_value_type_video".equalsIgnoreCase(fileType) ? MediaType.VIDEO : ("file_ext_value_type_audio".equalsIgnoreCase(fileType) ? MediaType.AUDIO : MediaType.OTHER));
    }

    /**
     * Last step of a successful upload. It removes the entry and posts code 4 carrying the fetched
     * e, which UploadHandler delivers as onUploadDone. An id that is no longer in taskMap, because
     * the task already finished or failed, is ignored.
     */
    private void deliverResult(int taskId, e attachment) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), attachment}, this, patchRedirect, false, 48330).isSupported) {
            return;
        }
        synchronized (this.taskMap) {
            AttachmentInfo info = this.taskMap.get(taskId);
            if (info != null) {

                this.taskMap.remove(taskId);
                info.setAttachment(attachment);
                this.handler.sendMessage(this.handler.obtainMessage(4, info));

            }

        }
    }

    /**
     * Handles a fetchAttachment error after the upload itself succeeded. It removes the entry and
     * posts code 5, which is delivered as onUploadAborted. An unknown id posts nothing.
     */
    private void failTask(int taskId, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), msg}, this, patchRedirect, false, 48338).isSupported) {
            return;
        }
        synchronized (this.taskMap) {
            AttachmentInfo info = this.taskMap.get(taskId);
            if (info != null) {
                this.taskMap.remove(taskId);
                this.postError(info.getLocalPath(), info.getMediaType(), info.getWidth(), msg, info.getHeight());
            }
        }
    }

    /**
     * Wraps the values in an UploadItem and posts code 5 to the main-thread handler.
     */
    private void postError(String uuid, MediaType type, int position, String msg, int total) {
        if (PatchProxy.proxy(new Object[]{uuid, type, new Integer(position), msg, new Integer(total)}, this, patchRedirect, false, 48313).isSupported) {
            return;
        }
        this.handler.sendMessage(this.handler.obtainMessage(5, new UploadItem(uuid, type, position, msg, total)));
    }

    /**
     * Stores the uri, with vid and coverUri passed empty on the image path, and posts code 2 for
     * onUploadSucceeded without removing the entry. The object posted here is the same one
     * deliverResult later updates with setAttachment.
     */
    private void completeTask(int taskId, String uri, String vid, String coverUri) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), uri, vid, coverUri}, this, patchRedirect, false, 48326).isSupported) {
            return;
        }
        synchronized (this.taskMap) {
            AttachmentInfo info = this.taskMap.get(taskId);
            if (info != null) {

                info.setUri(uri);
                info.setVid(vid);
                info.setCoverUri(coverUri);
                this.handler.sendMessage(this.handler.obtainMessage(2, info));

            }

        }
    }

    /**
     * Only the lookup holds the lock; the status is set and posted outside it. A progress event
     * that arrives after the task has left taskMap finds nothing and is dropped. The same object
     * is posted for every progress step, so a listener that reads it later sees the latest status.
     */
    private void updateProgress(int taskId, int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(progress)}, this, patchRedirect, false, 48335).isSupported) {
            return;
        }
        final AttachmentInfo info;
        synchronized (this.taskMap) {
            info = this.taskMap.get(taskId);
        }

        if (info != null) {
            info.setStatus(progress);
            this.handler.sendMessage(this.handler.obtainMessage(1, info));
        }
    }

    /**
     * Handles the uploader's own failure notice. It removes the entry and posts code 3, delivered
     * as onUploadFailed, the same code used for validation failures.
     */
    private void abortTask(int taskId, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), msg}, this, patchRedirect, false, 48317).isSupported) {
            return;
        }
        synchronized (this.taskMap) {
            AttachmentInfo info = this.taskMap.get(taskId);
            if (info != null) {

                this.taskMap.remove(taskId);
                this.postFailure(info.getLocalPath(), info.getMediaType(), info.getWidth(), msg, info.getHeight());

            }

        }
    }

    /**
     * Serves both validation failures, which happen before any task exists, and aborted uploads.
     * It needs no taskMap entry.
     */
    private void postFailure(String uuid, MediaType type, int position, String msg, int total) {
        if (PatchProxy.proxy(new Object[]{uuid, type, new Integer(position), msg, new Integer(total)}, this, patchRedirect, false, 48314).isSupported) {
            return;
        }
        this.handler.sendMessage(this.handler.obtainMessage(3, new UploadItem(uuid, type, position, msg, total)));
    }

    /**
     * Records the entry before scheduling, because the uploader's callbacks can start only once
     * task runs and calls start. The task is wrapped in a c whose b() runs it and returns true,
     * and it is passed to d.a with a null second argument.
     */
    private void submitTask(Runnable task, AttachmentInfo info) {
        if (PatchProxy.proxy(new Object[]{task, info}, this, patchRedirect, false, 48332).isSupported) {
            return;
        }
        // Holds the same lock as every other taskMap access, since uploader callbacks and new
        // submissions can touch the map concurrently.
        synchronized (this.taskMap) {
            this.taskMap.put(info.getIndex(), info);
        }

        d.a(new c() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public Object b() {
                return this.runTask();
            }

            public Boolean runTask() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48306);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                task.run();
                return true;
            }
        }, null);
    }

    /**
     * Turns the five message codes into callback calls: 1 progress, 2 succeeded, 3 failed, 4 done
     * and 5 aborted. It runs on the looper passed to its constructor, which is the main looper
     * here. Being a static nested class, it keeps no reference to the manager apart from the list
     * it is given.
     */
    private static class UploadHandler extends Handler {

        public static ChangeQuickRedirect patchRedirect;
        private final List<UploadCallback> listeners;

        public UploadHandler(Looper looper, List<UploadCallback> listeners) {
            super(looper);
            this.listeners = listeners;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 48308).isSupported) {
                return;
            }
            // A message with null obj is skipped for every code, and unknown codes are ignored.
            switch (msg.what) {
                case 1:
                    AttachmentInfo progressInfo = (AttachmentInfo) msg.obj;
                    if (progressInfo != null) {
                        dispatchProgress(progressInfo);
                    }
                    break;
                case 2:
                    AttachmentInfo successInfo = (AttachmentInfo) msg.obj;
                    if (successInfo != null) {
                        dispatchSuccess(successInfo);
                    }
                    break;
                case 3:
                    UploadItem failureItem = (UploadItem) msg.obj;
                    if (failureItem != null) {
                        dispatchFailure(failureItem);
                    }
                    break;
                case 4:
                    AttachmentInfo callItem = (AttachmentInfo) msg.obj;
                    if (callItem != null) {
                        dispatchFinished(callItem);
                    }
                    break;

                case 5:
                    UploadItem errorItem = (UploadItem) msg.obj;
                    if (errorItem != null) {
                        dispatchError(errorItem);
                    }
                    break;
                default:
                    break;
            }
        }

        private void dispatchProgress(AttachmentInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 48307).isSupported) {
                return;
            }
            if (this.listeners == null) {
                return;
            }
            for (UploadCallback listener : this.listeners) {
                if (listener != null) {
                    listener.onUploadProgress(info);
                }
            }
        }

        private void dispatchSuccess(AttachmentInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 48312).isSupported) {
                return;
            }
            if (this.listeners == null) {
                return;
            }

            for (UploadCallback listener : this.listeners) {
                if (listener != null) {
                    // isLast compares getWidth() + 1 with getHeight(). For example, 2 and 3 give 3
                    // >= 3, so true, while 0 and 3 give false.
                    boolean isLast = info.getWidth() + 1 >= info.getHeight();
                    listener.onUploadSucceeded(info, isLast);
                }
            }
        }

        private void dispatchFailure(UploadItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 48309).isSupported) {
                return;
            }
            if (this.listeners == null) {
                return;
            }

            for (UploadCallback listener : this.listeners) {
                if (listener != null) {
                    // Unlike the AttachmentInfo dispatches, the UploadItem works out isLast
                    // itself.
                    listener.onUploadFailed(item, item.isLast());
                }
            }
        }

        private void dispatchFinished(AttachmentInfo item) {
            if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 48311).isSupported) {
                return;
            }
            if (this.listeners == null) {
                return;
            }

            for (UploadCallback listener : this.listeners) {
                if (listener != null) {
                    // Uses the same test as dispatchSuccess, so a finished task reports the same
                    // isLast value as its earlier success.
                    boolean isLast = item.getWidth() + 1 >= item.getHeight();
                    listener.onUploadDone(item, isLast);
                }
            }
        }

        private void dispatchError(UploadItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 48310).isSupported) {
                return;
            }
            if (this.listeners == null) {
                return;
            }

            for (UploadCallback listener : this.listeners) {
                if (listener != null) {
                    // The aborted callback gets the same UploadItem isLast value that a failure
                    // would carry.
                    listener.onUploadAborted(item, item.isLast());
                }
            }
        }

    }
}
