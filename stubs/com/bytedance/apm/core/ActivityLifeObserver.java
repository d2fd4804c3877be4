// Stand-in for the APM SDK's activity lifecycle hub (outside code): follows the activities of the application in ApmCore's context and tells the registered observers.
package com.bytedance.apm.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.apm.ApmCore;
import com.bytedance.services.apm.api.IActivityLifeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifeObserver implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityLifeObserver instance;
    private final List<IActivityLifeObserver> observers = new CopyOnWriteArrayList<>();

    private ActivityLifeObserver() {
        Context context = ApmCore.getContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public static ActivityLifeObserver getInstance() {
        if (instance == null) {
            synchronized (ActivityLifeObserver.class) {
                if (instance == null) {
                    instance = new ActivityLifeObserver();
                }
            }
        }
        return instance;
    }

    public void register(IActivityLifeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (IActivityLifeObserver observer : observers) observer.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (IActivityLifeObserver observer : observers) observer.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (IActivityLifeObserver observer : observers) observer.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (IActivityLifeObserver observer : observers) observer.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (IActivityLifeObserver observer : observers) observer.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (IActivityLifeObserver observer : observers) observer.onActivityDestroyed(activity);
    }
}
