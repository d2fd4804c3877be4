package com.ss.android.homed.f;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.ad.ADCallback;
import com.ss.android.homed.pi_basemodel.ad.ADEventController;
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback;
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter;
import com.ss.android.homed.pi_basemodel.popup.FeedAdView;

/**
 * The ad module's service: the host hands in its delegate, and asks for feed ad views, ad event
 * controllers and the ad log reporter.
 */
@Module(className = "com.ss.android.homed.pm_ad.ADServiceModule", packageName = "com.ss.android.homed.pm_ad")
public interface ADService {

    void setHostDelegate(HostDelegate hostDelegate);

    FeedAdView getAIController(Context context, Fragment fragment);

    ADCallback getADEventController(View lifecycleOwner, Fragment hostCallback, ADLifecycleCallback lifecycleCallback, ADEventController eventController);

    ADLogReporter getADConfig();
}
