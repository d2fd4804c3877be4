/*
 * Keeps a Flutter engine's activity connection and app lifecycle state in step with a host
 * activity. Three static helpers read the engine connection registry's private activity field by
 * reflection. They attach only when that field holds a different activity and detach only when it
 * holds this one, and the third helper just compares. As a plugin, an instance stores the engine
 * when attached to it, creates a PlatformPlugin on each activity attach or reattach, and, for
 * hosts that are not FlutterActivity, observes the host lifecycle to report resume and pause to
 * the engine. Detach clears the activity, the platform message handler and the observer.
 */
package com.bytedance.flutter.vessel.engine;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;
import io.flutter.plugin.platform.PlatformPlugin;

import java.lang.reflect.Field;

public class TrickLifecyclePlugin implements LifecycleObserver, FlutterPlugin, ActivityAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reflective handle to the registry's activity field. All three static helpers share it, and
     * whichever helper runs first fills it lazily.
     */
    private static Field sField;

    /**
     * Set in onAttachedToEngine. The activity and lifecycle callbacks dereference it, so engine
     * attach must happen before them.
     */
    private FlutterEngine mFlutterEngine;
    private Activity mActivity;
    private Lifecycle mLifecycle;

    public static boolean tryAttachActivity(ActivityControlSurface activityControlSurface,
            Activity activity, Object realLifecycle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityControlSurface, activity, realLifecycle},
                null, changeQuickRedirect, true, 9429);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True means the field was read without error, whether or not an attach was needed. Any
        // failure, such as a missing class or field, is printed and yields false.
        boolean result = false;
        try {
            if (null == sField) {
                Class<?> flutterEngineConnectionRegistryCls = Class
                        .forName("io.flutter.embedding.engine.FlutterEngineConnectionRegistry");
                sField = flutterEngineConnectionRegistryCls.getDeclaredField("activity");
                // The field is private, so access checks must be lifted before get can succeed.
                if (!sField.isAccessible()) {
                    sField.setAccessible(true);
                }
            }
            // Re-attach only when the registry currently holds a different activity.
            if ((Activity) sField.get(activityControlSurface) != activity) {
                // realLifecycle arrives as an Object. A value that is not a Lifecycle throws
                // ClassCastException here, which is caught below and gives false.
                activityControlSurface.attachToActivity(activity, (Lifecycle) realLifecycle);
            }
            result = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    public static boolean activityIsEngineActivity(FlutterEngine flutterEngine,
            Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutterEngine, activity}, null,
                changeQuickRedirect, true, 9434);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            if (null == sField) {
                Class<?> flutterEngineConnectionRegistryCls = Class
                        .forName("io.flutter.embedding.engine.FlutterEngineConnectionRegistry");
                sField = flutterEngineConnectionRegistryCls.getDeclaredField("activity");
                if (!sField.isAccessible()) {
                    sField.setAccessible(true);
                }
            }
            // This is an identity comparison: it is true only when the engine's control surface
            // holds this exact activity instance. A reflection failure falls through to false.
            return  (Activity) sField.get(flutterEngine.getActivityControlSurface()) == activity;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    public static void tryDetachActivity(ActivityControlSurface activityControlSurface,
            Activity activity) {
        if (PatchProxy.proxy(new Object[]{activityControlSurface, activity}, null, changeQuickRedirect, true,
                9427).isSupported) {
            return;
        }
        try {
            if (null == sField) {
                Class<?> flutterEngineConnectionRegistryCls = Class
                        .forName("io.flutter.embedding.engine.FlutterEngineConnectionRegistry");
                sField = flutterEngineConnectionRegistryCls.getDeclaredField("activity");
                if (!sField.isAccessible()) {
                    sField.setAccessible(true);
                }
            }
            // Detaching only when the registry holds this very activity stops one activity's
            // teardown from cutting off another activity that has attached since.
            if ((Activity) sField.get(activityControlSurface) == activity) {
                activityControlSurface.detachFromActivity();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 9431).isSupported) {
            return;
        }
        mFlutterEngine = binding.getFlutterEngine();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {}

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 9424).isSupported) {
            return;
        }
        onAttachActivityInner(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9432).isSupported) {
            return;
        }
        // A configuration-change detach clears the same state as a final detach, and the matching
        // reattach rebuilds it through onAttachActivityInner.
        onDetachActivityInner();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 9428).isSupported) {
            return;
        }
        onAttachActivityInner(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9433).isSupported) {
            return;
        }
        onDetachActivityInner();
    }

    private void onAttachActivityInner(ActivityPluginBinding binding) {
        if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, 9430).isSupported) {
            return;
        }
        mActivity = binding.getActivity();
        // The PlatformPlugin instance is not kept. Its constructor registers a message handler on
        // the platform channel, which detach later sets to null.
        new PlatformPlugin(mActivity, mFlutterEngine.getPlatformChannel());
        // 非 FlutterActivity 时，手动监听宿主的生命周期
        if (!(mActivity instanceof FlutterActivity)) {
            // The binding's lifecycle is cast to HiddenLifecycleReference and unwrapped to the
            // real host Lifecycle, so that this object can observe it.
            mLifecycle = ((HiddenLifecycleReference) binding.getLifecycle()).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    private void onDetachActivityInner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9426).isSupported) {
            return;
        }
        // Disconnect any local handlers that were required for the [Activity].
        mActivity = null;
        mFlutterEngine.getPlatformChannel().setPlatformMessageHandler(null);
        // mLifecycle is null for FlutterActivity hosts, so removal runs only when attach added the
        // observer. Resetting it to null makes a repeated detach skip this step.
        if (null != mLifecycle) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9423).isSupported) {
            return;
        }
        // Invoked through the host Lifecycle's annotation dispatch when the host resumes, and
        // reports resumed on the engine's lifecycle channel.
        mFlutterEngine.getLifecycleChannel().appIsResumed();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9425).isSupported) {
            return;
        }
        // Inactive is sent before paused, so the Dart side sees the state step through inactive on
        // its way to paused.
        mFlutterEngine.getLifecycleChannel().appIsInactive();
        mFlutterEngine.getLifecycleChannel().appIsPaused();
    }
}
