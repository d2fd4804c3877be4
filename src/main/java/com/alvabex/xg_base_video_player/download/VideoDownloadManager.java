/*
 * Bridges the engine's Downloader singleton and Flutter. Flutter sends JSON task descriptions over
 * the method channel, and these are rebuilt into vid or URL tasks that are then cancelled, resumed
 * or suspended. Downloader callbacks are turned into maps and pushed back as events on the event
 * channel. The constructor installs this object as the Downloader listener and keeps the previous
 * listener as a delegate, which each callback calls after emitting its own output. The task list
 * is not returned from getAllTasks; it reaches Flutter as an allTasksLoaded method call once
 * loading finishes.
 */
package com.alvabex.xg_base_video_player.download;

import android.content.Context;
import android.util.Log;

import com.alvabex.xg_base_video_player.VideoUrlHasher;
import com.alvabex.xg_base_video_player.XgBaseVideoPlayerPlugin;
import com.alvabex.xg_base_video_player.util.JsonUrlParser;
import com.alvabex.xg_base_video_player.util.ResolutionConverter;
import com.alvabex.xg_base_video_player.util.VideoModelParser;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.download.DownloadTask;
import com.ss.ttvideoengine.download.DownloadURLTask;
import com.ss.ttvideoengine.download.DownloadVidTask;
import com.ss.ttvideoengine.download.Downloader;
import com.ss.ttvideoengine.download.IDownloadVidTaskListener;
import com.ss.ttvideoengine.download.IDownloaderListener;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.Error;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDownloadManager implements IDownloaderListener, MethodChannel.MethodCallHandler {
    /**
     * Order matters here. The prior listener must be read before setListener(this), or the
     * delegate would be this object and every callback would call itself again. loadAllTasks runs
     * last, so its completion callback already reaches this listener.
     */
    public VideoDownloadManager(Context context, EventChannel eventChannel, MethodChannel methodChannel) {
        this.context = context;

        this.methodChannel = methodChannel;
        this.methodChannel.setMethodCallHandler(this);

        // The assert is only checked when assertions are enabled; otherwise a null eventChannel
        // fails with a NullPointerException on the next line.
        assert eventChannel != null;
        this.eventChannel = eventChannel;
        // The sink exists only while Flutter listens. onCancel clears it so that sendEvent drops
        // events instead of using a cancelled stream.
        this.eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                VideoDownloadManager.this.eventSink = eventSink;
            }

            @Override
            public void onCancel(Object o) {
                VideoDownloadManager.this.eventSink = null;
            }
        });

        IDownloaderListener listener = Downloader.getInstance().getListener();
        this.delegateListener = listener;
        // 只允许一个任务同时下载
        Downloader.getInstance().setMaxDownloadOperationCount(1);
        // TODO: 下载位置和大小的限制
        Downloader.getInstance().setLimitFreeDiskSize(1 << 30); // 1G定死的
        Downloader.getInstance().setListener(this);

        // 恢复下载
        Downloader.getInstance().loadAllTasks(context);
    }

    /**
     * Written by the stream handler and read by sendEvent; it is null whenever no Flutter listener
     * is attached.
     */
    public EventChannel.EventSink eventSink;

    private final Context context;
    private final EventChannel eventChannel;
    private final MethodChannel methodChannel;

    /**
     * Holds whatever listener the Downloader had before this manager. It may be null, so each
     * callback checks it before forwarding.
     */
    private final IDownloaderListener delegateListener;

    // 解析flutter 传递过来的任务
    private List<DownloadTask> parseTasks(JSONArray tasks) {
        // Each element is parsed on its own, and any failure is printed and skipped. This includes
        // a non-object element, for which optJSONObject gives null. The result can therefore be
        // shorter than the input, and an empty array gives an empty list.
        List<DownloadTask> parsedTasks = new ArrayList<>();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject jsonObject = tasks.optJSONObject(i);

            try {
                parsedTasks.add(parseTask(jsonObject));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return parsedTasks;
    }


    // 转换为mapList 给flutter使用
    private List<Map<String, Object>> toTaskMaps(List<DownloadTask> tasks) {
        List<Map<String, Object>> taskMaps = new ArrayList<>();
        // A null list, which downloaderDidLoadAllTask can pass through, becomes an empty list.
        if (tasks == null) {
            return taskMaps;
        }

        for (DownloadTask task : tasks) {
            taskMaps.add(taskToMap(task));
        }
        return taskMaps;
    }


    /**
     * 生成task的map键值对
     */
    private Map<String, Object> buildBaseInfo(DownloadTask task) {

        Map<String, Object> taskMap = new HashMap<>();

        // Writes the fields that identify the task; a task of any other class gives an empty map.
        if (task instanceof DownloadVidTask) {
            DownloadVidTask vidTask = (DownloadVidTask) task;

            VideoModel videoModel = vidTask.getVideoModel();
            Resolution resolution = vidTask.getResolution();
            String vid = vidTask.getVideoId();

            taskMap.put("type", "vid");
            taskMap.put("vid", vid);

            taskMap.put("boe", vidTask.isBoeEnable());

            // The videoModel entry is the data object under video_info in the model's JSON. It is
            // left out when any level along that path is missing.
            if (videoModel != null) {
                JSONObject jsonObject = videoModel.getJsonInfo();
                if (jsonObject != null) {
                    JSONObject videoInfo = jsonObject.optJSONObject("video_info");
                    if (videoInfo != null) {
                        taskMap.put("videoModel", videoInfo.optJSONObject("data"));
                    }
                }
            }
            // ResolutionConverter turns the resolution into an int; parseTask maps it back with
            // fromInt.
            taskMap.put("resolution", ResolutionConverter.toInt(resolution));

        } else if (task instanceof DownloadURLTask) {
            DownloadURLTask urlTask = (DownloadURLTask) task;

            taskMap.put("type", "url");
            taskMap.put("urls", urlTask.getUrls());
            taskMap.put("key", urlTask.getKey());
        }

        return taskMap;
    }


    /**
     * map化的task对象
     */
    private Map<String, Object> taskToMap(DownloadTask task) {
        // Copies the base fields, then adds localFilePath, desc and error only when present, so
        // Flutter sees those keys absent rather than null. Byte counts and state are always set.
        Map<String, Object> taskMap = new HashMap<>(buildBaseInfo(task));

        if (task.getAvailableLocalFilePath() != null) {
            taskMap.put("localFilePath", task.getAvailableLocalFilePath());
        }
        if (task.getTaskDescription() != null) {
            taskMap.put("desc", task.getTaskDescription());
        }
        if (task.getError() != null) {
            taskMap.put("error", task.getError().toMap());
        }

        taskMap.put("bytesExpectedToReceive", task.getBytesExpectedToReceive());
        taskMap.put("bytesReceived", task.getBytesReceived());
        taskMap.put("state", task.getState());

        return taskMap;
    }


    /**
     * 解析flutter 传入参数, 将其转换为android端使用的任务对象
     */
    private DownloadTask parseTask(JSONObject jsonObject) throws Throwable {
        // getString and getInt throw JSONException when type, vid or resolution is missing, and
        // parseTasks catches it. The enable flags default to false and desc defaults to an empty
        // string.
        String type = jsonObject.getString("type");
        String desc = jsonObject.optString("desc", "");
        DownloadTask task = null;
        switch (type) {
            case "vid":
                String vid = jsonObject.getString("vid");
                int resInt = jsonObject.getInt("resolution");
                Resolution resolution = ResolutionConverter.fromInt(resInt);
                boolean enableBytevc1 = jsonObject.optBoolean("enableBytevc1", false);
                boolean enableDash = jsonObject.optBoolean("enableDash", false);
                boolean enableHttps = jsonObject.optBoolean("enableHttps", false);
                boolean enableBoe = jsonObject.optBoolean("enableBoe", false);

                JSONObject videoModelMap = jsonObject.optJSONObject("videoModel");
                // When a serialized video model comes with the task, the task is built from that
                // model with the resolution. Otherwise it is built from the vid with the bytevc1,
                // dash and https flags.
                if (videoModelMap != null) {

                    VideoModel videoModel = VideoModelParser.parse(videoModelMap);
                    task = (DownloadVidTask) Downloader.getInstance().vidTask(videoModel, resolution);
                } else {
                    task = (DownloadVidTask) Downloader.getInstance().vidTask(vid, resolution, enableBytevc1, enableDash, enableHttps);
                }

                ((DownloadVidTask) task).setBoeEnable(enableBoe);

                ((DownloadVidTask) task).setNetClient(null);
                ((DownloadVidTask) task).setApiVersion(1);
                ((DownloadVidTask) task).setFetchListener(new IDownloadVidTaskListener() {
                    // authString returns null. apiString hands the parameters and API version to
                    // the data source that the plugin's platform helper returns for apiKey.
                    @Override
                    public String authString(String path, int version) {
                        return null;
                    }

                    @Override
                    public String apiString(Map<String, String> params, String apiKey, int apiVersion) {
                        return XgBaseVideoPlayerPlugin.sPlatformHelper.getDataSource(apiKey).apiForFetcher(params, apiVersion);
                    }
                });
                task.setTaskDescription(desc);
                break;
            case "url":
                JSONArray urls_ = jsonObject.getJSONArray("urls");

                // optString gives an empty string when vid is absent. The task key is
                // VideoUrlHasher's hash of the first URL, so tasks sharing a first URL get the
                // same key.
                String vid2 = jsonObject.optString("vid");
                String[] urls = JsonUrlParser.toStringArray(urls_);
                String key = VideoUrlHasher.hashFirstUrl(urls);
                task = Downloader.getInstance().urlTask(urls, key, vid2);
                task.setTaskDescription(desc);
                break;
        }
        // A type other than vid or url matches no case, and null is returned.
        return task;
    }

    /**
     * These three helpers apply one operation to each task in list order and do nothing for an
     * empty list.
     */
    public void cancelTasks(List<DownloadTask> tasks) {
        for (DownloadTask task : tasks) {
            task.invalidateAndCancel();
        }
    }

    public void resumeTasks(List<DownloadTask> tasks) {
        for (DownloadTask task : tasks) {
            task.resume();
        }
    }

    public void suspendTasks(List<DownloadTask> tasks) {
        for (DownloadTask task : tasks) {
            task.suspend();
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result methodResult) {
        Log.d("VideoDownloadManager", "flutter -> native, onMethodCall: " + methodCall.method + " arguments: " + methodCall.arguments);
        switch (methodCall.method) {
            // flutter 侧获取所有下载任务
            case "getAllTasks": {

                // 获取所有任务的时候, 顺便调用一下 loadAllTasks
                Downloader.getInstance().loadAllTasks(context);
                // Replies null at once; the loaded task list comes later through the
                // allTasksLoaded call in notifyAllTasksLoaded.
                methodResult.success(null);
                break;
            }
            case "addTasks": {
                try {
                    // The cast throws when the arguments are not a JSONArray, and that is reported
                    // as error 10006. Failures inside individual tasks are instead swallowed by
                    // parseTasks, so the call still succeeds.
                    JSONArray json = (JSONArray) methodCall.arguments;

                    List<DownloadTask> tasks = parseTasks(json);
                    methodResult.success(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    methodResult.error("10006", "tasks MUST be List<Map<String, Object>>", null);
                }
                break;
            }
            case "cancelTasks": {
                try {
                    JSONArray json = (JSONArray) methodCall.arguments;

                    List<DownloadTask> tasks = parseTasks(json);
                    cancelTasks(tasks);
                    methodResult.success(null);
                } catch (Exception e) {
                    methodResult.error("10006", "tasks MUST be List<Map<String, Object>>", null);
                }
                break;
            }
            case "resumeTasks": {
                try {
                    JSONArray json = (JSONArray) methodCall.arguments;

                    List<DownloadTask> tasks = parseTasks(json);
                    resumeTasks(tasks);
                    methodResult.success(null);
                } catch (Exception e) {
                    methodResult.error("10006", "tasks MUST be List<Map<String, Object>>", null);
                }
                break;
            }
            case "suspendTasks": {
                try {
                    JSONArray json = (JSONArray) methodCall.arguments;

                    List<DownloadTask> tasks = parseTasks(json);
                    suspendTasks(tasks);
                    methodResult.success(null);
                } catch (Exception e) {
                    methodResult.error("10006", "tasks MUST be List<Map<String, Object>>", null);
                }
                break;
            }

            default:
                break;
        }

    }

    /**
     * 通知任务全部加载完成
     */
    private void notifyAllTasksLoaded(List<DownloadTask> tasks) {
        // Invokes allTasksLoaded on the method channel with one map per task, built by taskToMap.
        List<Map<String, Object>> taskMaps = toTaskMaps(tasks);
        methodChannel.invokeMethod("allTasksLoaded", taskMaps);
    }


    private void sendEvent(Object object) {
        // Reads the field once into a local, so an onCancel between the null check and success
        // cannot clear it mid-call.
        EventChannel.EventSink _eventSink = this.eventSink;
        if (_eventSink == null) {
            return;
        }

        _eventSink.success(object);
    }

    @Override
    public void downloaderDidComplete(Downloader downloader, DownloadTask task, Error error) {
        Log.d("VideoDownloadManager", "downloaderDidComplete " + task.toString() + " error: " + error);

        // Each downloader callback follows the same pattern. It builds a map with a task snapshot
        // and an event name, sends it if Flutter is listening, then forwards the same call to
        // delegateListener.
        Map<String, Object> event = new HashMap<>();
        event.put("task", taskToMap(task));
        event.put("event", "downloaderComplete");
        // The error map is added only when the download ended with an error.
        if (error != null) {
            event.put("error", error.toMap());
        }

        sendEvent(event);

        if (delegateListener != null) {
            delegateListener.downloaderDidComplete(downloader, task, error);
        }

    }

    @Override
    public void downloaderWriteData(Downloader downloader, DownloadTask task, long bytesWritten, long timeMS) {
        Log.d("VideoDownloadManager", "downloaderWriteData " + task.toString() + " bytesWritten: " + bytesWritten + " timeMS: " + timeMS);

        Map<String, Object> event = new HashMap<>();

        event.put("task", taskToMap(task));
        event.put("event", "downloaderWriteData");
        // bytesWritten and timeMS are passed through as received, alongside the task's byte counts
        // in the task map.
        event.put("bytesWritten", bytesWritten);
        event.put("timeMS", timeMS);

        sendEvent(event);
        if (delegateListener != null) {
            delegateListener.downloaderWriteData(downloader, task, bytesWritten, timeMS);
        }
    }

    @Override
    public void downloaderDidResume(Downloader downloader, DownloadTask task, long fileOffset, long expectedTotalBytes) {
        Log.d("VideoDownloadManager", "downloaderDidResume " + task.toString() + " fileOffset: " + fileOffset + " expectedTotalBytes: " + expectedTotalBytes);
        Map<String, Object> event = new HashMap<>();

        event.put("task", taskToMap(task));
        // The event name here is downloaderResume, which differs from the callback name.
        event.put("event", "downloaderResume");
        event.put("fileOffset", fileOffset);
        event.put("expectedTotalBytes", expectedTotalBytes);

        sendEvent(event);
        if (delegateListener != null) {
            delegateListener.downloaderDidResume(downloader, task, fileOffset, expectedTotalBytes);
        }
    }

    @Override
    public void downloaderDidLoadAllTask(Downloader downloader, List<DownloadTask> allTasks, Error error) {
        // allTasks may be null, in which case notifyAllTasksLoaded sends an empty list. Unlike the
        // other callbacks, this one reports over the method channel, not the event sink, and error
        // goes only to the delegate.
        if (allTasks != null) {
            Log.d("VideoDownloadManager", "load all task end,  size = " + allTasks.size());
        } else {
            Log.d("VideoDownloadManager", "load all task end,  `allTasks` object is null");
        }

        notifyAllTasksLoaded(allTasks);

        if (delegateListener != null) {
            delegateListener.downloaderDidLoadAllTask(downloader, allTasks, error);
        }
    }

    @Override
    public void downloaderStateChanged(Downloader downloader, DownloadTask task, int state) {
        Log.d("VideoDownloadManager", "downloaderStateChanged " + task.toString() + " state: " + state);
        Map<String, Object> event = new HashMap<>();

        event.put("task", taskToMap(task));
        event.put("event", "downloaderStateChanged");
        // The state argument is sent at top level, next to the task map's own state from getState.
        event.put("state", state);

        sendEvent(event);
        if (delegateListener != null) {
            delegateListener.downloaderStateChanged(downloader, task, state);
        }
    }
}
