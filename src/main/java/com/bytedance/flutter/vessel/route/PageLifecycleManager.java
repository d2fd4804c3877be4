package com.bytedance.flutter.vessel.route;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Notify the route plugin when lifecycle of current page is updated.
 */
public class PageLifecycleManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Name sent with each event; if it is empty, no events are posted.
     */
    private String mUniquePageName;
    private PluginRegistry mPluginRegistry;

    public PageLifecycleManager(String uniquePageName, PluginRegistry pluginRegistry) {
        mUniquePageName = uniquePageName;
        mPluginRegistry = pluginRegistry;
    }

    /**
     * Notify Lifecycle this page is onAppear.
     */
    public void onAppear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9954).isSupported) {
            return;
        }
        postLifecycleEvent(LifecycleState.appear);
    }

    /**
     * Notify Lifecycle this page is onDisappear.
     */
    public void onDisappear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9951).isSupported) {
            return;
        }
        postLifecycleEvent(LifecycleState.disappear);
    }

    /**
     * Notify Lifecycle this page is onDestroy.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9953).isSupported) {
            return;
        }
        postLifecycleEvent(LifecycleState.destroy);
    }

    /**
     * Post the lifecycle state of this page to the route plugin.
     *
     * @param lifecycleState State of this page.
     */
    private void postLifecycleEvent(LifecycleState lifecycleState) {
        if (PatchProxy.proxy(new Object[]{lifecycleState}, this, changeQuickRedirect, false, 9952).isSupported) {
            return;
        }
        // Events are dropped quietly when the name is empty or no registry was given.
        if (!TextUtils.isEmpty(mUniquePageName) && mPluginRegistry != null) {
            // The plugin is looked up on every event, so a plugin registered after construction is
            // still reached.
            RouteAppPlugin plugin = RouteAppPlugin.getRouteAppPluginFromRegistry(mPluginRegistry);
            // Without a registered route plugin, the event is lost and nothing is retried.
            if (plugin != null) {
                plugin.postLifecycle(mUniquePageName, lifecycleState);
            }
        }
    }
}
