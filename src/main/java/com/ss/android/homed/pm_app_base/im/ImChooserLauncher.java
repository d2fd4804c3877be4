/*
 * Opens the shared picture chooser from an Activity and hands the chosen pictures back as publish
 * items. showChooser gets the chooser service from ServiceLocator. When the user picks, the
 * listener wraps each non-null IChooserModel in a ChooserPublishModel. It then passes that list,
 * with an ActivityCollector that was given the chooser's activity, to the PicturesChosenCallback.
 * Cancelling does nothing.
 */
package com.ss.android.homed.pm_app_base.im;

import android.app.Activity;
import android.content.Context;

import com.ss.android.homed.chooser.ChooserListener;
import com.ss.android.homed.tracking.impression.ChooserService;
import com.ss.android.homed.im.PicturesChosenCallback;
import com.ss.android.homed.pi_basemodel.IChooserModel;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.publish.PublishItem;
import com.ss.android.homed.pm_app_base.publish.model.ChooserPublishModel;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.evsaria.android.uikit.activity.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

public class ImChooserLauncher {

    public static void showChooser(Context context, int type, String pageId, ILogParams params, final PicturesChosenCallback callback) {
        // Only an Activity can host the chooser, so any other Context, including null, returns
        // without ever calling the callback.
        if (context instanceof Activity == false) {
            return;
        }
        final ActivityCollector collector = new ActivityCollector();
        ChooserService service = ServiceLocator.getCommonService();
        // When no chooser service is registered the call does nothing and the callback never
        // fires.
        if (service != null) {
            service.openChooserWithLog((Activity) context, 9, type, pageId, params, new ChooserListener() {
                @Override
                public void onChosen(Activity activity, List<IChooserModel> models) {
                    // The collector is created once per launch and handed the activity that
                    // reported the choice, so the callback receiver can reach that screen.
                    collector.onActivityAttached(activity);
                    List<PublishItem> items = new ArrayList<>();
                    if (models != null) {
                        for (IChooserModel model : models) {
                            if (model != null) {
                                // Null models are skipped and each item gets a null tag provider,
                                // so three models with one null yield two items.
                                items.add(new ChooserPublishModel(model, null));
                            }
                        }
                    }
                    // The callback is optional; a null one simply drops the chosen items.
                    if (callback != null) {
                        callback.onPicturesChosen(collector, items);
                    }
                }

                @Override
                public void onCancel() {

                }
            }, null);
        }
    }
}
