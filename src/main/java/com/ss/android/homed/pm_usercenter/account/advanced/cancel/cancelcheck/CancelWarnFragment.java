/*
 * Shows the final warning before an account is cancelled: a toolbar whose back click returns to
 * the previous screen, a long warning text led by a red tag image, and buttons to keep or cancel
 * the account. onActivityCreated sets up the views, builds the text and starts observing the view
 * model, in that order. Keeping the account ends the activity with result -1. Cancelling opens a
 * confirmation dialog whose listener calls the view model, and the view model's cancelResult event
 * makes the host CancelAccountActivity show its result page. Clicks go through the double-click
 * interception aspect before handleOnClick runs.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.richtext.ReplyIconCache;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.span.VerticalImageSpan;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelWarnFragment extends LoadingFragment<CancelWarnFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Button views found in initView; handleOnClick compares the clicked view to them by
     * reference.
     */
    private TextView keepAccountButton;
    private TextView cancelAccountButton;
    /**
     * Filled by initWarningText, so it must be found before that runs.
     */
    private TextView warningText;

    static {
        ajc$preClinit();
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493253;
    }

    // Builds the static join point used by the click interception aspect.
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50359).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelWarnFragment.java", CancelWarnFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.CancelWarnFragment", "android.view.View", "v", "", "void"), 117);
    }

    /**
     * Static accessor that lets CancelWarnFragment$3 reach getViewModel. A patched result is
     * returned as is; otherwise the fragment's own view model is returned. access$1800 below
     * behaves the same and serves the other dialog branch.
     */
    static ViewModel access$1700(CancelWarnFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50364);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    static ViewModel access$1800(CancelWarnFragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 50362);
        if (result.isSupported) {
            return (ViewModel) result.result;
        }
        return fragment.getViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50363).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initView must run first: it assigns warningText, which initWarningText writes to.
        initView();
        initWarningText();
        // Observation starts last, after the buttons that can lead to a cancel result are wired.
        observeViewModel();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50358).isSupported) {
            return;
        }
        // The toolbar is reset before it is set up, and its shadow is hidden.
        getToolBar().applyDefaultStyle();
        getToolBar().setTitle("确认注销重要提醒");
        getToolBar().setShadowVisibility(View.GONE);
        // The back click goes through CancelWarnFragment$1, which calls the activity's
        // onBackPressed.
        getToolBar().setBackClickListener(new CancelWarnFragment$1(this));
        warningText = (TextView) findView(R.id.warning_text);
        keepAccountButton = (TextView) findView(R.id.keep_account_button);
        cancelAccountButton = (TextView) findView(R.id.cancel_button);
        // Both buttons share this fragment as listener; handleOnClick tells them apart.
        keepAccountButton.setOnClickListener(this);
        cancelAccountButton.setOnClickListener(this);
    }

    private void initWarningText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50365).isSupported) {
            return;
        }
        // The tag is drawn to a bitmap so it can sit inline in the text as an image span.
        ReplyIconCache.TagStyle tagStyle = new ReplyIconCache.TagStyle();
        tagStyle.setHeight(20)
                .setBackgroundColor(Color.parseColor("#FF3434"))
                .setTextColor(Color.parseColor("#FFFFFF"))
                .setTextSize(12)
                .setCornerRadius(4)
                .setText("重要");

        SpannableBuilder spanBuilder = new SpannableBuilder();
        Bitmap bitmap = ReplyIconCache.getInstance().createTagBitmap(getActivity(), tagStyle);
        // The image span covers the placeholder characters, so the tag image shows in their place;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the span.
        spanBuilder.appendSpan("提醒", new VerticalImageSpan(getActivity(), bitmap, 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Lead paragraph, styled through SpanUtils with 16, black and true. It ends in a newline
        // and the list below starts with another, so a blank line separates them.
        SpanUtils.appendStyledText(spanBuilder, " 为防止误操作，请再次确认是否注销账号并确认注销后的影响。在此善意提醒，注销账号为不可恢复的操作，建议在最终确定注销前自行备份本账号相关的所有信息，并请再次确认与账号相关的所有服务均已进行妥善处理。注销账号后将无法再使用本账号或找回本账号浏览、关注、添加、绑定的任何内容或信息（即使你使用相同的手机号码再次注册并使用住小帮），包括但不限于:\n",
                16, Color.BLACK, true);
        // Numbered consequences appended with no styling of their own.
        spanBuilder.append("\n1.本账号的个人资料和历史信息（包括头像、用户、发布内容、浏览记录、关注、收藏等）都将无法找回\n" +
                "2.你将无法登录、使用本账号，你的粉丝将无法继续关注你或通过本账号与你互动\n" +
                "3.通过本账号使用、授权登录或绑定本账号后使用的住小帮或第三方服务的相关记录将无法找回。你将无法再登录，使用上述服务，你曾获得的虚拟权益等财产性利益视为你自动放弃，将无法继续使用。你理解并同意，住小帮无法协助你重新恢复上述服务");
        warningText.setText(spanBuilder);
    }

    private void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50360).isSupported) {
            return;
        }
        // Bound to this fragment's lifecycle, so events are delivered only while it is active, and
        // the observer is removed when it is destroyed.
        getViewModel().getCancelResult().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            public void onCancelResult(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 50349).isSupported) {
                    return;
                }
                // instanceof is false for a null activity, so a detached fragment or a different
                // host ignores the event.
                if (CancelWarnFragment.this.getActivity() instanceof CancelAccountActivity) {
                    ((CancelAccountActivity) CancelWarnFragment.this.getActivity()).showWhiteUserResult();
                }
            }

            @Override
            public void onChanged(Void result) {
                onCancelResult(result);
            }
        });
    }

    static final void handleOnClick(CancelWarnFragment cancelWarnFragment, View v, JoinPoint thisJoinPoint) {
        if (PatchProxy.proxy(new Object[]{cancelWarnFragment, v, thisJoinPoint}, null, patchRedirect, true, 50357).isSupported) {
            return;
        }
        // Reference checks: any other view reaching here does nothing.
        if (v == cancelWarnFragment.keepAccountButton) {
            if (cancelWarnFragment.getActivity() != null) {
                // -1 is Activity.RESULT_OK, telling the caller the user chose to keep the account.
                cancelWarnFragment.getActivity().setResult(-1);
                cancelWarnFragment.getActivity().finish();
            }
        } else if (v == cancelWarnFragment.cancelAccountButton) {
            // The dialog is built with the host activity as its context.
            cancelWarnFragment.showCancelDialog(cancelWarnFragment.getActivity());
        }
    }

    // The click body runs through the double-click interception aspect.
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 50361).isSupported) {
                return;
            }
            // The join point carries this fragment as both this and target, plus the clicked view;
            // the closure arguments follow handleOnClick's parameter order.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspect.aroundViewClick(new CancelWarnFragmentMethodClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void showCancelDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 50366).isSupported) {
            return;
        }
        CenterTipDialog.Info info = new CenterTipDialog.Info();
        info.setTitle("注销账号");
        // The followed flag picks the message here and also, in CancelWarnFragment$3, which view
        // model call runs on confirm.
        if (CancelAccountManager.getInstance().isFollowed()) {
            info.setMessage("若审核通过，你的账号将被注销，同时手机号、第三方授权释放。");
        } else {
            info.setMessage("若审核通过，七天之后你的账号将被注销，同时手机号、第三方授权释放。");
        }
        info.setCancelText("取消");
        info.setConfirmText("确定注销");
        info.setButtonType(2);
        CenterTipDialog dialog = new CenterTipDialog(context, info);
        // Confirm goes to CancelWarnFragment$3; no listener is set here for the cancel text.
        dialog.setListener(new CancelWarnFragment$3(this));
        dialog.show();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
