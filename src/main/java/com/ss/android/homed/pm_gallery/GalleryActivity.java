/*
 * Full-screen image viewer. createIntent packs the URL list, start index and title into extras,
 * and onCreate reads them back. It then builds a black ViewPager2 whose adapter gives each URL its
 * own page, jumps to the index when it is in range, and makes the pager the whole content view.
 * Fresco is initialized first because the pages are Fresco drawee views.
 */
package com.ss.android.homed.pm_gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Shows the gallery's images full screen, one a page, starting at the given index.
 */
public class GalleryActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_TITLE = "title";

    private ViewPager2 pager;

    /**
     * GalleryLogBuilder calls this and then adds its own extras to the returned intent.
     */
    public static Intent createIntent(Context context, ArrayList<String> urls, int index, String title) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before any SimpleDraweeView is created; it is skipped when Fresco was
        // already initialized elsewhere in the app.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext());
        }
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing list gives an empty pager instead of a null list inside the adapter.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImageAdapter(urls));
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // With 3 URLs an index of 2 opens the third image, while 5 or -1 leave the pager on the
        // first; 0 needs no call. The adapter is set before this so the pager knows its item
        // count.
        if (index > 0 && index < urls.size()) {
            pager.setCurrentItem(index, false);
        }
        setContentView(pager);
    }

    /**
     * Returns 0 before onCreate has built the pager.
     */
    public int getCurrentIndex() {
        return pager != null ? pager.getCurrentItem() : 0;
    }

    static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private final ArrayList<String> urls;

        ImageAdapter(ArrayList<String> urls) {
            this.urls = urls;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
            // ViewPager2 requires each page to fill the whole pager, hence MATCH_PARENT in both
            // directions.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER shows the whole image, scaled to fit inside the page and centered.
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String url = urls.get(position);
            // A null URL clears the image, so a recycled page does not keep showing an earlier
            // picture.
            holder.image.setImageURI(url != null ? Uri.parse(url) : null);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final SimpleDraweeView image;

            Holder(SimpleDraweeView image) {
                super(image);
                this.image = image;
            }
        }
    }
}
