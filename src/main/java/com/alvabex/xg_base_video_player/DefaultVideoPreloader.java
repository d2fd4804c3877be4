/*
 * Schedules and cancels background preloading of video data in the TTVideoEngine data loader for
 * three kinds of source: a list of URLs, a video id, or a VideoModel. Each preload builds an
 * engine item with the resolution from ResolutionConverter, the caller's head size and priority 0.
 * It attaches a callback that only logs, then hands the item to TTVideoEngine.addTask. preload and
 * preloadVideoModel return early when the data loader is not running. URL tasks are keyed by the
 * hash of the first URL so cancelPreload can find them again; vid tasks are cancelled by id, and
 * model tasks by the file hash of the chosen resolution.
 */
package com.alvabex.xg_base_video_player;

import android.text.TextUtils;
import android.util.Log;

import com.alvabex.xg_base_video_player.util.ResolutionConverter;
import com.ss.ttvideoengine.IPreLoaderItemCallBackListener;
import com.ss.ttvideoengine.PreLoaderItemCallBackInfo;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.PreloaderVidItem;
import com.ss.ttvideoengine.PreloaderVidItemListener;
import com.ss.ttvideoengine.PreloaderVideoModelItem;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.List;
import java.util.Map;

class DefaultVideoPreloader implements VideoPreloader {

