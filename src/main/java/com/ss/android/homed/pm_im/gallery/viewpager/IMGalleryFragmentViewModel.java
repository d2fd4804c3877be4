/*
 * Holds the gallery state for the fragment: a gallery manager, the image list taken from a cache
 * by id, and a loaded flag. setCacheId triggers loading: the cached list is read, its URIs are
 * prefetched, and a background task hands the list to the gallery manager and posts the result to
 * the loaded flag, which the fragment observes. If the cache has no list for the id, the screen is
 * finished instead.
 */
package com.ss.android.homed.pm_im.gallery.viewpager;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_im.gallery.GalleryImageManager;
import com.ss.android.homed.pm_im.gallery.GalleryUrlCache;
import com.ss.android.homed.pm_im.gallery.template.ImageTemplateFactory;
import com.ss.android.homed.pm_im.image.bean.ImageStore;
import com.ss.android.homed.pm_im.image.uriconvert.ImageFetcher;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;
import com.evsaria.android.utils.CacheUtils;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.common.AppContext2;

import java.util.ArrayList;

public class IMGalleryFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeRedirect;
    private int cacheId;
    public GalleryImageManager gallery;
    public ArrayList<IImage> images;
    /**
     * Declared as a MediatorLiveData but used as a plain mutable flag; it holds whatever setImages
     * returned.
     */
    public MutableLiveData<Boolean> loaded = new MediatorLiveData<>();

    public void initGallery(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 47856).isSupported) {
            return;
        }
        this.gallery = new GalleryImageManager(context);
    }

    /**
     * Precondition: initGallery must have run, because loading ends by calling setImages on the
     * gallery manager.
     */
    public void setCacheId(int cacheId) {
        if (PatchProxy.proxy(new Object[]{new Integer(cacheId)}, this, changeRedirect, false, 47855).isSupported) {
            return;
        }
        this.cacheId = cacheId;
        loadImages();
    }

    private void loadImages() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47857).isSupported) {
            return;
        }
        // The lookup yields null when the cache has no entry for the id; that case finishes the
        // screen below.
        this.images = (ArrayList) CacheUtils.get(this.cacheId);
        if (this.images != null) {
            loadFirstImage();
            // setImages runs off the main thread, so its result is posted with postValue rather
            // than set; observers receive it on the main thread.
            ThreadUtils2.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47853).isSupported) {
                        return;
                    }
                    IMGalleryFragmentViewModel.this.loaded.postValue(IMGalleryFragmentViewModel.this.gallery.setImages(IMGalleryFragmentViewModel.this.images));
                }
            });
            return;
        }
        finish();
    }

    private void loadFirstImage() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 47859).isSupported) {
            return;
        }
        // When this returns null, nothing is prefetched and loading still goes on.
        String joinValidUris = GalleryUrlCache.joinValidUris(this.images);
        if (joinValidUris != null) {
            // The fetch uses a template built from the screen width and a factor of 1.0f; a
            // successful result is stored through GalleryUrlCache.cacheImageUrls.
            ImageFetcher.fetch(joinValidUris, ImageTemplateFactory.create(com.bytedance.android.standard.tools.ui.DimenUtils.getScreenWidth(AppContext2.getApplication2()), 1.0f), new EmptyResultCallback<ImageStore>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override // com.ss.android.homed.api.callback2.EmptyResultCallback
                public void onSuccess(ApiResult<ImageStore> apiResult) {
                    if (PatchProxy.proxy(new Object[]{apiResult}, this, changeRedirect, false, 47854).isSupported) {
                        return;
                    }
                    GalleryUrlCache.cacheImageUrls(apiResult.getData());
                }
            });
        }
    }

    /**
     * Hands the current gallery manager to the binder synchronously; it is null if initGallery has
     * not run yet.
     */
    public void provideGallery(IDataBinder<GalleryImageManager> dataBinder) {
        if (PatchProxy.proxy(new Object[]{dataBinder}, this, changeRedirect, false, 47858).isSupported) {
            return;
        }
        dataBinder.onData(this.gallery);
    }

    public MutableLiveData<Boolean> getLoaded() {
        return this.loaded;
    }
}
