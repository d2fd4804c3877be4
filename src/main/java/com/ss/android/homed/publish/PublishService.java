/*
 * Declares the publish module's service. It starts a publish flow with a request code and
 * callback, requests a publish for a scene, lists the supported media types, opens an editor and
 * registers a listener. Observers are attached through addCallback and detached through
 * removeCallback.
 */
package com.ss.android.homed.publish;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishCallback;
import com.ss.android.homed.pi_basemodel.publish.PublishObserver;

import java.util.Set;

@Module(className = "com.ss.android.homed.pm_publish.PublishServiceModule", packageName = "com.ss.android.homed.pm_publish")
public interface PublishService {

    void publish(Context context, int requestCode, String mediaType, boolean useTemplate, String editShowListJson, ILogParams logParams, PublishCallback publishCallback);

    void requestPublish(Context context, String mediaType, String scene, String extraInfoJson, ILogParams logParams);

    Set<String> getSupportedTypes();

    void registerListener(PublishListener listener);

    void addCallback(PublishObserver callback);

    void removeCallback(PublishObserver callback);

    void openPublishEditor(Context context, String editorId, boolean forEvent, ILogParams logParams);

}
