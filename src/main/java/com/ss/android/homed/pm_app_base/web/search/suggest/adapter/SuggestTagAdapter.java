/*
 * Supplies one TextView per SearchSubNode to a TagFlowLayout, inflating a new view from the tag
 * layout on each getView call. A node that is null or has an empty title keeps whatever text the
 * layout defines.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.R;
import com.ss.android.homed.pm_app_base.web.search.bean.SearchSubNode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 联想词下的标签
 */

public class SuggestTagAdapter extends TagAdapter<SearchSubNode> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only to obtain a LayoutInflater for the tag views.
     */
    private Context context;

    public SuggestTagAdapter(List<SearchSubNode> subNodes, Context context) {
        super(subNodes);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchSubNode node) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, position, node}, this, changeQuickRedirect, false, 43256);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        // Inflated with attachToRoot false, so the flow layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.pmam_item_tag_text, parent, false);

        if (node != null && !TextUtils.isEmpty(node.title)) {
            tv.setText(node.title);
        }
        return tv;
    }
}
