/*
 * Builds the views for a FlowLayout of recommended keyword tags from a UITagList that is delivered
 * through onData. getView inflates a text-and-icon item for each tag and attaches a show listener.
 * The first time the item is shown, the listener marks the tag selected and reports it through the
 * listener's onTagClick. Any failure while inflating or filling the item falls back to an empty
 * ShowLinearLayout, so getView does not pass the error on.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.evsaria.android.uikit.view.ShowLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RecommendKeywordsTagAdapter extends TagAdapter<RecommendKeywordsDataHelper.UITag> implements DataCallback<RecommendKeywordsDataHelper.UITagList> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set directly or through setListener, and while it is null, selectTag neither marks tags nor
     * reports them.
     */
    public RecommendKeywordsListener listener;

    public RecommendKeywordsTagAdapter() {
        // Starts with no data until onData calls setData.
        super(null);
    }

    @Override
    public View getView(FlowLayout parent, final int position, final RecommendKeywordsDataHelper.UITag tag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position), tag}, this, patchRedirect, false, 43106);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ShowLinearLayout view = null;
        try {
            view = (ShowLinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.pm_app_base_hot_search_tag_item, parent, false);
        } catch (Throwable t) {

        }
        // If inflation failed, a bare layout with no text, icon or show listener is returned at
        // once.
        if (view == null) {
            try {
                view = new ShowLinearLayout(parent.getContext());
            } catch (Throwable t) {

            }
            // This can still be null if building the plain layout also threw.
            return view;
        }
        try {
            TextView textView = view.findViewById(R.id.pm_app_base_hot_search_tag_item_text);
            SimpleDraweeView imageView = view.findViewById(R.id.pm_app_base_hot_search_tag_item_icon);
            // A null tag leaves the inflated text and icon untouched but still gets a show
            // listener.
            if (tag != null) {
                textView.setText(tag.text);
                // tag.color is loaded as an image URI, and only when it is non-empty and the tag
                // is an icon or hot; otherwise the icon is hidden. For example, isHot true and
                // isIcon false with a non-empty color uses the new-icon drawable as the failure
                // image, while isIcon true uses the hot-icon drawable.
                if (!TextUtils.isEmpty(tag.color) && (tag.isIcon || tag.isHot)) {
                    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(parent.getResources()).setPlaceholderImage(R.color.uikit_bg_transparent, ScalingUtils.ScaleType.CENTER_CROP).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    if (tag.isIcon) {
                        builder.setFailureImage(R.drawable.pm_app_base_web_search_hot_icon, ScalingUtils.ScaleType.CENTER_INSIDE);
                    } else {
                        builder.setFailureImage(R.drawable.pm_app_base_web_search_new_icon, ScalingUtils.ScaleType.CENTER_INSIDE);
                    }
                    imageView.setHierarchy(builder.build());
                    imageView.setImageURI(tag.color);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            // The listener captures this tag, so every show of this view selects the same tag
            // object.
            view.setShowListener(new ShowLinearLayout.ShowListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onShown() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43103).isSupported) {
                        selectTag(tag);
                    }
                }
            });
            return view;
        } catch (Throwable t) {

        }
        // Setting up the inflated layout failed, hand out a plain one instead
        try {
            view = new ShowLinearLayout(parent.getContext());
        } catch (Throwable t) {

        }
        return view;
    }

    @Override
    public void onData(RecommendKeywordsDataHelper.UITagList data) {
        if(PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 43107).isSupported)
            return;
        // The raw cast hands the list to TagAdapter.setData, which relies on UITagList being a
        // List.
        setData((List) data);
    }

    public void setListener(RecommendKeywordsListener listener) {
        this.listener = listener;
    }

    private void selectTag(RecommendKeywordsDataHelper.UITag uiTag) {
        if (!PatchProxy.proxy(new Object[]{uiTag}, this, patchRedirect, false, 43104).isSupported) {
            // The flag is set before the listener is called, so each tag is reported at most once
            // while its selected flag stays set, however often its view is shown.
            if (listener != null && uiTag != null && !uiTag.isSelected()) {
                uiTag.setSelected(true);
                listener.onTagClick(uiTag);
            }
        }
    }
}
