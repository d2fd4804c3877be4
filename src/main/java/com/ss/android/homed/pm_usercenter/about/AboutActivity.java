/*
 * Starts the about screen and places a fresh AboutFragment into its container. The fragment gets
 * the launch intent's extras as its arguments.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.android.homed.pm_usercenter.R;
import com.evsaria.android.uikit.activity.ActivityHelper;
import com.evsaria.android.uikit.base.StatusBarUtils;
import com.evsaria.android.uikit.base.activity.LoadingActivity;

/**
 * The about screen opened from settings; hosts a single AboutFragment.
 */
public class AboutActivity extends LoadingActivity<AboutViewModel4Activity> {

    /**
     * A null context is ignored, so callers need no check of their own.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AboutActivity.class);
        // A context that is not an activity needs a new task to start a screen from.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_activity_about;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.init(this);
        StatusBarUtils.enableLightStatusBar(this);
        AboutFragment aboutFragment = new AboutFragment();
        // The fragment sees the same extras the screen was started with; if there is no intent, it
        // gets no arguments.
        aboutFragment.setArguments(getIntent() != null ? getIntent().getExtras() : null);
        // This runs on every onCreate, including after the activity is recreated. replace leaves
        // only the newly made fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_about_container, aboutFragment).commit();
    }
}
