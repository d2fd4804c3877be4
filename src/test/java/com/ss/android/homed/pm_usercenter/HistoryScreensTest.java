package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleInteractionApi;
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryActivity;
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The digg history: the articles the user digged (liked) on the local backend. Nothing in the code
 * opens DiggHistoryActivity (no route, scheme host or launcher names it), so the test starts it as
 * Android would from an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theArticleTheUserDiggedShowsInTheDiggHistory() throws InterruptedException {
        AppStart.launch(app, null);
        // The article bar's digg button, as on an article page.
        AtomicBoolean done = new AtomicBoolean();
        ArticleInteractionApi.sendDigg("7002", "1", new EmptyResultCallback<Void>() {
            @Override
            public void onStart(ApiResult<Void> result) {
                done.set(true);
            }
        });
        assertTrue(Screens.idleUntil(done::get));

        // The page asks for its list when its fragment's activity is created; the network layer
        // hands the answer to the view model on its own thread, which fills the list's data there.
        // The screen is shown (and laid out) once that is done, not while it runs.
        ActivityController<DiggHistoryActivity> controller = Robolectric.buildActivity(DiggHistoryActivity.class,
                new Intent(app, DiggHistoryActivity.class)).create().start();
        DiggHistoryFragment list = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            list = f instanceof DiggHistoryFragment ? (DiggHistoryFragment) f : list;
        }
        for (long end = System.currentTimeMillis() + 10_000; list.headerAdapter.getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        Activity page = controller.postCreate(null).resume().visible().get();
        // the list arrives through the request's onStart, as the app's network layer answers
        assertTrue("the digged article is not in the digg history",
                Screens.idleUntil(() -> Screens.shows(page, "老房翻新第三周：水电改造")));
    }
}
