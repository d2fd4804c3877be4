/*
 * Builds the tag views of a flow layout from a list of UIUserTitle entries, and replaces that list
 * when user data arrives through DataCallback. Each non-null entry becomes a tag whose background
 * and text colors are parsed from the entry, each with a fixed fallback. Its icon is loaded from
 * getName() and shown only when that value is not empty. A null entry becomes a plain text tag
 * with a fixed label.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.bean.datahelper.IOtherInfoDataHelper;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserTitle;
import com.zhy.view.flowlayout.FlowLayout;

public class SpaceTagAdapter extends com.zhy.view.flowlayout.TagAdapter<UIUserTitle> implements DataCallback<IOtherInfoDataHelper> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpaceTagAdapter() {
        // Starts with no data; tags appear only after onData calls setData.
        super(null);
    }

    @Override
    public View getView(FlowLayout parent, int position, UIUserTitle uiUserTitle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position), uiUserTitle}, this, changeQuickRedirect, false, 63675);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (uiUserTitle != null) {
            LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_info_space_tag, parent, false);
            SimpleDraweeView imageView = container.findViewById(2131297104);
            TextView textView = container.findViewById(2131298975);
            int backgroundColor;
            int textViewTxtColor;

            try {
                // Color.parseColor throws on a null or unrecognised string, and any exception here
                // falls back to a light grey background.
                backgroundColor = Color.parseColor(uiUserTitle.getBrandTag());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("#F7F7F7");
            }


            try {
                // Same parsing rule for the text color, with an opaque near-black fallback.
                textViewTxtColor = Color.parseColor(uiUserTitle.getSubtitle());
            } catch (Exception e) {
                textViewTxtColor = Color.parseColor("#FF222222");
            }

            Drawable background = container.getBackground();
            // Recoloured only when the inflated background is a GradientDrawable; any other
            // background keeps its own color.
            if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setColor(backgroundColor);
                container.setBackground(gradientDrawable);
            }

            // An empty name hides the icon, so the text sits alone in the tag.
            if (!TextUtils.isEmpty(uiUserTitle.getName())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURI(uiUserTitle.getName());
            } else {
                imageView.setVisibility(View.GONE);
            }

            textView.setTextColor(textViewTxtColor);
            textView.setText(uiUserTitle.getStatistics());

            return container;
        } else {
            // A null entry gets a separate text-only layout with a fixed label instead of an empty
            // tag.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_info_space_user_title, parent, false);
            textView.setText("设计达人");
            return textView;
        }
    }

    @Override
    public void onData(IOtherInfoDataHelper data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 63676).isSupported) {
            return;
        }
        // Null data leaves the current tags unchanged.
        if (data != null) {
            setData(data.getUserTitles());
        }
    }
}
