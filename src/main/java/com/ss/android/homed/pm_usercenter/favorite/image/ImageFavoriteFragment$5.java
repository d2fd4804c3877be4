/*
 * Scroll listener for the favorites list that asks the view model for the next page. A load is
 * requested when scrolling settles and the last completely visible position is the final item of
 * the fragment's DelegateAdapter. The call goes through NotNullGetViewModelAspect with a join
 * point built once in the static block. adviceNext holds the actual call, loadNextPageIfAvailable.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageFavoriteFragment$5 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart nextJoinPoint;
    /**
     * Owning fragment; its public layoutManager and delegateAdapter fields are read on every state
     * change, so they must be set before the listener is added.
     */
    final ImageFavoriteFragment imageFavoriteFragment;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53995).isSupported) {
            return;
        }
        Factory factory = new Factory("ImageFavoriteFragment.java", ImageFavoriteFragment$5.class);
        // Describes a "next" call on the view model as the join point's static part, shared by
        // every scroll event.
        nextJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "next", "com.ss.android.homed.pm_usercenter.favorite.image.ImageFavoriteViewModel4Fragment", "", "", "", "void"), 170);
    }

    /**
     * Body behind the join point: asks the view model to load the next page if one is available,
     * unless PatchProxy reports the call as supported.
     */
    static final void adviceNext(ImageFavoriteFragment$5 listener, ImageFavoriteViewModel4Fragment viewModel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, joinPoint}, null, changeQuickRedirect, true, 53996).isSupported) {
            return;
        }
        viewModel.loadNextPageIfAvailable();
    }

    ImageFavoriteFragment$5(ImageFavoriteFragment imageFavoriteFragment) {
        this.imageFavoriteFragment = imageFavoriteFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 53994).isSupported) {
                return;
            }
            // Returns -1 (RecyclerView.NO_POSITION) when no item is fully visible.
            int lastVisibleItemPosition = imageFavoriteFragment.layoutManager.findLastCompletelyVisibleItemPosition();
            // Example: 20 images plus 1 footer item make 21, and a last fully visible position of
            // 20 gives 20 + 1 == 21, so a load starts. With no items at all, -1 + 1 == 0 also
            // matches.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && imageFavoriteFragment.delegateAdapter.getItemCount() == lastVisibleItemPosition + 1) {
                // next() is called through the view model aspect
                ImageFavoriteViewModel4Fragment viewModel = (ImageFavoriteViewModel4Fragment) ImageFavoriteFragment.accessViewModel(imageFavoriteFragment);
                // The join point records this listener as caller and the view model as target; the
                // closure array repeats both with the join point last.
                JoinPoint joinPoint = Factory.makeJP(nextJoinPoint, this, viewModel);
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] closureArgs = {this, viewModel, joinPoint};
                aspect.aroundGetViewModel(new ImageFavoriteFragment5Invoker(closureArgs).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable undeclared) {
            // Any Throwable from the aspect call is rethrown unchanged through sneakyThrow, since
            // onScrollStateChanged cannot declare checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the aspect without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown
        // as is; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
