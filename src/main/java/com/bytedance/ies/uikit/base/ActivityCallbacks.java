/*
 * Holds one process-wide slot for each of four callback interfaces: context attach, activity enter
 * and exit, activity-result interception, and foreground state. Static setters and getters give
 * access to these slots. Each setter overwrites the previous value, so only the last listener
 * registered is kept. Each getter returns null until its setter has run, so callers must
 * null-check. Nothing in this class invokes the listeners itself.
 */
package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityCallbacks {
  public interface ContextAttachListener {
    void onContextAttached(Context context);
  }

  public interface ActivityLifecycleListener {
    void onExit(Activity activity);

    void onEnter(Activity activity);
  }

  public interface ActivityResultInterceptor {
    boolean intercept(Activity activity, int requestCode,
                      int resultCode, Intent data);
  }

  public interface OnStateChangeListener {
    void onStateChanged(boolean isForeground);
  }

  /**
   * Plain static fields with no synchronization. All activities in the process share these values.
   */
  private static ContextAttachListener contextListener;
  private static ActivityLifecycleListener lifecycleListener;
  private static ActivityResultInterceptor resultInterceptor;
  private static OnStateChangeListener stateListener;

  public static void setContextListener(ContextAttachListener listener) {
    contextListener = listener;
  }

  public static ContextAttachListener getContextListener() {
    return contextListener;
  }

  public static void setLifecycleListener(ActivityLifecycleListener listener) {
    lifecycleListener = listener;
  }

  public static ActivityLifecycleListener getLifecycleListener() {
    return lifecycleListener;
  }

  public static void setResultInterceptor(ActivityResultInterceptor listener) {
    resultInterceptor = listener;
  }

  public static ActivityResultInterceptor getResultInterceptor() {
    return resultInterceptor;
  }

  public static void setStateListener(OnStateChangeListener listener) {
    stateListener = listener;
  }

  public static OnStateChangeListener getStateListener() {
    return stateListener;
  }
}
