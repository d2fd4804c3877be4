package com.bytedance.android.homed.decoration.bm_decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.homed.decoration.bm_decoration.mine.MineFragment;
import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.mainpage.MainPageActivity;
import com.ss.android.homed.pm_usercenter.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The decoration main page's "mine" tab, reached by tapping it in the page's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** The app started as Android starts it (with its backend), then its main page. */
    private static FragmentActivity mainPage(Application app) {
        AppStart.launch(app, null);
        return Robolectric.buildActivity(MainPageActivity.class).setup().get();
    }

    private static MineFragment openMineTab(FragmentActivity page) {
        ViewGroup bottom = page.findViewById(com.ss.android.homed.pm_app_base.R.id.view_bottom);
        bottom.getChildAt(3).performClick();
        MineFragment mine = null;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    mine = (MineFragment) f;
                }
            }
            if (mine != null && rowTitles(mine).size() > 0) {
                break;
            }
        }
        assertNotNull(mine);
        return mine;
    }

    private static List<String> rowTitles(MineFragment mine) {
        ViewGroup rows = mine.requireView().findViewById(R.id.ll_item_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_title_text_view)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theMineTabShowsTheBackendsRows() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity page = mainPage(app);
        MineFragment mine = openMineTab(page);
        // The rows are the backend's "mine" entries (data.json my_page_items), in order.
        List<String> titles = rowTitles(mine);
        assertEquals(2, titles.size());
        assertEquals("我的收藏", titles.get(0));
        assertEquals("设置", titles.get(1));
    }

    @Test
    public void signedOutTheHeaderOffersLoginAndTappingItStartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity page = mainPage(app);
        MineFragment mine = openMineTab(page);
        View root = mine.requireView();
        assertEquals("登录/注册", ((TextView) root.findViewById(R.id.tv_user_detail_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.user_phone).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.detail_more_container).getVisibility());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        root.findViewById(R.id.login_info_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
