package com.evsaria.android.uikit.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.ies.uikit.base.ActivityLifecycleListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Root activity of the app's own pages: tracks whether the page is in the foreground and names the
 * container view that pages put their content into.
 */
public class AbsActivity extends AppCompatActivity {

    private boolean active;
    private boolean destroyed;
    private final CopyOnWriteArrayList<ActivityLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        active = false;
        destroyed = true;
        super.onDestroy();
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onDestroy();
        }
        lifecycleListeners.clear();
    }

    /**
     * Objects attached to this page (e.g. a popup) get its resume, pause, stop and destroy.
     */
    public void addLifecycleListener(ActivityLifecycleListener listener) {
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void removeLifecycleListener(ActivityLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * True until the activity is finishing or destroyed.
     */
    public boolean isViewValid() {
        return !destroyed && !isFinishing();
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Id of the view that holds the page content; subclasses that build their own container
     * return its id.
     */
    public int getContentViewId() {
        return android.R.id.content;
    }
}