    private void preloadUrls(String[] urls, int headSize) {
        // The key is the hash of the first URL only, so cancelPreload must be given a list with
        // the same first URL to cancel this task; the remaining URLs do not affect the key.
        String taskKey = VideoUrlHasher.hashFirstUrl(urls);
        PreloaderURLItem preloaderURLItem = new PreloaderURLItem(taskKey, null, headSize, urls);
        preloaderURLItem.setPriorityLevel(0);
        preloaderURLItem.setCallBackListener(new IPreLoaderItemCallBackListener() {
            // Only three callback keys are acted on, and each just writes a log line: cancelled,
            // succeeded with the cached size, or failed with the error; a null info and any other
            // key are ignored.
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                if (preLoaderItemCallBackInfo == null) {
                    return;
                }

                if (preLoaderItemCallBackInfo.getKey() == 5) {
                    Log.d("DefaultVideoPreloader", "preload urls cancelled");
                }

                if (preLoaderItemCallBackInfo.getKey() == 2) {
                    Log.d("DefaultVideoPreloader", "preload urls succeed " +
                            preLoaderItemCallBackInfo.preloadDataInfo.mCacheSizeFromZero);
                }

                if (preLoaderItemCallBackInfo.getKey() == 3) {
                    Log.d("DefaultVideoPreloader", "preload urls failed " +
                            preLoaderItemCallBackInfo.preloadError);
                }
            }
        });
        TTVideoEngine.addTask(preloaderURLItem);
    }

    private void preloadVid(String vid, int resolutionIndex, int headSize, boolean isDash) {
        // The int resolution index is mapped to an engine Resolution by ResolutionConverter; the
        // same mapping is used when cancelling model tasks, so both sides must pass the same
        // index.
        final PreloaderVidItem preloaderVidItem =
                new PreloaderVidItem(vid, ResolutionConverter.fromInt(resolutionIndex), headSize, isDash);
        preloaderVidItem.mHttpsEnable = true;
        preloaderVidItem.mPriorityLevel = 0;

        preloaderVidItem.mApiVersion = 1;

        // The engine calls back into this listener while the task runs, so the vid alone is enough
        // for the caller to provide; the request string is built by the plugin's platform helper.
        preloaderVidItem.mListener = new PreloaderVidItemListener() {
            @Override
            public String apiString(Map<String, String> map, String vid, int definition) {
                // The fetch API string comes from the data source that the platform helper returns
                // for this vid, given the engine's parameter map and chosen definition.
                return XgBaseVideoPlayerPlugin.sPlatformHelper.getDataSource(vid).apiForFetcher(map, definition);
            }

            @Override
            public void onUsingUrlInfos(List<VideoInfo> list) {
                // A null or empty list ends the callback; otherwise only the first VideoInfo is
                // read.
                if (list == null || list.size() == 0) {
                    return;
                }

                VideoInfo videoInfo = list.get(0);
                videoInfo.getValueStr(15);
                videoInfo.getResolution(); // 所使用的清晰度
            }

            @Override
            public String authString(String vid, int definition) {
                return "";
            }
        };

        preloaderVidItem.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                if (preLoaderItemCallBackInfo == null) {
                    return;
                }

                if (preLoaderItemCallBackInfo.getKey() == 5) {
                    Log.d("DefaultVideoPreloader", "preload vid cancelled");
                }

                if (preLoaderItemCallBackInfo.getKey() == 2) {
                    Log.d("DefaultVideoPreloader", "preload vid succeed " +
                            preLoaderItemCallBackInfo.preloadDataInfo.mCacheSizeFromZero);
                }

                if (preLoaderItemCallBackInfo.getKey() == 3) {
                    Log.d("DefaultVideoPreloader", "preload vid failed " +
                            preLoaderItemCallBackInfo.preloadError);
                }
            }
        });
        TTVideoEngine.addTask(preloaderVidItem);
    }

    @Override
    public void preload(String vid, String[] urls, int resolutionIndex, int headSize, boolean isDash) {
        // Checked before anything is queued: with no running data loader the call only logs an
        // error and schedules nothing.
        if (!TTVideoEngine.dataLoaderIsRunning()) {
            Log.e("DefaultVideoPreloader", "VideonEngine preload service is not running, " +
                    "check if the XgBaseVideoPlayerPlugin.sGlobalCacheConfiguration is nil, or " +
                    "the custom globalCacheConfiguration does not call the TTVideoEngine.startDataLoader()");
            return;
        }

        // URLs take precedence: when a non-empty list is given, the vid, resolution and isDash
        // arguments are ignored.
        if (urls != null && urls.length > 0) {
            preloadUrls(urls, headSize);
            return;
        }

        // With no URLs and an empty or null vid there is nothing to preload, so the call does
        // nothing.
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        preloadVid(vid, resolutionIndex, headSize, isDash);
    }

    @Override
    public void cancelPreload(String vid, String[] urls, int resolutionIndex) {
        // Cancellation follows the same precedence as preload, URLs first and then vid, so the
        // same arguments cancel the task that preload created. It does not check whether the data
        // loader is running.
        if (urls != null && urls.length > 0) {
            String hash = VideoUrlHasher.hashFirstUrl(urls);
            TTVideoEngine.cancelPreloadTask(hash);

            return;
        }

        if (TextUtils.isEmpty(vid)) {
            return;
        }

        // Vid tasks are cancelled by id rather than by a hashed key.
        TTVideoEngine.cancelPreloadTaskByVideoId(vid);
    }

    @Override
    public void preloadVideoModel(VideoModel videoModel, int resolutionIndex, int headSize, Map<Integer, String> headers) {
        // Same guard as preload: no task is queued while the data loader is stopped.
        if (!TTVideoEngine.dataLoaderIsRunning()) {
            Log.e("DefaultVideoPreloader", "VideonEngine preload service is not running, " +
                    "check if the XgBaseVideoPlayerPlugin.sGlobalCacheConfiguration is nil, or " +
                    "the custom globalCacheConfiguration does not call the TTVideoEngine.startDataLoader()");
            return;
        }

        PreloaderVideoModelItem preloaderVideoModelItem =
                new PreloaderVideoModelItem(videoModel, ResolutionConverter.fromInt(resolutionIndex),
                        headSize, true);
        // The caller's header map is passed to the item unchanged as its parameters.
        preloaderVideoModelItem.mParams = headers;
        preloaderVideoModelItem.setPriorityLevel(0);
        preloaderVideoModelItem.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                if (preLoaderItemCallBackInfo == null) {
                    return;
                }

                if (preLoaderItemCallBackInfo.getKey() == 5) {
                    Log.d("DefaultVideoPreloader", "preload videomodel cancelled");
                }

                if (preLoaderItemCallBackInfo.getKey() == 2) {
                    Log.d("DefaultVideoPreloader", "preload videomodel succeed " +
                            preLoaderItemCallBackInfo.preloadDataInfo.mCacheSizeFromZero);
                }

                if (preLoaderItemCallBackInfo.getKey() == 3) {
                    Log.d("DefaultVideoPreloader", "preload videomodel failed " +
                            preLoaderItemCallBackInfo.preloadError);
                }
            }
        });
        TTVideoEngine.addTask(preloaderVideoModelItem);
    }

    @Override
    public void cancelPreloadVideoModel(VideoModel videoModel, int resolutionIndex) {
        // The task is cancelled by the file hash of the VideoInfo for this resolution, so the
        // index must match the one given to preloadVideoModel for the right task to be found.
        VideoInfo videoInfo = (VideoInfo) videoModel.getVideoInfo(ResolutionConverter.fromInt(resolutionIndex), false);
        TTVideoEngine.cancelPreloadTask(videoInfo.mFileHash);
    }

}
