package com.ss.android.homed.pm_im.gallery;

import android.content.Context;

import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pm_im.gallery.template.ImageTemplateFactory;
import com.evsaria.android.utils.image.ImageTpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's pages: one item per image, with the template its remote URL is fetched with
 * (screen width, the image's own ratio).
 */
public class GalleryImageManager {
    private final int screenWidth;
    private final List<GalleryImageItem> items = new ArrayList<>();

    public GalleryImageManager(Context context) {
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Replaces the items; true when there is at least one image to show. */
    public synchronized boolean setImages(List<IImage> images) {
        items.clear();
        if (images != null) {
            for (IImage image : images) {
                if (image != null) {
                    items.add(new GalleryImageItem(image, screenWidth));
                }
            }
        }
        return !items.isEmpty();
    }

    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized GalleryImageItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public static class GalleryImageItem {
        public final IImage image;
        public final String url;
        public final String uri;
        /** The key the resolved display URL is cached under. */
        public final String displayUri;
        public final ImageTpl template;

        GalleryImageItem(IImage image, int screenWidth) {
            this.image = image;
            this.url = image.getUrl();
            this.uri = image.getUri();
            this.displayUri = image.getUri();
            float ratio = image.getWidth() > 0 ? (float) image.getHeight() / image.getWidth() : 1.0f;
            this.template = ImageTemplateFactory.create(screenWidth, ratio);
        }
    }
}
