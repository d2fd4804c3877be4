/*
 * Grid span lookup that gives header and footer positions the whole row and every other position a
 * single span, asking the wrapped header-footer adapter which positions are headers or footers.
 */
package com.evsaria.android.uikit.recyclerview.headerfooter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public static ChangeQuickRedirect patchRedirect;

    private com.evsaria.android.uikit.recyclerview.HeaderFooterRecyclerViewAdapter adapter;
    private int spanCount;

    public HeaderSpanSizeLookup(com.evsaria.android.uikit.recyclerview.HeaderFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, patchRedirect, false, 80394);

        if(patchProxyResult.isSupported){
            return (int)patchProxyResult.result;
        }

        if (adapter == null) {
            // A null adapter fails on the first lookup rather than in the constructor.
            throw new RuntimeException("you must setAdapter for RecyclerView first.");
        } else {
            boolean isHeaderOrFooter = adapter.isHeader(i) || adapter.isFooter(i);
            // With spanCount 3, a header at position 0 returns 3 and fills its row, while an
            // ordinary item returns 1, so three items share a row.
            return isHeaderOrFooter ? spanCount : 1;
        }
    }
}
