/*
 * Bridges Flutter method and event channels to PiPManager and PiPActivity. Dart calls check
 * support, start and stop PiP, and open the system PiP settings; startPiP builds a PiPItem and has
 * the static manager launch PiPActivity. As the manager's listener, this class invokes
 * PiPDidStart, PiPDidStop and restoreUserInterface on the method channel. It sends play status,
 * position and permission changes as maps on the event channel, posted to the main thread. The
 * manager, the listener flag and currentItem are static, so they are shared by every handler
 * instance.
 */
package com.alvabex.xg_base_video_player.picture_in_picture;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;

import com.alvabex.xg_base_video_player.source.IPlaySource;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PiPChannelHandler implements PiPManager.PiPListener, MethodChannel.MethodCallHandler {
    /**
     * Static so PiPActivity can reach it without a reference to any handler.
     */
    public static PiPManager manager = new PiPManager();
    /**
     * Only the first handler to start PiP becomes the manager's listener; later instances never
     * replace it.
     */
    private static boolean managerListenerRegistered = false;
    final PiPHost host;
    final EventChannel eventChannel;
    final MethodChannel methodChannel;
    private final Handler handler;
    /**
     * Set while Dart listens on the event channel; while it is null, events are dropped.
     */
    public EventChannel.EventSink eventSink;
    /**
     * Item from the latest startPiP call. Before it is returned or sent, the manager's position
     * and paused state are written into it.
     */
    private static PiPItem currentItem;

    public PiPChannelHandler(PiPHost host, EventChannel eventChannel, MethodChannel methodChannel) {
        this.host = host;
        this.methodChannel = methodChannel;
        this.methodChannel.setMethodCallHandler(this);

        assert eventChannel != null;
        this.eventChannel = eventChannel;
        this.eventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object arguments, EventChannel.EventSink events) {
                        eventSink = events;
                    }

                    @Override
                    public void onCancel(Object arguments) {
                        eventSink = null;
                    }
                }
        );

        Context context = host.getContext();
        // Main-looper handler, so sink calls from the timer thread or the app-ops callback run on
        // the main thread.
        this.handler = new Handler(context.getMainLooper());
        watchPipPermission();
    }

    void watchPipPermission() {
        // The PiP app-ops check used here exists only from Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        AppOpsManager appOps = (AppOpsManager) host.getContext().getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return;
        }

        appOps.startWatchingMode(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                host.getContext().getPackageName(),
                new AppOpsManager.OnOpChangedListener() {
                    @Override
                    public void onOpChanged(String op, String packageName) {
                        // Re-reads the mode inside the callback. allowed is true only for
                        // MODE_ALLOWED.
                        int mode = appOps.checkOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                Process.myUid(),
                                host.getContext().getPackageName()
                        );
                        Map<String, Object> args = new HashMap<>();
                        args.put("event", "userTogglePiP");
                        args.put("allowed", mode == AppOpsManager.MODE_ALLOWED);
                        sendEvent(args);
                    }
                }
        );
    }

    void registerManagerListener() {
        if (managerListenerRegistered) return;
        manager.setListener(this);
        managerListenerRegistered = true;
    }

    void startPip(PiPItem piPItem, long textureId, MethodChannel.Result result) {
        // stopped is true from PiP entry until stopPip, so a second window is refused with error
        // 10009.
        if (manager.isStopped()) {
            result.error("10009", "PiP 窗口正在显示，无法开启新的 PiP 窗口", null);
            return;
        }
        if (!host.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            result.error("10008", "当前设备不支持画中画功能", null);
            return;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            result.error("10010", "没有找到 Flutter Activity 无法启动画中画", null);
            return;
        }
        // Registered before launch, so onPipStarted from the new activity reaches a listener.
        registerManagerListener();
        currentItem = piPItem;
        // The host resolves the play source from the player's texture id.
        IPlaySource playSource = host.getPlaySource(textureId);
        manager.startPip(activity, currentItem, playSource);
        // Success means the activity was launched; the actual PiP entry arrives later as
        // PiPDidStart.
        result.success(null);
    }

    PiPItem stopPip() {
        // Copies position and pause state from the manager first, so the returned item shows where
        // playback stopped.
        syncPositionToItem();
        // Does nothing when no PiP activity has been recorded or it is already finishing.
        manager.finishActivity();
        return currentItem;
    }

    void openPipSettings() {
        // The PiP settings screen action is used only from Android P, and only when an activity is
        // available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        Activity activity = host.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS);
        // The package URI opens the settings for this app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "isPiPSupported": {
                // Below O this reports false. Without AppOps it falls back to the system feature.
                // Otherwise only MODE_ALLOWED counts, so a user-denied permission reads as
                // unsupported.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    result.success(false);
                    break;
                }

                AppOpsManager appOps = (AppOpsManager) host.getContext().getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    result.success(host.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE));
                    break;
                }

                int mode = appOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        host.getContext().getPackageName()
                );
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    result.success(false);
                } else {
                    result.success(true);
                }
                break;
            }
            case "startPiP": {
                Integer textureId = call.argument("textureId");
                // Without a texture id, no play source can be looked up, so the call fails with
                // 10011.
                if (textureId == null) {
                    result.error("10011", "开启画中画功能必须提供当前播放器的 texture id", null);
                    break;
                }
                Integer positionInMS = call.argument("positionInMS");
                Integer width = call.argument("width");
                Integer height = call.argument("height");
                // A missing position, width or height defaults to 0, 16 and 9, which gives
                // PiPActivity a 16:9 aspect ratio.
                PiPItem piPItem = new PiPItem(
                        textureId,
                        positionInMS == null ? 0 : positionInMS,
                        width == null ? 16 : width,
                        height == null ? 9 : height,
                        false
                );
                startPip(piPItem, textureId, result);
                break;
            }
            case "stopPiP": {
                result.success(stopPip().toMap());
                break;
            }
            case "requestPiPPermission": {
                // Replies true whether or not the settings screen was actually opened.
                openPipSettings();
                result.success(true);
                break;
            }
            case "isPiPPossible": {
                result.success(true);
                break;
            }
            default:
                result.notImplemented();
        }
    }

    void sendEvent(Map<String, Object> event) {
        // Reads the field once, so the posted runnable uses the sink seen at the check even if
        // onCancel clears the field meanwhile.
        final EventChannel.EventSink sink = eventSink;
        if (sink == null) return;
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        sink.success(event);
                    }
                }
        );
    }

    @Override
    public void onPause() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "updateControlStatus");
        // Status 1 means paused, matching the manager's setPaused(true).
        event.put("status", 1);
        sendEvent(event);
    }

    @Override
    public void onResume() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "updateControlStatus");
        // Status 0 means playing.
        event.put("status", 0);
        sendEvent(event);
    }

    @Override
    public void onPipStarted() {
        // Sent when PiPActivity has entered PiP mode.
        methodChannel.invokeMethod("PiPDidStart", null);
    }

    @Override
    public void onPipStopped(boolean switchToForeground) {
        // Only when returning to the app: the item gets the latest position and state and is sent
        // so Dart can restore its player UI, before PiPDidStop.
        if (switchToForeground) {
            syncPositionToItem();
            methodChannel.invokeMethod("restoreUserInterface", currentItem.toMap());
        }
        methodChannel.invokeMethod("PiPDidStop", null);
    }

    @Override
    public void onPositionChanged(long newPosition) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "updatePosition");
        // Arrives about every 500 ms while the PiP movie plays, from PiPActivity's timer.
        event.put("positionInMS", newPosition);
        sendEvent(event);
    }

    void syncPositionToItem() {
        currentItem.positionInMS = manager.getPosition();
        currentItem.isPaused = manager.isPaused();
    }
}
