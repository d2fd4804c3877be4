package com.ss.android.homed.pm_operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.ss.android.homed.pi_basemodel.splash.SplashStateListener;
import com.ss.android.homed.pm_operate.splash.bean.SplashAd;
import com.ss.android.homed.pm_operate.splash.view.SplashView;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The operate splash with no picture to show (no splash material is delivered) ends at once and tells its host, so the start goes on. */
@RunWith(RobolectricTestRunner.class)
public class OperateSplashViewTest {

    @Test
    public void aSplashWithoutAPictureEndsAndTellsItsHost() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        List<String> told = new ArrayList<>();
        SplashAd ad = new Gson().fromJson("{\"activityId\":\"7\",\"uri\":\"homed://main\",\"duration\":3000}", SplashAd.class);
        SplashView view = new SplashView(host.get(), ad, null, new SplashStateListener() {
            @Override
            public void onSplashShow() {
                told.add("show");
            }

            @Override
            public void onSplashFinish() {
                told.add("finish");
            }
        }, null, null);
        host.get().setContentView(view);
        assertTrue(Screens.idleUntil(() -> !told.isEmpty()));
        assertEquals(List.of("finish"), told);
        host.pause().stop().destroy();
    }
}
