/*
 * Declares the picture chooser module's service; the Module annotation names its implementation
 * class and package. A caller sets an impression listener for a context, then opens the chooser
 * through one of four entry points, each taking the activity, a maximum count and an
 * ImpressionTracker.
 */
package com.ss.android.homed.tracking.impression;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.chooser.ChooserCallback;
import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

@Module(className = "com.ss.android.homed.pm_chooser.ChooserModule", packageName = "com.ss.android.homed.pm_chooser")
public interface ChooserService {

    void setImpressionListener(Context context, ChooserImpressionListener listener);

    /**
     * The open variants differ in their extra arguments: a logo_source here, a request code, a
     * page name with log parameters, or a page name with a camera flag and a ChooserCallback in
     * place of the listener and preselected count.
     */
    void openChooser(Activity activity, int max, int preSelectedCount, int logo_source, ChooserListener listener, ImpressionTracker tracker);

    void openChooserForResult(Activity activity, int max, int preSelectedCount, int requestCode, ChooserListener listener, ImpressionTracker tracker);

    void openChooserWithLog(Activity activity, int max, int preSelectedCount, String pageName, ILogParams logParams, ChooserListener listener, ImpressionTracker tracker);

    void openChooserWithCallback(Activity activity, int max, String pageName, boolean useOriginCamera, ILogParams logParams, ChooserCallback callback, ImpressionTracker tracker);
}
