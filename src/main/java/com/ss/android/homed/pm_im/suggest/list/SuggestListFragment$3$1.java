/*
 * Reacts to the delete confirmation of MenuDelSuggestDialog for a single suggestion. onDelete gets
 * the fragment's view model through SuggestListFragment.access$1700. It packs the listener, view
 * model, item and join point into a DeleteSuggestClosure and passes that to the view-model
 * aspect's around advice, whose run leads to deleteSuggestAroundBody and removeItem. It then sets
 * the fragment's isDataChanged flag, so a later back press returns RESULT_OK. The static join
 * point part is built once when the class loads.
 */
package com.ss.android.homed.pm_im.suggest.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.menu.MenuDelSuggestDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestListFragment$3$1 implements MenuDelSuggestDialog.OnDeleteListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Describes the view-model call (named deleteSuggest, taking the item) as a method call. A new
     * join point is built from it on every delete.
     */
    private static JoinPoint.StaticPart deleteSuggestJoinPoint;
    /**
     * The outer action listener, used only to reach the fragment.
     */
    final SuggestListFragment$3 actionListener;

    SuggestListFragment$3$1(SuggestListFragment$3 actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Static body run by DeleteSuggestClosure with the values from its state array. viewModel must
     * not be null, because removeItem is called on it directly.
     */
    static final void deleteSuggestAroundBody(SuggestListFragment$3$1 deleteListener, SuggestFragmentViewModel viewModel,
            SuggestItem messageSuggest, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{deleteListener, viewModel, messageSuggest, joinPoint}, null, changeQuickRedirect, true, 48222).isSupported) {
            return;
        }
        viewModel.removeItem(messageSuggest);
    }

    @Override
    public void onDelete(SuggestItem item) {
        try {
            PatchProxyResult proxy2Result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 48223);
            if (proxy2Result.isSupported) {
                return;
            }
            // access$1700 gives this nested listener the fragment's view model. The cast assumes
            // getViewModel returns a SuggestFragmentViewModel.
            SuggestFragmentViewModel viewModel = (SuggestFragmentViewModel) SuggestListFragment.access$1700(actionListener.suggestListFragment);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            // The join point's target is the view model and its argument is the item, matching the
            // static part's signature.
            ProceedingJoinPoint proceedingJoinPoint = new DeleteSuggestClosure(new Object[]{
                    this, viewModel, item, Factory.makeJP(deleteSuggestJoinPoint, this, viewModel, item)
            }).linkClosureAndJoinPoint(4112);

            aspectOf.aroundGetViewModel(proceedingJoinPoint);
            // The flag is set once the advice returns normally, whatever the advice did. If a
            // throwable escapes, this line is skipped and the throwable is rethrown below.
            actionListener.suggestListFragment.isDataChanged = true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48221);
        if (proxyResult.isSupported) {
            return;
        }

        Factory factory = new Factory("SuggestListFragment.java", SuggestListFragment$3$1.class);
        deleteSuggestJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "deleteSuggest", "com.ss.android.homed.pm_im.suggest.list.SuggestFragmentViewModel", "com.ss.android.homed.pm_im.bean.SuggestItem", "messageSuggest", "", "void"), 186);
    }

    static {

        initJoinPoints();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
