/*
 * Declares the gallery module: listener registration plus three entry points that each return a
 * LogBuilder.
 */
package com.ss.android.homed.pi_gallery;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.IFeedImage;
import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.ImageModel;
import com.ss.android.homed.pi_basemodel.collection.ItemCollection;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.params.IParams;

import java.util.ArrayList;

@Module(className = "com.ss.android.homed.pm_gallery.GalleryServiceModule", packageName = "com.ss.android.homed.pm_gallery")
public interface GalleryService {

    void registerListener(GalleryListener listener);

    /**
     * createGalleryFromImages needs concrete ImageModel objects. createGalleryFromItems accepts
     * any list whose elements implement IImage, and openGallery takes a collection of feed images
     * with an open type and params.
     */
    LogBuilder createGalleryFromImages(ArrayList<ImageModel> cellFloors);

    LogBuilder createGalleryFromItems(ArrayList<? extends IImage> cellFloors);

    LogBuilder openGallery(ItemCollection<? extends IFeedImage> galleryItemCollection, String openType, IParams params);
}
