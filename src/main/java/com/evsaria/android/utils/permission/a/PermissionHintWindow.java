/*
 * Popup anchored to the top of an activity that shows a two-line permission hint. The constructor
 * inflates the layout once through initView. showPermissions turns a permission list into a title
 * and subtitle via PermissionLabels and passes them to show, which fills the two text views and
 * displays the popup.
 */
package com.evsaria.android.utils.permission.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.R;

import java.util.List;

public class PermissionHintWindow extends PopupWindow {

    /**
     * Read by PatchProxy.proxy; a supported result makes the method return before its body.
     */
    public static ChangeQuickRedirect patchRedirect;

    private Activity activity;
    private View contentView;
    private TextView titleView;
    private TextView subtitleView;

    public PermissionHintWindow(Activity activity) {
        super(activity);

        this.activity = activity;
        initView();
    }

    private void initView() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 82352).isSupported) {
            return;
        }

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = activity.getLayoutInflater().inflate(R.layout.popup_permission_hint, null);
        setContentView(contentView);

        // Spans the full screen width and is only as tall as its content.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PermissionHintWindowAnimation);
    }

    public void showPermissions(List<String> permissions) {

        if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 82353).isSupported) {
            return;
        }

        // Both lines are built from the same permission list, and either may come back empty.
        String title = PermissionLabels.INSTANCE.getLabelSummary(activity, permissions);
        String subtitle = PermissionLabels.INSTANCE.getHintSummary(activity, permissions);

        show(title, subtitle);
    }

    public void show(String title, String subTitle) {


        if (PatchProxy.proxy(new Object[]{title, subTitle}, this, patchRedirect, false, 82351).isSupported) {
            return;
        }

        // Null or empty text on either line, or a finishing activity, shows nothing, so a list
        // whose summaries come back empty never opens the popup.
        if (!activity.isFinishing() && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle)) {
            try {
                titleView = contentView.findViewById(R.id.tv_title);
                subtitleView = contentView.findViewById(R.id.tv_subtitle);

                titleView.setText(title);
                subtitleView.setText(subTitle);
                if (activity.getWindow().getDecorView() != null) {
                    // Gravity.TOP with zero offsets pins the popup to the top edge of the
                    // activity's decor view.
                    showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                }
            } catch (Throwable throwable) {
                // Failures while binding text or showing are printed and not rethrown.
                throwable.printStackTrace();
            }
        }
    }
}
