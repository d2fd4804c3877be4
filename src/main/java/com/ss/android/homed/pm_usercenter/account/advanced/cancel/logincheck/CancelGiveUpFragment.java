/*
 * Screen that shows a pending account-cancellation notice and lets the user withdraw it.
 * onActivityCreated works in a fixed order: it reads the arguments, binds the toolbar and views,
 * fills in the tip and avatar, and then starts the view model. Calls into the view model and the
 * give-up click are packed into closures. NotNullGetViewModelAspect or
 * ViewDoubleClickInterceptAspect receives each closure and reaches startViewModel, giveUpViewModel
 * or onGiveUpClicked when it proceeds. The static join-point descriptors are built once, when the
 * class loads.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelGiveUpFragment extends LoadingFragment<CancelGiveUpFragmentViewModel> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Descriptors for the start call, the giveUpCancel call and the onClick execution, set by
     * initJoinPoints in the static initializer.
     */
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart giveUpCancelJoinPoint;
    private static JoinPoint.StaticPart clickJoinPoint;
    private String avatarUrl;
    /**
     * Cancellation time in seconds. showCancelInfo multiplies it by 1000, and a value of 0 or
     * below leaves the tip and avatar unset.
     */
    private long cancelTime;
    /**
     * Token handed to the view model's giveUpCancel; a null or empty value makes that call do
     * nothing.
     */
    private String cancelToken;
    private TextView giveUpView;
    private TextView tipView;
    private SimpleDraweeView avatarView;
    /**
     * Taken from the enter_from log param when the arguments carry log params; otherwise it stays
     * null.
     */
    private String enterFrom;
    private ILogParams logParams;

    @Override
    public int getLayoutId() {
        return 2131493249;
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        try {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50414).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // The order matters: arguments must be read before showCancelInfo uses cancelTime and
            // avatarUrl, and views must be found before their text and image are set.
            onRefresh2();
            onCoverClick();
            showCancelInfo();
            CancelGiveUpFragmentViewModel giveUpFragmentViewModel = getViewModel();
            FragmentActivity activity = getActivity();
            String fromPageId = getDescription();
            String pageId = getImageUrl();
            String enterFrom = this.enterFrom;
            // The join point records the view model as target, with activity, description, image
            // URL and enterFrom as arguments. The same values go into the closure state in the
            // order StartViewModelClosure unpacks them.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, giveUpFragmentViewModel, new Object[]{activity, fromPageId, pageId, enterFrom});
            NotNullGetViewModelAspect aspectOfNotNullViewModel = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {this, giveUpFragmentViewModel, activity, fromPageId, pageId, enterFrom, joinPoint};
            aspectOfNotNullViewModel.aroundGetViewModel(new StartViewModelClosure(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50407).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: cancelTime stays 0, so no notice is
        // shown, and the token stays null.
        if (bundle != null) {
            this.avatarUrl = bundle.getString("key_avatar_url");
            this.cancelTime = bundle.getLong("key_cancel_time");
            this.cancelToken = bundle.getString("key_cancel_token");
            this.logParams = LogParams.readFromBundle(bundle);
            if (logParams != null) {
                this.enterFrom = logParams.get("enter_from");
            }
        }
    }

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50409).isSupported) {
            return;
        }
        this.getToolBar().setShadowVisibility(View.GONE);
        // A new listener instance holds this fragment so its back click can reach the activity.
        this.getToolBar().setBackClickListener(new CancelGiveUpFragment$1(this));
        this.tipView = (TextView) this.findView(2131298315);
        this.avatarView = (SimpleDraweeView) this.findView(2131296883);
        this.giveUpView = (TextView) this.findView(2131298897);
        // The fragment handles clicks on the give-up view itself; onGiveUpClicked filters by view
        // identity.
        this.giveUpView.setOnClickListener(this);
    }

    private void showCancelInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50408).isSupported) {
            return;
        }
        if (this.cancelTime > 0) {
            // The seconds value is scaled to milliseconds, for example 5 becomes 5000, and then
            // formatted with the year-month-day pattern into the middle of the notice.
            String tipText = "您的账号已提交注销申请，将于" + UserCenterUtils.formatDate(this.cancelTime * 1000, "yyyy年MM月dd日") + "删除";
            this.tipView.setText(tipText);
            // The avatar is loaded only together with the notice, so a cancel time of 0 or below
            // shows neither.
            this.avatarView.setImageURI(Uri.parse(this.avatarUrl));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50412).isSupported) {
                return;
            }
            // Join point for this onClick execution, with the fragment as both this and target and
            // the clicked view as argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewClickClosure closure = new ViewClickClosure(new Object[]{this, view, joinPoint});
            ViewDoubleClickInterceptAspect aspectOfDoubleClickView = ViewDoubleClickInterceptAspect.aspectOf();
            // onGiveUpClicked is reached through ViewClickClosure when the aspect proceeds.
            aspectOfDoubleClickView.aroundViewClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void startViewModel(CancelGiveUpFragment cancelGiveUpFragment, CancelGiveUpFragmentViewModel giveUpFragmentViewModel, Context context, String fromPageId, String pageId, String enterFrom, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{cancelGiveUpFragment, giveUpFragmentViewModel, context, fromPageId, pageId, enterFrom, joinPoint}, null, changeQuickRedirect, true, 50415).isSupported) {
            return;
        }
        // Body of the intercepted start call, reached through StartViewModelClosure.
        giveUpFragmentViewModel.start(context, fromPageId, pageId, enterFrom);
    }

    static final void giveUpViewModel(CancelGiveUpFragment cancelGiveUpFragment, CancelGiveUpFragmentViewModel giveUpFragmentViewModel, String cancelToken, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{cancelGiveUpFragment, giveUpFragmentViewModel, cancelToken, joinPoint}, null, changeQuickRedirect, true, 50411).isSupported) {
            return;
        }
        // Body of the intercepted giveUpCancel call, reached through GiveUpCancelClosure.
        giveUpFragmentViewModel.giveUpCancel(cancelToken);
    }

    static final void onGiveUpClicked(CancelGiveUpFragment cancelGiveUpFragment, View view, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.proxy(new Object[]{cancelGiveUpFragment, view, joinPoint}, null, changeQuickRedirect, true, 50413).isSupported) {
            return;
        }
        // Clicks on any other view fall through with no effect.
        if (view == cancelGiveUpFragment.giveUpView) {
            // The view model and token are read at click time and travel in the closure state in
            // the order GiveUpCancelClosure unpacks them.
            CancelGiveUpFragmentViewModel giveUpFragmentViewModel = cancelGiveUpFragment.getViewModel();
            String cancelToken = cancelGiveUpFragment.cancelToken;
            JoinPoint giveUpJoinPoint = Factory.makeJP(giveUpCancelJoinPoint, cancelGiveUpFragment, giveUpFragmentViewModel, cancelToken);
            NotNullGetViewModelAspect aspectOfNotNullViewModel = NotNullGetViewModelAspect.aspectOf();
            Object[] state = {cancelGiveUpFragment, giveUpFragmentViewModel, cancelToken, giveUpJoinPoint};
            aspectOfNotNullViewModel.aroundGetViewModel(new GiveUpCancelClosure(state).linkClosureAndJoinPoint(4112));
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50410).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelGiveUpFragment.java", CancelGiveUpFragment.class);

        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck.CancelGiveUpFragmentViewModel", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:fromPageId:pageId:enterFrom", "", "void"), 56);
        giveUpCancelJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "giveUpCancel", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck.CancelGiveUpFragmentViewModel", "java.lang.String", "cancelToken", "", "void"), 103);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck.CancelGiveUpFragment", "android.view.View", "v", "", "void"), 102);
    }

    static {
        initJoinPoints();
    }

    // Rethrows a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
