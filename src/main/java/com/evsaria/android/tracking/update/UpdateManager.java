package com.evsaria.android.tracking.update;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.evsaria.android.tracking.EventReporter;
import com.evsaria.android.tracking.ResultCallback;

/**
 * The annotation names the class and package that provide this interface as a module.
 */
@Module(className = "com.evsaria.android.module.update.UpdateModule", packageName = "com.evsaria.android.module.update")
public interface UpdateManager {

    void initialize(Context context);

    /**
     * The reporter passed here is the channel through which the update flow emits its statistics.
     */
    void startUpdate(Context context, EventReporter reporter);

    /**
     * Shows the update dialog on the given screen.
     */
    void setAutoUpdate(Context context, boolean autoUpdate);

    /**
     * Registers where result codes from the update flow are delivered.
     */
    void setResultCallback(ResultCallback resultCallback);

    boolean isUpdateAvailable();

    boolean isDownloading();

    /**
     * Asks the server for its latest version, on the calling thread; true when it answered.
     */
    boolean isForceUpdate();

    void checkUpdate(Context context);

    void showUpdateDialog();
}
