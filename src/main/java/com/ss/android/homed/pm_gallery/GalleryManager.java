/*
 * Turns image lists into GalleryLogBuilder objects holding only the usable image URLs, in list
 * order; openGallery also sets a source and a start position. The single instance is created
 * lazily through InstanceHolder, keeps the one listener registered last, and is the object
 * GalleryServiceModule hands to the service manager.
 */
package com.ss.android.homed.pm_gallery;

import android.text.TextUtils;

import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ImageModel;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_gallery.GalleryListener;
import com.ss.android.homed.pi_gallery.GalleryService;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery service: builds a gallery from images, which opens full screen when attached.
 */
public class GalleryManager implements GalleryService {

    /**
     * The JVM initializes this holder only when getInstance first touches it, so the instance is
     * built once, lazily, with no explicit locking.
     */
    private static class InstanceHolder {
        static final GalleryManager INSTANCE = new GalleryManager();
    }

    /**
     * Only one listener is kept: each registerListener call replaces the previous one, and passing
     * null clears it.
     */
    private GalleryListener listener;

    private GalleryManager() {
    }

    public static GalleryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void registerListener(GalleryListener listener) {
        this.listener = listener;
    }

    public GalleryListener getListener() {
        return listener;
    }

    @Override
    public LogBuilder createGalleryFromImages(ArrayList<ImageModel> cellFloors) {
        ArrayList<String> urls = new ArrayList<>();
        if (cellFloors != null) {
            for (ImageModel image : cellFloors) {
                // Null images and images whose url is null or empty are dropped and order is kept,
                // so [a, null, "", b] gives [a, b].
                if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                    urls.add(image.getUrl());
                }
            }
        }
        return new GalleryLogBuilder(urls);
    }

    @Override
    public LogBuilder createGalleryFromItems(ArrayList<? extends IImage> cellFloors) {
        return new GalleryLogBuilder(urlsOf(cellFloors));
    }

    /**
     * Feed images show their display url; the "index" in params, when given, is the image shown first.
     */
    @Override
    public LogBuilder openGallery(ItemCollection<? extends IFeedImage> galleryItemCollection, String openType, IParams params) {
        ArrayList<String> urls = new ArrayList<>();
        int index = 0;
        if (galleryItemCollection != null) {
            for (IFeedImage image : galleryItemCollection) {
                if (image == null) {
                    continue;
                }
                // The display url wins when non-empty; otherwise the plain url is used, and the
                // image is skipped when both are empty.
                String url = !TextUtils.isEmpty(image.getDisplayUrl()) ? image.getDisplayUrl() : image.getUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                urls.add(url);
            }
        }
        // Only an Integer under "index" is taken. Null params, a missing key or the String "2"
        // leave the start at 0. The index counts positions in the filtered urls, so skipped images
        // shift it, and it is passed on as given.
        Object start = params != null ? params.get("index") : null;
        if (start instanceof Integer) {
            index = (Integer) start;
        }
        // A null openType becomes "" as the source.
        return new GalleryLogBuilder(urls).setSource(openType != null ? openType : "").setCount(index);
    }

    /**
     * Shares the same filter as createGalleryFromImages: null images and empty urls are dropped,
     * and order is kept.
     */
    private static ArrayList<String> urlsOf(List<? extends IImage> images) {
        ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (IImage image : images) {
                if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                    urls.add(image.getUrl());
                }
            }
        }
        return urls;
    }
}
