/*
 * Shows the conditions an account must meet before it can be cancelled. There is a business
 * section and a common section, each listing platform lines and a passed or not-passed status read
 * from the CancelAccountManager singleton. onActivityCreated reads log parameters from the
 * arguments, binds views, then fills the sections. Clicks on the action button and the business
 * row go through onClick into the double-click aspect. handleClick then either opens the cancel
 * warning, closes with RESULT_OK, or opens the detail screen through CancelAccountActivity. The
 * action button's label and its click both depend on canCancel, which is checked separately each
 * time.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelCheckFragment extends LoadingFragment<CancelCheckFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    private TextView commonDesc;
    private LinearLayout businessLayout;
    private TextView actionButton;
    private LinearLayout commonLayout;
    private LinearLayout businessButton;
    private TextView businessDesc;
    private ImageView commonIcon;
    private ImageView businessIndicator;
    private LinearLayout commonExtraLayout;
    private TextView businessStatus;
    private TextView businessTitle;
    private TextView commonTitle;
    private ImageView businessIcon;
    private TextView commonStatus;
    /**
     * Assigned only when the fragment has an arguments bundle; it stays null otherwise.
     */
    private ILogParams logParams;

    static {
        initJoinPoint();
    }

    // Static join point describing onClick for the woven double-click advice
    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50339).isSupported) {
            return;
        }
        Factory factory;
        joinPoint = (factory = new Factory("CancelCheckFragment.java", CancelCheckFragment.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelCheckFragment", "android.view.View", "v", "", "void"), 206);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50342).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // updateViews writes into the view fields, so it must run after initViews has assigned
        // them.
        initArguments();
        initViews();
        initData();
        updateViews();
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50336).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            logParams = LogParams.readFromBundle(bundle);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50338).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setTitle("注销条件");
        getToolBar().setShadowVisibility(View.GONE);
        // Back goes through a separate listener class; this fragment's own onClick handles only
        // the action button and the business row.
        getToolBar().setBackClickListener(new CancelCheckFragment$1(this));
        businessTitle = (TextView) findView(R.id.business_title);
        businessIcon = (ImageView) findView(R.id.business_icon);
        businessStatus = (TextView) findView(R.id.business_status);
        businessIndicator = (ImageView) findView(R.id.business_indicator);
        businessDesc = (TextView) findView(R.id.business_desc);
        commonTitle = (TextView) findView(R.id.common_title);
        commonIcon = (ImageView) findView(R.id.common_icon);
        commonStatus = (TextView) findView(R.id.common_status);
        commonDesc = (TextView) findView(R.id.common_desc);
        actionButton = (TextView) findView(R.id.action_button);
        commonExtraLayout = (LinearLayout) findView(R.id.common_permission);
        commonLayout = (LinearLayout) findView(R.id.common_layout);
        businessButton = (LinearLayout) findView(R.id.business_button);
        businessLayout = (LinearLayout) findView(R.id.business_layout);
        // Both views share this fragment as their listener, and handleClick tells them apart by
        // comparing references.
        actionButton.setOnClickListener(this);
        businessButton.setOnClickListener(this);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493247;
    }

    private void initData() {
    }

    private void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50337).isSupported) {
            return;
        }
        // The label is "Next" when cancellation is allowed and "Done" otherwise, matching the two
        // branches in handleClick.
        String text = "完成";
        if (CancelAccountManager.getInstance().canCancel()) {
            text = "下一步";
        }
        actionButton.setText(text);
        updateBusinessSection();
        updateCommonSection();
    }

    private void updateCommonSection() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50340).isSupported) {
            return;
        }
        // With no account info, both sections keep whatever visibility and text the layout sets.
        AccountInfo accountInfo = CancelAccountManager.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (accountInfo.getDetail() != null) {
            commonLayout.setVisibility(View.VISIBLE);
            AccountInfo.AccountDetail detailInfo = accountInfo.getDetail();
            // The business section, when present, always takes number 1. So with extra present
            // this becomes "2. name", and without it "1. name".
            String orderNum = "1. ";
            if (accountInfo.getExtra() != null) {
                orderNum = "2. ";
            }
            commonTitle.setText(orderNum + detailInfo.getName());
            StringBuilder builder = new StringBuilder();
            // With null or empty platforms the section stays visible, but its description and
            // status keep their layout defaults.
            if (detailInfo.getPlatforms() != null && !detailInfo.getPlatforms().isEmpty()) {
                // Joins the entries with newlines and no trailing one, so ["A", "B", "C"] becomes
                // "A\nB\nC".
                for (int i = 0; i < detailInfo.getPlatforms().size(); i++) {
                    builder.append(detailInfo.getPlatforms().get(i));
                    if (i < detailInfo.getPlatforms().size() - 1) {
                        builder.append("\n");
                    }
                }
                commonDesc.setText(builder);
                // The selected state is true exactly when the check has not passed, so
                // selector-based styling on the status text and icon can tell the two states
                // apart.
                if (!CancelAccountManager.getInstance().isVerifiedFor("common")) {
                    commonStatus.setText("未通过");
                    commonStatus.setSelected(true);
                    commonIcon.setSelected(true);
                } else {
                    commonStatus.setText("已通过");
                    commonStatus.setSelected(false);
                    commonIcon.setSelected(false);
                }
            }
        } else {
            commonLayout.setVisibility(View.GONE);
        }
    }

    private void updateBusinessSection() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50344).isSupported) {
            return;
        }
        AccountInfo accountInfo = CancelAccountManager.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        if (accountInfo.getExtra() != null) {
            businessLayout.setVisibility(View.VISIBLE);
            AccountInfo.AccountDetail detailInfo = accountInfo.getExtra();
            // The number here is fixed at "1." because the business section is listed first
            // whenever it exists.
            businessTitle.setText("1. " + detailInfo.getName());
            StringBuilder builder = new StringBuilder();
            if (detailInfo.getPlatforms() != null && !detailInfo.getPlatforms().isEmpty()) {
                for (int i = 0; i < detailInfo.getPlatforms().size(); i++) {
                    builder.append(detailInfo.getPlatforms().get(i));
                    if (i < detailInfo.getPlatforms().size() - 1) {
                        builder.append("\n");
                    }
                }
                businessDesc.setText(builder);
                // Not passed shows the indicator and enables the row, so the user can open the
                // detail screen. Passed disables the row, so handleClick is not reached for it.
                if (!CancelAccountManager.getInstance().isVerifiedFor("business")) {
                    businessIndicator.setVisibility(View.VISIBLE);
                    businessStatus.setText("未通过");
                    businessStatus.setSelected(true);
                    businessIcon.setSelected(true);
                    businessButton.setEnabled(true);
                } else {
                    // INVISIBLE keeps the row layout stable.
                    businessIndicator.setVisibility(View.INVISIBLE);
                    businessStatus.setText("已通过");
                    businessStatus.setSelected(false);
                    businessIcon.setSelected(false);
                    businessButton.setEnabled(false);
                }
            }
        } else {
            // Without extra data the whole business block is removed, and the common section is
            // numbered "1." instead.
            this.businessLayout.setVisibility(View.GONE);
        }
    }

    static final void handleClick(CancelCheckFragment fragment, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, v, joinPoint}, null, patchRedirect, true, 50343).isSupported) {
            return;
        }
        // The view is compared by reference against the stored fields, so only the two registered
        // views lead to an action.
        if (v == fragment.actionButton) {
            // canCancel is read again here rather than taken from the label, so a state change
            // after updateViews is respected.
            if (CancelAccountManager.getInstance().canCancel()) {
                // The warning step exists only on CancelAccountActivity; in another host this
                // branch does nothing.
                if (fragment.getActivity() instanceof CancelAccountActivity) {
                    ((CancelAccountActivity)fragment.getActivity()).showCancelWarn();
                }
            } else {
                // When cancellation is not allowed, the button acts as "Done": it reports
                // RESULT_OK to the caller and closes the activity.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        } else if (v == fragment.businessButton && fragment.getActivity() instanceof CancelAccountActivity) {
            ((CancelAccountActivity)fragment.getActivity()).showCancelCheckDetail();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 50341).isSupported) {
                return;
            }
            // The actual handling is left to the aspect, which receives the closure and can block
            // repeated rapid clicks before handleClick runs.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CancelCheckFragmentClickClosure(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
