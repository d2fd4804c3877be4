package com.evsaria.android.uikit.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root activity of the app's own pages: tracks whether the page is in the foreground and names the
 * container view that pages put their content into.
 */
public class AbsActivity extends AppCompatActivity {

    private boolean active;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        active = false;
        destroyed = true;
        super.onDestroy();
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
