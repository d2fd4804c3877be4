/*
 * Observes the user-level LiveData of TaskRewardFragment's view model and, for each non-null
 * level, asks that view model to show a level-up dialog for the fragment's activity. The call goes
 * through AspectJ. A static join point part is built once when the class loads. Each change builds
 * a join point from it and passes a closure to NotNullGetViewModelAspect's around advice.
 * runOpenLevelUpTip holds the plain dialog call.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TaskRewardFragment$4 implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart openLevelUpTipJoinPoint;
    /**
     * Fragment whose view model and activity every level change uses; set once by the constructor.
     */
    final TaskRewardFragment taskRewardFragment;

    /**
     * Builds the one static join point part for the view model's level-up call, which takes a
     * Context and an int; the static block runs this at class load, so the part is set before any
     * onChanged.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52213).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskRewardFragment.java", TaskRewardFragment$4.class);
        openLevelUpTipJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openLevelUpTipDialog", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardViewModel4Fragment", "android.content.Context:int", "context:userLevel", "", "void"), 159);
    }

    static {
        initJoinPoints();
    }

    TaskRewardFragment$4(TaskRewardFragment taskRewardFragment) {
        this.taskRewardFragment = taskRewardFragment;
    }

    @Override
    public void onChanged(Integer level) {
        onUserLevelChanged(level);
    }

    /**
     * Static body behind the level join point: shows the level-up dialog on the view model it
     * receives; the observer and join point go only into the patch check.
     */
    static final void runOpenLevelUpTip(TaskRewardFragment$4 observer, TaskRewardViewModel4Fragment taskRewardViewModel4Fragment, Context context, int userLevel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{observer, taskRewardViewModel4Fragment, context, new Integer(userLevel), joinPoint}, null, changeQuickRedirect, true, 52214).isSupported) {
            return;
        }
        taskRewardViewModel4Fragment.showLevelUpDialog(context, userLevel);
    }

    public void onUserLevelChanged(Integer level) {
        try {
            // A null level is dropped here, before the int intValue = level unboxing, which would
            // otherwise throw a NullPointerException.
            if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 52212).isSupported || level == null) {
                return;
            }
            // The view model is fetched through access$1700 on every change rather than cached;
            // getActivity may give null if the fragment is detached, and either value goes into
            // the join point as it is.
            TaskRewardViewModel4Fragment viewModel = (TaskRewardViewModel4Fragment) TaskRewardFragment.access$1700(this.taskRewardFragment);
            FragmentActivity activity = this.taskRewardFragment.getActivity();
            int intValue = level;
            JoinPoint joinPoint = Factory.makeJP(openLevelUpTipJoinPoint, this, viewModel, activity, Conversions.intObject(intValue));
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new ShowLevelUpDialogClosure(new Object[]{this, viewModel, activity, Conversions.intObject(intValue), joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
