/*
 * Builds one chip view per UserEntryItem for a flow-layout tag list. Each chip is inflated fresh
 * and colored from two item strings that are parsed as colors, with fixed fallbacks. It is then
 * filled with an optional icon, a label and a marker image whose visibility is toggled.
 */
package com.ss.android.homed.pm_usercenter.my.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.bean.UserEntryItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowTagAdapter extends TagAdapter<UserEntryItem> {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public FlowTagAdapter(List<UserEntryItem> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, UserEntryItem item) {
        // When the hotfix proxy reports a patch, its result replaces the whole method body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, position, item}, this, changeQuickRedirect, false, 57089);
        if (result.isSupported) {
            return (View) result.result;
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(2131493685, parent, false);
        SimpleDraweeView ivIcon = view.findViewById(2131297104);
        TextView tvContent = view.findViewById(2131298975);
        ImageView ivIsSelect = view.findViewById(2131297091);

        int backgroundColor;
        try {
            // The item's subtitle holds the background color. A null or unparsable value such as
            // "abc" makes parseColor throw, so the light gray fallback is used.
            backgroundColor = Color.parseColor(item.getSubtitle());
        } catch (Exception e) {
            backgroundColor = Color.parseColor("#F7F7F7");
        }

        int textColor;
        try {
            // The description holds the text color and uses the same fallback pattern. For
            // example, "#3366FF" is used as is.
            textColor = Color.parseColor(item.getDescription());
        } catch (Exception e) {
            textColor = Color.parseColor("#FF222222");
        }

        Drawable background = view.getBackground();
        // Only a GradientDrawable background is recolored; any other background keeps its inflated
        // look.
        if (background instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            // Fresh per inflate, and mutated so setColor does not change state shared with
            // other chips.
            drawable.setColor(backgroundColor);
            view.setBackground(drawable);
        }
        // The name field carries the icon image URI. With none, the icon is removed from the
        // layout rather than left blank.
        if (!TextUtils.isEmpty(item.getName())) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageURI(item.getName());
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvContent.setTextColor(textColor);
        tvContent.setText(item.getUrl());
        ivIsSelect.setVisibility(item.isHasMore() ? View.VISIBLE : View.GONE);
        return view;
    }

}
