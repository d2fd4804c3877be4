/*
 * Supplies the tag views for a FlowLayout from a list of strings: each tag becomes an inflated
 * TextView showing the string, and both state hooks a and b, after their superclass work, set the
 * same background drawable.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagTextAdapter extends TagAdapter<String> {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    public TagTextAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(position), tag}, this, patchRedirect, false, 67311);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The layout root must be a TextView for this cast; passing parent with attachToRoot false
        // gives it the parent's layout params while leaving the adding to the FlowLayout.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(2131493231, parent, false);
        tv.setText(tag);
        return tv;
    }

    @Override
    public void b(int position, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, patchRedirect, false, 67312).isSupported) {
            return;
        }
        super.b(position, view);
        // Runs after super.b so this background is the one left on the view.
        view.setBackground(context.getResources().getDrawable(2131230920));
    }

    @Override
    public void a(int position, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view}, this, patchRedirect, false, 67313).isSupported) {
            return;
        }
        super.a(position, view);
        view.setBackground(context.getResources().getDrawable(2131230920));
    }
}
