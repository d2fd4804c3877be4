package com.ss.android.homed.project.ui;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.evsaria.android.uikit.base.BaseActivity;
import com.ss.android.homed.project.download.DownloadActivity;
import com.ss.android.homed.project.serverdebug.ServerDebugActivity;

/**
 * The old project page's view model, written from the calls its AspectJ closures wrap
 * (ProjectFirst/Second/ThirdAdvice): it opens the project module's download, server-debug and
 * web-entrance pages.
 */
public class ProjectViewModel extends ViewModel {

    public void goToDownload(Context context) {
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    public void goToServerDebug(Context context) {
        context.startActivity(new Intent(context, ServerDebugActivity.class));
    }

    public void openWebEntrance(BaseActivity activity) {
        WebEnterActivity.start(activity);
    }
}
