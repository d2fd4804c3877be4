// Stand-in for the Flutter engine's FlutterPluginRegistry (io.flutter.app, v1 embedding): registrars for the
// old-style plug-ins of one FlutterNativeView, with the activity, messenger and published values; passes
// activity events and view destruction on to the listeners the plug-ins add.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;
import io.flutter.view.TextureRegistry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterPluginRegistry implements PluginRegistry, PluginRegistry.RequestPermissionsResultListener,
        PluginRegistry.ActivityResultListener, PluginRegistry.NewIntentListener, PluginRegistry.UserLeaveHintListener,
        PluginRegistry.ViewDestroyListener {
    private final Context mAppContext;
    private final FlutterNativeView mNativeView;
    private Activity mActivity;
    private FlutterView mFlutterView;
    private final Map<String, Object> mPluginMap = new LinkedHashMap<>();
    private final List<RequestPermissionsResultListener> mRequestPermissionsResultListeners = new ArrayList<>();
    private final List<ActivityResultListener> mActivityResultListeners = new ArrayList<>();
    private final List<NewIntentListener> mNewIntentListeners = new ArrayList<>();
    private final List<UserLeaveHintListener> mUserLeaveHintListeners = new ArrayList<>();
    private final List<ViewDestroyListener> mViewDestroyListeners = new ArrayList<>();
    private final AndroidImageLoader.ImageLoaderRegistry mImageLoaderRegistry = new AndroidImageLoader.ImageLoaderRegistry();

    public FlutterPluginRegistry(FlutterNativeView nativeView, Context context) {
        mNativeView = nativeView;
        mAppContext = context;
    }

    @Override
    public boolean hasPlugin(String key) {
        return mPluginMap.containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return (T) mPluginMap.get(pluginKey);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (mPluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        mPluginMap.put(pluginKey, null);
        return new FlutterRegistrar(pluginKey);
    }

    /**
     * Attach and detach only store or clear the view and activity here, while the engine's
     * registry also attaches and detaches its platform views controller.
     */
    public void attach(FlutterView flutterView, Activity activity) {
        mFlutterView = flutterView;
        mActivity = activity;
    }

    public void detach() {
        mFlutterView = null;
        mActivity = null;
    }

    /**
     * Clearing the plug-in map lets the same keys be registered again; the engine's destroy
     * detaches its platform views controller and leaves the map as it is.
     */
    public void destroy() {
        mPluginMap.clear();
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (RequestPermissionsResultListener listener : mRequestPermissionsResultListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : mActivityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        for (NewIntentListener listener : mNewIntentListeners) {
            if (listener.onNewIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        for (UserLeaveHintListener listener : mUserLeaveHintListeners) {
            listener.onUserLeaveHint();
        }
    }

    @Override
    public boolean onViewDestroy(FlutterNativeView view) {
        boolean handled = false;
        for (ViewDestroyListener listener : mViewDestroyListeners) {
            if (listener.onViewDestroy(view)) {
                handled = true;
            }
        }
        return handled;
    }

    private class FlutterRegistrar implements Registrar {
        private final String pluginKey;

        FlutterRegistrar(String pluginKey) {
            this.pluginKey = pluginKey;
        }

        @Override
        public Activity activity() {
            return mActivity;
        }

        @Override
        public Context context() {
            return mAppContext;
        }

        @Override
        public Context activeContext() {
            return mActivity != null ? mActivity : mAppContext;
        }

        @Override
        public BinaryMessenger messenger() {
            return mNativeView;
        }

        @Override
        public TextureRegistry textures() {
            return mFlutterView;
        }

        @Override
        public FlutterView view() {
            return mFlutterView;
        }

        @Override
        public AndroidImageLoader.ImageLoaderRegistry imageLoaderRegistry() {
            return mImageLoaderRegistry;
        }

        @Override
        public String lookupKeyForAsset(String asset) {
            // The prefix is fixed here, while the engine takes the assets folder from its Flutter
            // loader, which reads it from the app's settings and defaults to flutter_assets.
            return "flutter_assets/" + asset;
        }

        @Override
        public Registrar publish(Object value) {
            mPluginMap.put(pluginKey, value);
            return this;
        }

        @Override
        public Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
            mRequestPermissionsResultListeners.add(listener);
            return this;
        }

        @Override
        public Registrar addActivityResultListener(ActivityResultListener listener) {
            mActivityResultListeners.add(listener);
            return this;
        }

        @Override
        public Registrar addNewIntentListener(NewIntentListener listener) {
            mNewIntentListeners.add(listener);
            return this;
        }

        @Override
        public Registrar addUserLeaveHintListener(UserLeaveHintListener listener) {
            mUserLeaveHintListeners.add(listener);
            return this;
        }

        @Override
        public Registrar addViewDestroyListener(ViewDestroyListener listener) {
            mViewDestroyListeners.add(listener);
            return this;
        }
    }
}
