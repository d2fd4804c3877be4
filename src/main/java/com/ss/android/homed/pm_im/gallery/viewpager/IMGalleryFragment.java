/*
 * Shows a swipeable gallery of chat images in a view pager. On activity creation it has the view
 * model create its gallery manager, reads the cache id and start position from the arguments,
 * builds the pager adapter and hands it the gallery, observes the loaded flag, and finally passes
 * the cache id on, which starts loading. Each view model call is wrapped in a closure and routed
 * through NotNullGetViewModelAspect, so it runs only if that aspect proceeds. Tapping an item
 * finishes the screen the same way.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.gallery.GalleryImageManager;
import com.ss.android.homed.pm_im.gallery.adapter.IMGalleryViewPagerAdapter;
import com.ss.android.homed.pm_im.gallery.adapter.OnItemTapListener;
import com.ss.android.homed.pm_im.gallery.view.FixedViewPager;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IMGalleryFragment extends LoadingFragment<IMGalleryFragmentViewModel> implements OnItemTapListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Static descriptions of the four intercepted calls, filled once by createJoinPoints from the
     * static initializer and used to build each runtime join point.
     */
    private static JoinPoint.StaticPart initJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart bindDataJoinPoint;
    private static JoinPoint.StaticPart finishJoinPoint;
    /**
     * Key into the cache of image lists; stays 0 when the fragment has no arguments.
     */
    private int cacheId;
    private ILogParams logParams;
    public FixedViewPager viewPager;
    public IMGalleryViewPagerAdapter adapter;
    /**
     * Page to open first, read from the arguments and raised to 0 if negative; public so the
     * loaded observer can read it.
     */
    public int position;

    static {
        createJoinPoints();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_fragment_gallery;
    }

    /**
     * Finds the pager, creates the adapter with this fragment, and gives the adapter the gallery
     * manager through bindData. It must run after initGallery, or the adapter receives a null
     * gallery; the adapter is attached to the pager only later, when loading reports true.
     */
    private void onRefresh2() throws Throwable {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47844).isSupported) {
            return;
        }
        this.viewPager = (FixedViewPager) findView(R.id.vp_gallery_viewpager);
        IMGalleryViewPagerAdapter galleryAdapter = new IMGalleryViewPagerAdapter(this);
        this.adapter = galleryAdapter;
        IMGalleryFragmentViewModel model = getViewModel();
        // The join point records this fragment as target and the view model and adapter as
        // arguments; the closure carries the same values plus the join point.
        JoinPoint joinPoint = Factory.makeJP(bindDataJoinPoint, this, model, galleryAdapter);
        NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                new BindDataClosure(new Object[]{this, model, galleryAdapter, joinPoint}).linkClosureAndJoinPoint(4112));
    }

    /**
     * Copies cache id, start position and log parameters from the arguments; without arguments all
     * three keep their defaults of 0, 0 and null.
     */
    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47843).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.cacheId = arguments.getInt("cache_id");
            this.position = arguments.getInt("position");
            this.logParams = LogParams.readFromBundle(arguments);
            // Only the lower bound is fixed here, so -2 becomes 0; an index past the end is
            // rejected later in the loaded observer, once the item count is known.
            if (this.position < 0) {
                this.position = 0;
            }
        }
    }

    /**
     * Registers an observer bound to this fragment's lifecycle on the loaded flag; the pager gets
     * its adapter only when the view model reports true.
     */
    private void observeData() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47845).isSupported) {
            return;
        }
        getViewModel().getLoaded().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onChanged(Boolean loaded) {
                onLoaded(loaded);
            }

            public void onLoaded(Boolean loaded) {
                if (PatchProxy.proxy(new Object[]{loaded}, this, changeRedirect, false, 47838).isSupported) {
                    return;
                }
                // A false value leaves the pager without an adapter, so no images are shown.
                if (loaded.booleanValue()) {
                    IMGalleryFragment.this.viewPager.setAdapter(IMGalleryFragment.this.adapter);
                    // Skips the jump when the gallery is empty or the start index is out of range,
                    // e.g. position 5 with 3 items; the pager then stays on the page it shows
                    // after setAdapter.
                    if (IMGalleryFragment.this.adapter.getCount() <= 0 || IMGalleryFragment.this.position >= IMGalleryFragment.this.adapter.getCount()) {
                        return;
                    }
                    IMGalleryFragment.this.viewPager.setCurrentItem(IMGalleryFragment.this.position);
                }
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        try {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeRedirect, false, 47850).isSupported) {
                return;
            }
            // Order matters below: the gallery manager must exist before onRefresh2 binds it, and
            // the arguments must be read before the cache id is passed on, because setCacheId
            // starts loading at once.
            super.onActivityCreated(bundle);
            IMGalleryFragmentViewModel model = getViewModel();
            FragmentActivity activity = getActivity();
            JoinPoint initPoint = Factory.makeJP(initJoinPoint, this, model, activity);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new InitGalleryClosure(new Object[]{this, model, activity, initPoint}).linkClosureAndJoinPoint(4112));
            onCoverClick();
            onRefresh2();
            observeData();
            // The cache id is boxed because closure state is an Object array; SetCacheIdClosure
            // unboxes it again.
            IMGalleryFragmentViewModel startModel = getViewModel();
            int id = this.cacheId;
            JoinPoint startPoint = Factory.makeJP(startJoinPoint, this, startModel, Conversions.intObject(id));
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new SetCacheIdClosure(new Object[]{this, startModel, Conversions.intObject(id), startPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Throwables from the aspect calls propagate unchanged, without being declared.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Target of InitGalleryClosure: makes the view model create its gallery manager with the given
     * context, which here is the hosting activity.
     */
    static final void initGallery(IMGalleryFragment fragment, IMGalleryFragmentViewModel model, Context context,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, context, joinPoint}, null, changeRedirect, true, 47847).isSupported) {
            return;
        }
        model.initGallery(context);
    }

    /**
     * Target of SetCacheIdClosure; storing the id in the view model also starts loading the cached
     * image list.
     */
    static final void setCacheId(IMGalleryFragment fragment, IMGalleryFragmentViewModel model, int cacheId,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, new Integer(cacheId), joinPoint}, null, changeRedirect, true, 47848).isSupported) {
            return;
        }
        model.setCacheId(cacheId);
    }

    /**
     * Target of BindDataClosure: the view model passes its gallery manager to the data binder,
     * which here is the pager adapter.
     */
    static final void bindData(IMGalleryFragment fragment, IMGalleryFragmentViewModel model, IDataBinder dataBinder,
            JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, dataBinder, joinPoint}, null, changeRedirect, true, 47852).isSupported) {
            return;
        }
        model.provideGallery(dataBinder);
    }

    /**
     * Target of FinishActivityClosure; asks the view model to finish the screen.
     */
    static final void finishActivity(IMGalleryFragment fragment, IMGalleryFragmentViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{fragment, model, joinPoint}, null, changeRedirect, true, 47849).isSupported) {
            return;
        }
        model.finish();
    }

    @Override // com.evsaria.android.uikit.base.fragment.LoadingFragment
    public String getImageUrl() {
        return "page_im_gallery";
    }

    @Override // com.ss.android.homed.pm_im.gallery.adapter.OnItemTapListener
    public void onItemTap(int position, GalleryImageManager.GalleryImageItem galleryImageItem) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), galleryImageItem}, this, changeRedirect, false, 47851).isSupported || getViewModel() == null) {
                return;
            }
            IMGalleryFragmentViewModel model = getViewModel();
            JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, model);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(
                    new FinishActivityClosure(new Object[]{this, model, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Static join point descriptions for the intercepted view model calls
    private static void createJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 47846).isSupported) {
            return;
        }
        // The signatures are built from strings and only describe the join points; they do not
        // change which static method each closure calls.
        Factory factory = new Factory("IMGalleryFragment.java", IMGalleryFragment.class);
        initJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "init", "com.ss.android.homed.pm_im.gallery.viewpager.IMGalleryFragmentViewModel", "android.content.Context", "context", "", "void"), 45);
        startJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.pm_im.gallery.viewpager.IMGalleryFragmentViewModel", "int", "cacheId", "", "void"), 49);
        bindDataJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindData", "com.ss.android.homed.pm_im.gallery.viewpager.IMGalleryFragmentViewModel", "com.ss.android.homed.pi_basemodel.data.IDataBinder", "dataBinder", "", "void"), 55);
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "finishActivity", "com.ss.android.homed.pm_im.gallery.viewpager.IMGalleryFragmentViewModel", "", "", "", "void"), 88);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; callers write
        // throw rethrowUnchecked(...) only to satisfy the compiler, since this method never
        // returns.
        throw (T) thrown;
    }
}
