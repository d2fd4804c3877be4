/*
 * Collects per-package update statistics by attaching listeners to the download, URL download,
 * unzip, merge, zstd decompress, merge-dir and active interceptors of the update pipeline. Each
 * callback reads the UpdatePackage from the DownloadUrlInterceptor output, picks a download or
 * active operation tag from whether the update is a patch, and fills a PackageStatisticModel
 * fetched from StatisticRecorder by context key. Start times stored in onStart are read back in
 * onEnd, and the active phase is timed from the download's onEnd, so the timings depend on
 * getModel handing back the model an earlier callback filled in. Finished or failed phases are
 * sent through uploadModel to the configured statistic monitor.
 */
package com.bytedance.geckox.statistic;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.geckox.GeckoGlobalManager;
import com.bytedance.geckox.exception.ActiveMD5Exception;
import com.bytedance.geckox.exception.BytePatchException;
import com.bytedance.geckox.exception.DecompressZstdException;
import com.bytedance.geckox.exception.DownloadException;
import com.bytedance.geckox.exception.DownloadMD5Exception;
import com.bytedance.geckox.interceptors.ActiveInterceptor;
import com.bytedance.geckox.interceptors.DownloadInterceptor;
import com.bytedance.geckox.interceptors.DownloadUrlInterceptor;
import com.bytedance.geckox.interceptors.MergeInterceptor;
import com.bytedance.geckox.interceptors.UnzipInterceptor;
import com.bytedance.geckox.interceptors.patch.DecompressZstdInterceptor;
import com.bytedance.geckox.interceptors.patch.MergeDirInterceptor;
import com.bytedance.geckox.listener.GlobalTaskListeners;
import com.bytedance.geckox.logger.GeckoLogger;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.geckox.statistic.model.PackageStatisticModel;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.pipeline.Pipeline;
import com.bytedance.pipeline.PipelineContext;
import com.bytedance.pipeline.listener.InterceptorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateListeners {
    /**
     * Redirect object passed to PatchProxy at the top of every method here; when PatchProxy
     * reports the call as supported, the method returns the proxy's result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards registerListeners so the listeners are added to GlobalTaskListeners only on the first
     * call; later calls return without adding duplicates.
     */
    private static boolean initialized = false;

    /**
     * Operation tags passed to StatisticRecorder.getModel; download callbacks use the download
     * tags and every later phase uses the active tags, each split by whether the package is a
     * patch.
     */
    public static String patchDownloadTag = "patch_download";
    public static String patchActiveTag = "patch_active";
    public static String fullDownloadTag = "full_download";
    public static String fullActiveTag = "full_active";

    /**
     * Maps each interceptor class to its listener; DownloadInterceptor gets the listener that
     * times each attempt, while DownloadUrlInterceptor gets the one that uploads the final
     * download failure.
     */
    public static void registerListeners() {
        if (PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 11385).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        GlobalTaskListeners.addTaskListener(DownloadInterceptor.class, createDownloadListener());
        GlobalTaskListeners.addTaskListener(DownloadUrlInterceptor.class, createDownloadFailListener());
        GlobalTaskListeners.addTaskListener(UnzipInterceptor.class, createUnzipListener());
        GlobalTaskListeners.addTaskListener(ActiveInterceptor.class, createActiveListener());
        GlobalTaskListeners.addTaskListener(MergeInterceptor.class, createMergeListener());
        GlobalTaskListeners.addTaskListener(DecompressZstdInterceptor.class, createDecompressListener());
        GlobalTaskListeners.addTaskListener(MergeDirInterceptor.class, createMergeDirListener());
    }

    /**
     * Failure stage passed to reportFailure, from which resolveErrorCode picks the error code;
     * RENAMR is the stage used for errors raised in ActiveInterceptor.
     */
    private enum ActiveFailedReason {
        UNZIP,//解压失败
        MERGE,
        RENAMR,
        DECOMPRESS_ZSTD,
        MERGE_DIR;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Sums the last download duration and every failed attempt's duration, treating null as zero;
     * for example 200 plus records of 50 and null gives 250, and null for both inputs gives 0.
     */
    private static Long totalDuration(Long downloadDuration,
                                      List<PackageStatisticModel.DownloadFailRecords> downloadFailRecords) {
        Long result = 0L;
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {downloadDuration, downloadFailRecords}, null, changeQuickRedirect, true, 11380);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if (downloadDuration != null) {
            result = downloadDuration;
        }

        if (downloadFailRecords == null) {
            return result;
        }
        for (PackageStatisticModel.DownloadFailRecords record : downloadFailRecords) {
            if (record.duration != null) {
                result += record.duration;
            }
        }
        return result;
    }

    /**
     * Returns the number of failed attempts, or null rather than 0 when the list is null or empty,
     * so a download with no failures carries no retry count.
     */
    private static Integer countRecords(List<PackageStatisticModel.DownloadFailRecords> downloadFailRecords) {
        Integer retry = null;
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {downloadFailRecords}, null, changeQuickRedirect, true, 11388);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (downloadFailRecords != null && !downloadFailRecords.isEmpty()) {
            retry = downloadFailRecords.size();
        }
        return retry;
    }

    /**
     * Sends one model as the geckosdk_update_stats event after converting it with
     * StatisticModelConverter; it does nothing when no statistic monitor is configured, and an
     * exception thrown inside the try block is logged instead of propagating into the pipeline
     * callback.
     */
    public static void uploadModel(PackageStatisticModel model) {
        if (PatchProxy
                .proxy(new Object[] {model}, null, changeQuickRedirect, true, 11395)
                .isSupported) {
            return;
        }
        a_2 eventListener = GeckoGlobalManager.inst().getGlobalConfig().getStatisticMonitor();
        if (eventListener == null) {
            return;
        }
        try {
            eventListener.a("geckosdk_update_stats", StatisticModelConverter.toParams(model));
        } catch (Exception e) {
            GeckoLogger.error("gecko-debug-tag", "UpdateListeners.uploadModel", e);
        }
    }

    /**
     * Shared error path for the unzip, merge, decompress, merge-dir and active stages: fills the
     * active-phase model with a code from resolveErrorCode and the throwable's message, sets
     * statsType, and uploads it.
     */
    private static <T> void reportFailure(Pipeline<T> pipeline, PipelineContext context, Throwable t,
                                          ActiveFailedReason failedReason) {
        if (PatchProxy
                .proxy(new Object[] {pipeline, context, t, failedReason}, null, changeQuickRedirect, true, 11386)
                .isSupported) {
            return;
        }
        UpdatePackage updatePackage = (UpdatePackage) pipeline.getOutputForType(DownloadUrlInterceptor.class).second;
        boolean isPatch = updatePackage.getUpdateWithPatch();

        PackageStatisticModel model = getStatisticModel(pipeline, context);

        model.errCode = resolveErrorCode(isPatch, t, failedReason);
        model.errMsg = t.getMessage();
        // The patch check comes first, so a patch that is also zstd with a fallback still reports
        // 103; only a full zstd package with a fallback gets 1001, and any other full package gets
        // 3.
        if (isPatch) {
            model.statsType = 103;
        } else if (updatePackage.getIsZstd() && updatePackage.hasFallback()) {
            model.statsType = 1001;
        } else {
            model.statsType = 3;
        }
        uploadModel(model);
    }

    /**
     * Codes by stage: UNZIP gives 501 for a patch and 500 otherwise, MERGE 403, RENAMR 700,
     * DECOMPRESS_ZSTD 800, 801 or 802 by exception type, and MERGE_DIR the BytePatchException code
     * or 1099.
     */
    private static String resolveErrorCode(boolean isPatch, Throwable t, ActiveFailedReason failedReason) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {new Byte(isPatch ? (byte) 1 : (byte) 0), t, failedReason}, null,
                        changeQuickRedirect, true, 11387);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String code = "";
        switch (failedReason) {
            case UNZIP:
                code = isPatch ? "501" : "500";
                break;
            case MERGE:
                code = "403";
                break;
            case RENAMR:
                code = "700";
                break;
            case DECOMPRESS_ZSTD:
                if (t instanceof DecompressZstdException) {
                    code = "800";
                } else if (t instanceof ActiveMD5Exception) {
                    code = "801";
                } else {
                    code = "802";
                }
                break;
            case MERGE_DIR:
                // Concatenation with the empty string turns the code into text, so a plain
                // IOException here is reported as "1099".
                code = "" + ((t instanceof BytePatchException) ? ((BytePatchException) t).getCode() : 1099);
                break;
        }
        return code;
    }

    /**
     * Always looks up the model under an active tag, never a download tag, so the unzip,
     * decompress, merge and active listeners all use the same key the download listener's onEnd
     * uses when it stamps activeStart.
     */
    private static <T> PackageStatisticModel getStatisticModel(Pipeline<T> pipeline, PipelineContext context) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {pipeline, context}, null, changeQuickRedirect, true, 11391);
        if (proxyResult.isSupported) {
            return (PackageStatisticModel) proxyResult.result;
        }
        UpdatePackage updatePackage = (UpdatePackage) pipeline.getOutputForType(DownloadUrlInterceptor.class).second;
        boolean isPatch = updatePackage.getUpdateWithPatch();
        String operation = isPatch ? patchActiveTag : fullActiveTag;
        return StatisticRecorder.get(context.getKey()).getModel(pipeline, updatePackage, operation);
    }

    /**
     * Listener for DownloadInterceptor: onStart stamps the URL and start time, onEnd uploads the
     * success and starts the active timer, and onError only updates the model, leaving the failure
     * upload to the DownloadUrlInterceptor listener.
     */
    private static InterceptorListener createDownloadListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11396);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onStart(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11365)
                        .isSupported) {
                    return;
                }
                super.onStart(pipeline, context);
                // The DownloadUrlInterceptor output pair holds the download Uri in first and the
                // UpdatePackage in second, as the casts below assume.
                Pair pair = pipeline.getOutputForType(DownloadUrlInterceptor.class);
                UpdatePackage updatePackage = (UpdatePackage) pair.second;
                boolean patch = updatePackage.getUpdateWithPatch();
                String operation = patch ? patchDownloadTag : fullDownloadTag;
                StatisticRecorder statisticRecorder = StatisticRecorder.get(context.getKey());
                PackageStatisticModel model = statisticRecorder.getModel(pipeline, updatePackage, operation);
                model.downloadUrl = ((Uri) pair.first).toString();
                // uptimeMillis is monotonic, so the durations computed in onEnd and onError by
                // subtracting this value are unaffected by wall-clock changes.
                model.downloadStart = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onEnd(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11366)
                        .isSupported) {
                    return;
                }
                super.onEnd(pipeline, context);
                UpdatePackage updatePackage =
                        (UpdatePackage) pipeline.getOutputForType(DownloadUrlInterceptor.class).second;
                boolean isPatch = updatePackage.getUpdateWithPatch();

                StatisticRecorder statisticRecorder = StatisticRecorder.get(context.getKey());
                String operation = isPatch ? patchDownloadTag : fullDownloadTag;
                PackageStatisticModel model = statisticRecorder.getModel(pipeline, updatePackage, operation);
                // Success codes: 100 for a patch, 0 for a full package.
                model.statsType = isPatch ? 100 : 0;
                model.downloadRetryTimes = countRecords(model.downloadFailRecords);
                model.downloadDuration = SystemClock.uptimeMillis() - model.downloadStart;
                // Given one failure record of 50 ms and a download duration of 200 ms, the retry
                // count is 1 and the total duration 250.
                model.totalDuration = totalDuration(model.downloadDuration, model.downloadFailRecords);
                uploadModel(model);

                // The active phase is timed from the end of the download
                operation = isPatch ? patchActiveTag : fullActiveTag;
                // Fetched under the active tag, which is the same model getStatisticModel returns
                // to the later stages.
                model = statisticRecorder.getModel(pipeline, updatePackage, operation);
                model.activeStart = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11364)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                Pair pair = pipeline.getOutputForType(DownloadUrlInterceptor.class);
                UpdatePackage updatePackage = (UpdatePackage) pair.second;
                boolean patch = updatePackage.getUpdateWithPatch();

                StatisticRecorder statisticRecorder = StatisticRecorder.get(context.getKey());
                String url = ((Uri) pair.first).toString();
                String operation = patch ? patchDownloadTag : fullDownloadTag;
                PackageStatisticModel model = statisticRecorder.getModel(pipeline, updatePackage, operation);
                // A DownloadException is timed and appended as a fail record with its URL and
                // message; a DownloadMD5Exception only sets the code, so it adds no record and
                // leaves the retry count unchanged.
                if (t instanceof DownloadException) {
                    model.errCode = patch ? "301" : "300";
                    model.errMsg = t.getMessage();
                    model.downloadDuration = SystemClock.uptimeMillis() - model.downloadStart;
                    // The list is created on first failure; CopyOnWriteArrayList allows appends
                    // while another thread iterates it without a ConcurrentModificationException.
                    if (model.downloadFailRecords == null) {
                        model.downloadFailRecords = new CopyOnWriteArrayList<>();
                    }
                    model.downloadFailRecords.add(new PackageStatisticModel.DownloadFailRecords(url, t.getMessage(), model.downloadDuration));
                } else if (t instanceof DownloadMD5Exception) {
                    model.errCode = patch ? "402" : "450";
                    model.errMsg = t.getMessage();
                }
            }
        };
    }

    /**
     * Listener on DownloadUrlInterceptor that uploads the final download failure; errors other
     * than DownloadException and DownloadMD5Exception return before super.onError and upload
     * nothing.
     */
    private static InterceptorListener createDownloadFailListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11392);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11367)
                        .isSupported) {
                    return;
                }
                if (!(t instanceof DownloadException) && !(t instanceof DownloadMD5Exception)) {
                    return;
                }
                super.onError(pipeline, context, t);
                UpdatePackage updatePackage =
                        (UpdatePackage) pipeline.getOutputForType(DownloadUrlInterceptor.class).second;
                boolean isPatch = updatePackage.getUpdateWithPatch();
                String operation = isPatch ? patchDownloadTag : fullDownloadTag;
                StatisticRecorder statisticRecorder = StatisticRecorder.get(context.getKey());
                PackageStatisticModel model = statisticRecorder.getModel(pipeline, updatePackage, operation);
                model.downloadRetryTimes = countRecords(model.downloadFailRecords);
                // For a DownloadException the timed attempt was already appended to
                // downloadFailRecords by the DownloadInterceptor listener, so passing null keeps
                // that time from being added twice; an MD5 failure adds no record, so its download
                // time is passed in.
                model.totalDuration = totalDuration(t instanceof DownloadException ? null : model.downloadDuration,
                        model.downloadFailRecords);
                // 101 for a patch, 1000 for a full zstd package with a fallback, 1 otherwise,
                // mirroring the 103/1001/3 split in reportFailure.
                if (isPatch) {
                    model.statsType = 101;
                } else if (updatePackage.getIsZstd() && updatePackage.hasFallback()) {
                    model.statsType = 1000;
                } else {
                    model.statsType = 1;
                }
                uploadModel(model);
            }
        };
    }

    /**
     * Reports merge errors with code 403; it has no start or end hooks, so merge time is not
     * measured here.
     */
    private static InterceptorListener createMergeListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11393);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11368)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                reportFailure(pipeline, context, t, ActiveFailedReason.MERGE);
            }
        };
    }

    /**
     * On success, computes activeCheckDuration as the time since the download ended minus the time
     * spent applying the package; on error, reports the RENAMR stage with code 700.
     */
    private static InterceptorListener createActiveListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11382);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onEnd(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11370)
                        .isSupported) {
                    return;
                }
                super.onEnd(pipeline, context);
                UpdatePackage updatePackage =
                        (UpdatePackage) pipeline.getOutputForType(DownloadUrlInterceptor.class).second;
                boolean isPatch = updatePackage.getUpdateWithPatch();

                PackageStatisticModel model = getStatisticModel(pipeline, context);

                model.statsType = isPatch ? 102 : 2;
                // For zstd, a patch's apply time is replaced by the decompress time, while a full
                // package's unzip time has the decompress time added to it.
                if (updatePackage.getIsZstd()) {
                    if (isPatch) {
                        model.applyDuration = model.decompressZstdDuration;
                    } else {
                        model.applyDuration += model.decompressZstdDuration;
                    }
                } else {
                    // Non-zstd packages of type 1 count no apply time, so the whole span since
                    // activeStart becomes check time.
                    if (updatePackage.getPackageType() == 1) {
                        model.applyDuration = 0L;
                    }
                }
                // Example: activeStart 1000, now 1500 and applyDuration 300 give an
                // activeCheckDuration of 200.
                model.activeCheckDuration = SystemClock.uptimeMillis() - model.activeStart - model.applyDuration;
                uploadModel(model);
            }

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11369)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                reportFailure(pipeline, context, t, ActiveFailedReason.RENAMR);
            }
        };
    }

    /**
     * Times unzip into applyDuration, which the active listener later subtracts; unzip errors are
     * reported with 501 for a patch or 500 otherwise.
     */
    private static InterceptorListener createUnzipListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11394);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onStart(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11372)
                        .isSupported) {
                    return;
                }
                super.onStart(pipeline, context);
                PackageStatisticModel model = getStatisticModel(pipeline, context);
                model.unzipStart = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onEnd(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11373)
                        .isSupported) {
                    return;
                }
                super.onEnd(pipeline, context);
                PackageStatisticModel model = getStatisticModel(pipeline, context);
                // Assigns rather than adds, so if unzip runs more than once only the last run's
                // time remains.
                model.applyDuration = SystemClock.uptimeMillis() - model.unzipStart;
            }

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11371)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                reportFailure(pipeline, context, t, ActiveFailedReason.UNZIP);
            }
        };
    }

    /**
     * Times zstd decompression into decompressZstdDuration, which the active listener's onEnd
     * folds into applyDuration; errors map to 800, 801 or 802.
     */
    private static InterceptorListener createDecompressListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11383);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onStart(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11375)
                        .isSupported) {
                    return;
                }
                super.onStart(pipeline, context);
                PackageStatisticModel model = getStatisticModel(pipeline, context);
                model.decompressZstdStart = SystemClock.uptimeMillis();
            }

            @Override
            public <T> void onEnd(Pipeline<T> pipeline, PipelineContext context) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context}, this, changeQuickRedirect, false, 11376)
                        .isSupported) {
                    return;
                }
                super.onEnd(pipeline, context);
                PackageStatisticModel model = getStatisticModel(pipeline, context);
                // Measured from the decompressZstdStart stored by onStart on the same active-tag
                // model.
                model.decompressZstdDuration = SystemClock.uptimeMillis() - model.decompressZstdStart;
            }

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11374)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                reportFailure(pipeline, context, t, ActiveFailedReason.DECOMPRESS_ZSTD);
            }
        };
    }

    /**
     * Handles only errors; the reported code comes from BytePatchException.getCode when the
     * throwable is one, otherwise 1099.
     */
    private static InterceptorListener createMergeDirListener() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] {}, null, changeQuickRedirect, true, 11389);
        if (proxyResult.isSupported) {
            return (InterceptorListener) proxyResult.result;
        }
        return new InterceptorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public <T> void onError(Pipeline<T> pipeline, PipelineContext context, Throwable t) {
                if (PatchProxy
                        .proxy(new Object[] {pipeline, context, t}, this, changeQuickRedirect, false, 11377)
                        .isSupported) {
                    return;
                }
                super.onError(pipeline, context, t);
                reportFailure(pipeline, context, t, ActiveFailedReason.MERGE_DIR);
            }
        };
    }
}
