package com.ss.android.homed.pm_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.advisoryinfobutton.ChooseSignedStateActivity;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelActivity;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.TaskCentreActivity;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButton;
import com.ss.android.homed.pm_usercenter.bean.AdvisoryParams;
import com.ss.android.homed.pm_usercenter.bean.CommentPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The business page's comment button's signed-state sheet, and the creator's task centre. */
@RunWith(RobolectricTestRunner.class)
public class SignedStateAndTaskCentreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCommentButtonAsksAboutSigningWithTheCompany() {
        Activity from = AppStart.launch(app, null);
        Screens.signIn();
        // As the business info page's comment button (type 4) hands it: signed reviews allowed, unsigned not.
        Bundle bundle = new Bundle();
        bundle.putString("actor_style", "style_business");
        bundle.putParcelable("permission", new CommentPermission(true, "", 0, 0, 0, 0, 0, "style_business",
                true, false, null, null, true));
        UserCenterManager.getInstance().createAdvisoryInfoHelper(((LifecycleOwner) from).getLifecycle())
                .showAdvisoryDialog(from, new AdvisoryInfoButton(4, "评价", null, "10002", "c1", null, 0),
                        new AdvisoryParams(bundle, LogParams.create(), null), null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseSignedStateActivity.class.getName(), next.getComponent().getClassName());
        Activity sheet = Screens.start(next);
        assertTrue(Screens.idleUntil(() -> Screens.shows(sheet, "是否已与装修公司签约？")));
        assertTrue(Screens.shows(sheet, "已签约\n") && Screens.shows(sheet, "未签约（最多评价5条）"));
    }

    @Test
    public void theTaskCentreShowsTheBackendsTasks() {
        AppStart.launch(app, null);
        Screens.signIn();
        // Nothing in the code opens the task centre (the creator card's link names the level
        // page), so it starts as Android would from an explicit intent.
        Activity page = Screens.start(new Intent(app, TaskCentreActivity.class));
        // The backend's list title and the first of the data file's author_tasks.
        assertTrue(Screens.idleUntil(() -> Screens.shows(page, "创作任务(") && Screens.shows(page, "发布第一篇文章(")));
    }

    @Test
    public void theTaskCentresLevelHeaderShowsTheUsersLevelAndOpensTheLevelPage() throws Exception {
        AppStart.launch(app, null);
        Screens.signIn();
        try {
            Activity page = Screens.start(new Intent(app, TaskCentreActivity.class));
            // The task list's level_info: the data file's level of 10001, its tip and its link.
            assertTrue(Screens.idleUntil(() -> Screens.shows(page, "Lv2 成长值180") && Screens.find(page.getWindow().getDecorView(), "查看我的等级") != null));
            Thread.sleep(600);
            shadowOf(app).clearNextStartedActivities();
            Screens.find(page.getWindow().getDecorView(), "查看我的等级").performClick();
            assertEquals(AuthorLevelActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Screens.signOut();
        }
    }
}
