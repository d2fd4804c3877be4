package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.web.ui.articlebar.ArticleInteractionApi;
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryActivity;
import com.ss.android.homed.pm_usercenter.history.digg.DiggHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    public void theArticleTheUserDiggedShowsInTheDiggHistory() {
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

        Activity page = Screens.start(new Intent(app, DiggHistoryActivity.class));
        // The network layer hands the page to the view model on its own thread, which fills the
        // list's data there; the screen lays out once that is done, not while it runs.
        DiggHistoryFragment list = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            list = f instanceof DiggHistoryFragment ? (DiggHistoryFragment) f : list;
        }
        for (long end = System.currentTimeMillis() + 10_000; list.headerAdapter.getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            SystemClock.sleep(20);
        }
        SystemClock.sleep(200);
        // the list arrives through the request's onStart, as the app's network layer answers
        assertTrue("the digged article is not in the digg history",
                Screens.idleUntil(() -> Screens.shows(page, "老房翻新第三周：水电改造")));
    }
}
