// Stand-in for the Winnow list library's view-type hook (outside code): turns a holder's default view type and item into the type to use.
package com.bytedance.android.winnow;

public interface ViewTypeResolver {
    int getViewType(int defaultViewType, Object data);
}
