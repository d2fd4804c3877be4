/*
 * Handles the buttons of the delete dialog that FavorGoodsListFragment opens for the current
 * favorites folder. On confirm, it reads the folder's name and id from the fragment and wraps the
 * view-model call in an AspectJ join point. That join point is passed, with the call's arguments,
 * to NotNullGetViewModelAspect. adviceDelete takes those same arguments, in the same order, and
 * asks the view model to delete the folder.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.favorite.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FavorGoodsListFragment$10 implements CommonDialog.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point part built once in the static initializer and reused on every confirm; it
     * stays null when PatchProxy handles initJoinPoints.
     */
    private static JoinPoint.StaticPart deleteJoinPoint;
    /**
     * Fragment that opened the dialog; its view model and folder fields are read when the user
     * confirms, not when the dialog is created.
     */
    final FavorGoodsListFragment this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54246).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("FavorGoodsListFragment.java", FavorGoodsListFragment$10.class);
        deleteJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "requestDeleteFavorPacket", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.FavorGoodsListViewModel4Fragment", "java.lang.String:java.lang.String", "favoritesName:favoritesId", "", "void"), 352);
    }

    FavorGoodsListFragment$10(FavorGoodsListFragment favorGoodsListFragment) {
        this.this$0 = favorGoodsListFragment;
    }

    /**
     * Receives the values onConfirm packs into its argument array, in that order, and passes the
     * name and then the id to deleteFavor.
     */
    static final void adviceDelete(FavorGoodsListFragment$10 favorGoodsListFragment$10, FavorGoodsListViewModel4Fragment favorGoodsListViewModel4Fragment, String favoritesName, String favoritesId, JoinPoint joinJoinPoint) {
        if (PatchProxy.proxy(new Object[]{favorGoodsListFragment$10, favorGoodsListViewModel4Fragment, favoritesName, favoritesId, joinJoinPoint}, null, changeQuickRedirect, true, 54247).isSupported) {
            return;
        }
        favorGoodsListViewModel4Fragment.deleteFavor(favoritesName, favoritesId);
    }

    @Override
    public void onConfirm() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54248).isSupported) {
                return;
            }
            FavorGoodsListViewModel4Fragment viewModel = (FavorGoodsListViewModel4Fragment) FavorGoodsListFragment.access$1800(this.this$0);
            // Read at confirm time, so a name changed by an earlier rename is the one sent.
            String favoritesName = this.this$0.favoritesName;
            String favoritesId = this.this$0.favoritesId;
            JoinPoint joinJoinPoint = Factory.makeJP(deleteJoinPoint, this, viewModel, favoritesName, favoritesId);
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] argArray = {this, viewModel, favoritesName, favoritesId, joinJoinPoint};
            // The closure is built from the same five values adviceDelete takes, so the array
            // order must match that method's parameter list.
            aspectOf.aroundGetViewModel(new FavorGoodsListFragment10Call(argArray).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Cancelling does nothing and leaves the folder as it is.
     */
    @Override
    public void onCancel() {
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
