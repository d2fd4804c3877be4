/*
 * Holds one process-wide map from bridge name to module class, plus a list of bridges held by weak
 * reference. registerBridge installs createModule as the bridge's module factory, so each named
 * call builds a fresh instance of the class registered under that name by reflection. Each bridge
 * is kept once per identity, and getBridges returns a snapshot of the still-reachable ones that
 * are instances of z.
 */
package com.ss.android.homed.pm_webview.jsbrifge;

import com.bytedance.ies.web.a.d;
import com.bytedance.ies.web.jsbridge2.y;
import com.bytedance.ies.web.jsbridge2.z;
import com.ss.android.homed.webview.jsbridge.JsWebViewProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry of the JS modules pages can call (bridge name to handler class) and of the
 * live bridges, held weakly.
 */
public class JsBridgeRegistry {

    /**
     * Class initialisation of the holder creates the instance on the first getInstance call, and
     * that creation is thread-safe.
     */
    private static class InstanceHolder {
        static final JsBridgeRegistry INSTANCE = new JsBridgeRegistry();
    }

    public static JsBridgeRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Insertion order is kept, so getModules lists names in the order they were first registered,
     * even after a replacement.
     */
    private final Map<String, Class<? extends d>> modules = new LinkedHashMap<>();
    private final List<WeakReference<Object>> bridges = new ArrayList<>();

    /**
     * A later registration under the same name replaces the earlier class.
     */
    public synchronized void registerModule(String name, Class<? extends d> moduleClass) {
        if (name == null || moduleClass == null) {
            return;
        }
        modules.put(name, moduleClass);
    }

    public synchronized Class<? extends d> getModule(String name) {
        return modules.get(name);
    }

    public synchronized Map<String, Class<? extends d>> getModules() {
        return new LinkedHashMap<>(modules);
    }

    public void registerBridge(z bridge) {
        if (bridge != null) {
            // A page's call on this bridge goes to a new module of the class registered under its name.
            bridge.setModules(this::createModule);
        }
        addBridge(bridge);
    }

    private d createModule(String name, z bridge) {
        Class<? extends d> type = getModule(name);
        // An unregistered name yields null rather than an error.
        if (type == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; any reflective failure is rethrown
            // unchecked as IllegalStateException.
            d module = type.getDeclaredConstructor().newInstance();
            if (module instanceof JsWebViewProvider) {
                ((JsWebViewProvider) module).setBridge(bridge);
            }
            return module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void register(y bridge) {
        addBridge(bridge);
    }

    public synchronized List<z> getBridges() {
        List<z> result = new ArrayList<>();
        for (WeakReference<Object> ref : bridges) {
            Object bridge = ref.get();
            if (bridge instanceof z) {
                result.add((z) bridge);
            }
        }
        return result;
    }

    /**
     * Compares by identity, so a bridge already present is not added twice. Cleared references met
     * during the scan are removed, but the scan stops at a duplicate, so entries after it stay
     * until a later call.
     */
    private synchronized void addBridge(Object bridge) {
        if (bridge == null) {
            return;
        }
        Iterator<WeakReference<Object>> iterator = bridges.iterator();
        while (iterator.hasNext()) {
            Object existing = iterator.next().get();
            if (existing == null) {
                iterator.remove();
            } else if (existing == bridge) {
                return;
            }
        }
        bridges.add(new WeakReference<>(bridge));
    }
}
