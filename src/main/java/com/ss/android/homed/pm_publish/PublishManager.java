/*
 * Turns publish requests into router requests for the publish and editor routes, passing only the
 * values that are set, and keeps a set of PublishObserver instances. publish accepts only the
 * image, video and article types, and registers its callback before opening the route with the
 * caller's request code. notifyPublished later calls refresh on each observer that is a
 * PublishCallback. The registered PublishListener is only stored.
 */
package com.ss.android.homed.pm_publish;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishObserver;
import com.ss.android.homed.publish.PublishListener;
import com.ss.android.homed.publish.PublishService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The publish service: the editor pages go to the publish routes of the app's router, and the
 * observers added here are told when a publish is done.
 */
public class PublishManager implements PublishService {
    public static final String ROUTE_PUBLISH = "//publish";
    public static final String ROUTE_PUBLISH_EDITOR = "//publish/editor";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_ARTICLE = "article";

    private static class InstanceHolder {
        static final PublishManager INSTANCE = new PublishManager();
    }

    /**
     * Insertion-ordered with no duplicates, so observers are refreshed once each, in the order
     * they were added; every access locks on the set itself.
     */
    private final Set<PublishObserver> observers = new LinkedHashSet<>();
    private PublishListener listener;

    private PublishManager() {
    }

    public static PublishManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void publish(Context context, int requestCode, String mediaType, boolean useTemplate, String editShowListJson, ILogParams logParams, PublishCallback publishCallback) {
        // A null context, or a media type that is null or unsupported, returns silently before the
        // callback is registered.
        if (context == null || !getSupportedTypes().contains(mediaType)) {
            return;
        }
        if (publishCallback != null) {
            addCallback(publishCallback);
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_PUBLISH);
        request.a("media_type", mediaType);
        request.a("use_template", useTemplate);
        // Empty strings and null log parameters are left out rather than passed.
        if (!TextUtils.isEmpty(editShowListJson)) {
            request.a("edit_show_list", editShowListJson);
        }
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        // Opened with the caller's request code, unlike the other two requests, which end with a
        // call that takes no code.
        request.open(requestCode);
    }

    @Override
    public void requestPublish(Context context, String mediaType, String scene, String extraInfoJson, ILogParams logParams) {
        if (context == null) {
            return;
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_PUBLISH);
        if (!TextUtils.isEmpty(mediaType)) {
            request.a("media_type", mediaType);
        }
        if (!TextUtils.isEmpty(scene)) {
            request.a("scene", scene);
        }
        if (!TextUtils.isEmpty(extraInfoJson)) {
            request.a("extra_info", extraInfoJson);
        }
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        request.a();
    }

    @Override
    public Set<String> getSupportedTypes() {
        // A new set on each call, so a caller changing it cannot change what publish accepts.
        Set<String> types = new HashSet<>();
        Collections.addAll(types, TYPE_IMAGE, TYPE_VIDEO, TYPE_ARTICLE);
        return types;
    }

    @Override
    public void registerListener(PublishListener listener) {
        this.listener = listener;
    }

    public PublishListener getListener() {
        return listener;
    }

    @Override
    public void addCallback(PublishObserver callback) {
        // Null is ignored, and adding the same observer twice leaves one entry.
        if (callback != null) {
            synchronized (observers) {
                observers.add(callback);
            }
        }
    }

    @Override
    public void removeCallback(PublishObserver callback) {
        synchronized (observers) {
            // Removing an observer that was never added changes nothing.
            observers.remove(callback);
        }
    }

    @Override
    public void openPublishEditor(Context context, String editorId, boolean forEvent, ILogParams logParams) {
        if (context == null) {
            return;
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_PUBLISH_EDITOR);
        if (!TextUtils.isEmpty(editorId)) {
            request.a("editor_id", editorId);
        }
        request.a("for_event", forEvent);
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        request.a();
    }

    /**
     * Called when a publish is done: every observer that can refresh does so.
     */
    public void notifyPublished() {
        List<PublishObserver> copy;
        synchronized (observers) {
            // The snapshot lets refresh add or remove observers without a
            // ConcurrentModificationException, and no lock is held while observers run.
            copy = new ArrayList<>(observers);
        }
        for (PublishObserver observer : copy) {
            // Observers that are not PublishCallback instances have no refresh here and are
            // skipped.
            if (observer instanceof PublishCallback) {
                ((PublishCallback) observer).refresh();
            }
        }
    }
}
