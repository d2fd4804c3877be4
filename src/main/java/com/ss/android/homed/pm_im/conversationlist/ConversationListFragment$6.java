/*
 * Handles the header tips stacked above the conversation list: taps, dismissals and show logging.
 * Tip type 0 is the tip the fragment drives from its network-tip LiveData, and type 1 is the one
 * driven by its bind LiveData with a text. Clicks, show logs and type 1 dismissals are forwarded
 * to the fragment's view model through NotNullGetViewModelAspect. A type 0 dismissal only updates
 * the close count and time kept in OpenPushTipPreference. Four join-point descriptors are built
 * once in the static block, and every callback reads them.
 */
package com.ss.android.homed.pm_im.conversationlist;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_im.message.OpenPushTipPreference;
import com.ss.android.homed.pm_im.message.adapter.HeaderTipAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConversationListFragment$6 implements HeaderTipAdapter.HeaderTipListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owning fragment. Each callback branch fetches the view model through its own static accessor
     * and takes the context from getActivity().
     */
    final ConversationListFragment this$0;
    /**
     * Per-call descriptors, set by initPointcuts in the static initializer before any instance
     * callback can read them.
     */
    private static JoinPoint.StaticPart pushSettingPointcut;
    private static JoinPoint.StaticPart followSubscriptionPointcut;
    private static JoinPoint.StaticPart closeFollowSubscriptionPointcut;
    private static JoinPoint.StaticPart sendClientShowPointcut;

    ConversationListFragment$6(ConversationListFragment conversationListFragment) {
        this.this$0 = conversationListFragment;
    }

    @Override
    public void onLogRequested(ILogParams logParams) {
        try {
            // Forwards the given log params, with no tip type attached, to the view model's
            // onTipShow through the aspect.
            if (!PatchProxy.proxy(new Object[]{logParams}, this, patchRedirect, false, 47454).isSupported) {
                ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$2200(this.this$0);
                JoinPoint joinPoint = Factory.makeJP(sendClientShowPointcut, this, conversationListViewModel4Fragment, logParams);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] state = {this, conversationListViewModel4Fragment, logParams, joinPoint};
                aspect.aroundGetViewModel(new ConversationListFragment6LogParamsInvoker(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword here only satisfies the compiler's flow
            // rules, and checked throwables pass through unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Click routing by tip type. Type 0 opens push settings, type 1 passes the tip's url on to
     * onBindWechatTipClick, and any other type does nothing.
     */
    @Override
    public void onTipClicked(int tipType, String url) {
        try {
            if (!PatchProxy.proxy(new Object[]{new Integer(tipType), url}, this, patchRedirect, false, 47453).isSupported) {
                // Only types 0 and 1 act. Each builds its own join point, so the aspect sees two
                // distinct call sites, and any other type returns without touching the view model.
                if (tipType == 0) {
                    ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$1800(this.this$0);
                    // getActivity() is null while the fragment is detached. The value is passed on
                    // as the context just as it is.
                    FragmentActivity activity = this.this$0.getActivity();
                    JoinPoint joinPoint = Factory.makeJP(pushSettingPointcut, this, conversationListViewModel4Fragment, activity);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] state = {this, conversationListViewModel4Fragment, activity, joinPoint};
                    aspect.aroundGetViewModel(new ConversationListFragment6ContextInvoker(state).linkClosureAndJoinPoint(4112));
                } else if (tipType == 1) {
                    ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$2000(this.this$0);
                    FragmentActivity activity = this.this$0.getActivity();
                    JoinPoint joinPoint = Factory.makeJP(followSubscriptionPointcut, this, conversationListViewModel4Fragment, activity, url);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] state = {this, conversationListViewModel4Fragment, activity, url, joinPoint};
                    aspect.aroundGetViewModel(new ConversationListFragment6ContextStringInvoker(state).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDismissed(int tipType) {
        try {
            if (!PatchProxy.proxy(new Object[]{new Integer(tipType)}, this, patchRedirect, false, 47448).isSupported) {
                // A type 0 dismissal never reaches the view model; it is only counted in
                // OpenPushTipPreference.
                if (tipType == 0) {
                    // A count of 0 marks the first dismissal, so the time is stored only then.
                    // Example: count 0 saves the current time and becomes 1; the next dismissal
                    // reads 1, writes 2 and leaves the time alone.
                    int tipCloseCount = OpenPushTipPreference.getTipCloseCount();
                    if (tipCloseCount == 0) {
                        OpenPushTipPreference.setTipCloseTime(System.currentTimeMillis());
                    }
                    OpenPushTipPreference.setTipCloseCount(tipCloseCount + 1);
                } else if (tipType == 1) {
                    ConversationListViewModel4Fragment conversationListViewModel4Fragment = (ConversationListViewModel4Fragment) ConversationListFragment.access$2100(this.this$0);
                    JoinPoint joinPoint = Factory.makeJP(closeFollowSubscriptionPointcut, this, conversationListViewModel4Fragment);
                    NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                    Object[] state = {this, conversationListViewModel4Fragment, joinPoint};
                    aspect.aroundGetViewModel(new ConversationListFragment6ViewModelInvoker(state).linkClosureAndJoinPoint(4112));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body for a type 0 click: the activity goes to clearCache as the context.
     */
    static final void pushSetting_aroundBody1(ConversationListFragment$6 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, context, joinPoint}, null, patchRedirect, true, 47450).isSupported) {
            conversationListViewModel4Fragment.clearCache(context);
        }
    }

    /**
     * Body for a type 1 click: the url is forwarded untouched, so a null or empty url reaches
     * onBindWechatTipClick just as it is.
     */
    static final void followSubscription_aroundBody3(ConversationListFragment$6 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, Context context, String url, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, context, url, joinPoint}, null, patchRedirect, true, 47455).isSupported) {
            conversationListViewModel4Fragment.onBindWechatTipClick(context, url);
        }
    }

    /**
     * Body for a type 1 dismissal; it passes nothing beyond the view model itself.
     */
    static final void closeFollowSubscription_aroundBody5(ConversationListFragment$6 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, joinPoint}, null, patchRedirect, true, 47452).isSupported) {
            conversationListViewModel4Fragment.onCloseWechatTip();
        }
    }

    /**
     * Body for the show log: logParams goes straight to onTipShow.
     */
    static final void sendClientShow_aroundBody7(ConversationListFragment$6 listener, ConversationListViewModel4Fragment conversationListViewModel4Fragment, ILogParams logParams, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, conversationListViewModel4Fragment, logParams, joinPoint}, null, patchRedirect, true, 47451).isSupported) {
            conversationListViewModel4Fragment.onTipShow(logParams);
        }
    }

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47449).isSupported) {
            // The aspect sees the four signatures pushSetting, followSubscription,
            // closeFollowSubscription and sendClientShow. The calls actually made are those in the
            // aroundBody methods above.
            Factory factory = new Factory("ConversationListFragment.java", ConversationListFragment$6.class);
            pushSettingPointcut = factory.makeSJP("method-call", factory.makeMethodSig("1", "pushSetting", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context", "context", "", "void"), 343);
            followSubscriptionPointcut = factory.makeSJP("method-call", factory.makeMethodSig("0", "followSubscription", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "android.content.Context:java.lang.String", "context:url", "", "void"), 345);
            closeFollowSubscriptionPointcut = factory.makeSJP("method-call", factory.makeMethodSig("0", "closeFollowSubscription", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "", "", "", "void"), 358);
            sendClientShowPointcut = factory.makeSJP("method-call", factory.makeMethodSig("0", "sendClientShow", "com.ss.android.homed.pm_im.conversationlist.ConversationListViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 364);
        }
    }

    // Rethrows any throwable from the around advice without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
