// Stand-in for the Winnow list library's error hook (outside code): told of items with no holder or with several.
package com.bytedance.android.winnow;

public interface ErrorListener {
    void onHolderNotFound(int position, Object data, String contextName);

    void onMultipleHolders(Object data, String contextName);
}
