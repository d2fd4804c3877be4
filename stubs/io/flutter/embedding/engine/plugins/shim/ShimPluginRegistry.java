// Stand-in for the Flutter engine's ShimPluginRegistry (io.flutter.embedding.engine.plugins.shim): lets
// old-style plug-ins (registerWith(Registrar)) register on a FlutterEngine; each registrar gets the engine's
// messenger, renderer and the activity the engine is attached to.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;
import io.flutter.view.FlutterView;
import io.flutter.view.TextureRegistry;
import java.util.HashMap;
import java.util.Map;

public class ShimPluginRegistry implements PluginRegistry {
    private final FlutterEngine flutterEngine;
    private final Map<String, Object> pluginMap = new HashMap<>();
    private final ShimRegistrarAggregate shimRegistrarAggregate;
    private final AndroidImageLoader.ImageLoaderRegistry imageLoaderRegistry = new AndroidImageLoader.ImageLoaderRegistry();

    public ShimPluginRegistry(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        this.shimRegistrarAggregate = new ShimRegistrarAggregate();
        flutterEngine.getPlugins().add(shimRegistrarAggregate);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (pluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        pluginMap.put(pluginKey, null);
        return new ShimRegistrar(pluginKey);
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return pluginMap.containsKey(pluginKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return (T) pluginMap.get(pluginKey);
    }

    private class ShimRegistrar implements Registrar {
        private final String pluginKey;

        ShimRegistrar(String pluginKey) {
            this.pluginKey = pluginKey;
        }

        @Override
        public Activity activity() {
            return shimRegistrarAggregate.activityPluginBinding != null
                    ? shimRegistrarAggregate.activityPluginBinding.getActivity() : null;
        }

        @Override
        public Context context() {
            return shimRegistrarAggregate.pluginBinding != null
                    ? shimRegistrarAggregate.pluginBinding.getApplicationContext() : null;
        }

        @Override
        public Context activeContext() {
            Activity activity = activity();
            return activity != null ? activity : context();
        }

        @Override
        public BinaryMessenger messenger() {
            return flutterEngine.getDartExecutor();
        }

        @Override
        public TextureRegistry textures() {
            return flutterEngine.getRenderer();
        }

        /**
         * This stub returns null, whereas Flutter's shim throws UnsupportedOperationException
         * because the newer embedding has no old-style FlutterView.
         */
        @Override
        public FlutterView view() {
            return null;
        }

        @Override
        public AndroidImageLoader.ImageLoaderRegistry imageLoaderRegistry() {
            return imageLoaderRegistry;
        }

        @Override
        public String lookupKeyForAsset(String asset) {
            return "flutter_assets/" + asset;
        }

        @Override
        public Registrar publish(Object value) {
            pluginMap.put(pluginKey, value);
            return this;
        }

        /**
         * This listener and the three below are dropped if no activity is attached, and they are
         * not carried over to the new binding after a config-change reattach. Flutter's shim keeps
         * them and adds them whenever an activity attaches.
         */
        @Override
        public Registrar addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
            if (shimRegistrarAggregate.activityPluginBinding != null) {
                shimRegistrarAggregate.activityPluginBinding.addRequestPermissionsResultListener(listener);
            }
            return this;
        }

        @Override
        public Registrar addActivityResultListener(ActivityResultListener listener) {
            if (shimRegistrarAggregate.activityPluginBinding != null) {
                shimRegistrarAggregate.activityPluginBinding.addActivityResultListener(listener);
            }
            return this;
        }

        @Override
        public Registrar addNewIntentListener(NewIntentListener listener) {
            if (shimRegistrarAggregate.activityPluginBinding != null) {
                shimRegistrarAggregate.activityPluginBinding.addOnNewIntentListener(listener);
            }
            return this;
        }

        @Override
        public Registrar addUserLeaveHintListener(UserLeaveHintListener listener) {
            if (shimRegistrarAggregate.activityPluginBinding != null) {
                shimRegistrarAggregate.activityPluginBinding.addOnUserLeaveHintListener(listener);
            }
            return this;
        }

        /**
         * The listener is ignored here, whereas Flutter's shim keeps it and calls it when the
         * engine detaches.
         */
        @Override
        public Registrar addViewDestroyListener(ViewDestroyListener listener) {
            return this;
        }
    }

    private static class ShimRegistrarAggregate implements FlutterPlugin, ActivityAware {
        FlutterPluginBinding pluginBinding;
        ActivityPluginBinding activityPluginBinding;

        @Override
        public void onAttachedToEngine(FlutterPluginBinding binding) {
            pluginBinding = binding;
        }

        @Override
        public void onDetachedFromEngine(FlutterPluginBinding binding) {
            pluginBinding = null;
        }

        @Override
        public void onAttachedToActivity(ActivityPluginBinding binding) {
            activityPluginBinding = binding;
        }

        @Override
        public void onDetachedFromActivityForConfigChanges() {
            activityPluginBinding = null;
        }

        @Override
        public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
            activityPluginBinding = binding;
        }

        @Override
        public void onDetachedFromActivity() {
            activityPluginBinding = null;
        }
    }
}
