package com.evsaria.android.uikit.view.banner;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/** Pages of a banner: one image view per item; a tap reports the item and its index. */
public class BannerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(BannerItem item, int position);
    }

    private final List<IBannerItem> items = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public void setItems(List<? extends IBannerItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public IBannerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final IBannerItem item = items.get(position);
        ImageInfo info = item.getImageInfo();
        if (info != null && !TextUtils.isEmpty(info.mUri)) {
            imageView.setImageURI(Uri.parse(info.mUri));
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
