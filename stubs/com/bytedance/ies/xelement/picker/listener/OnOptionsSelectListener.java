// Stand-in for the xelement picker's options selection listener (outside code)
package com.bytedance.ies.xelement.picker.listener;

import java.util.List;

public interface OnOptionsSelectListener {
    void onOptionsSelected(List<Integer> selectedIndexes, int column, int position);
}
