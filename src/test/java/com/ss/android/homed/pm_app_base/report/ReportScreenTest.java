/*
 * Checks the report page from the share sheet's report action through to the server's answer. The
 * action records a ReportActivity intent that carries the group id, and the page is built from it.
 * The page's list must fill to five items and is laid out at a fixed size so its rows exist. The
 * first reason is checked, the supplement filled in and the button found by its label and clicked.
 * waitFor then idles the main looper until the latest toast shows the server's answer, failing
 * after ten seconds.
 */
package com.ss.android.homed.pm_app_base.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.AppStart;
import com.ss.android.homed.pm_app_base.share.ShareHelper;
import com.ss.android.homed.pm_app_base.web.ShareModel;
import com.ss.android.homed.pm_usercenter.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The report page, opened from the share sheet's report action, asks the server for its reasons,
 * shows them, and sends the one picked with the supplement; the server's answer comes back as the page's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest {

    @Test
    public void aReasonPickedWithASupplementIsSent() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppStart.launch(app, null);
        // The share sheet's report action links to homed://page_report_bad, which the scheme router opens.
        ShareModel shared = new ShareModel();
        // Report type, group and user are set on the model that is shared.
        shared.setReportType("0");
        shared.setGroupId("7001");
        shared.setUserId("10002");
        ShareHelper.share(main, shared, null);
        // The report control sits on the sheet, which is the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // The group id must arrive as the intent's group_id extra.
        assertEquals("7001", intent.getStringExtra("group_id"));
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(2131297983);
        assertNotNull(list);
        // The three reasons of the data file, then the supplement and the button.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // EXACTLY specs of 1080 x 4000 px let the layout make all five rows, so children 0 to 4
        // can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        CheckBox firstReason = list.getChildAt(0).findViewById(R.id.cbox_report);
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_report_option);
        // The first row's title must match the first reason the server sends.
        assertEquals("内容不实", firstTitle.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A single down event at the box's corner must already leave it checked.
        firstReason.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(firstReason.isChecked());
        // Child 3 is the supplement row that holds the text field.
        EditText supplement = list.getChildAt(3).findViewById(R.id.edt_report_des);
        supplement.setText("标题与内容不符");
        // The button is found in child 4 by its label, not by an id.
        Screens.find(list.getChildAt(4), "提交").performClick();

        // The page's message must be the server's answer, shown as the latest toast.
        waitFor(() -> "提交成功，会尽快核实".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each pass first checks the time, so a condition that never holds fails the assertion at ten
     * seconds. It then idles the looper and sleeps 10 ms, which gives other threads time to post
     * their results.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
