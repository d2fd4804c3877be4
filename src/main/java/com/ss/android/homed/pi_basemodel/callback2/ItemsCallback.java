/*
 * Abstract IndexCallback that adds onItems, passing an index with a list of strings; onIndex is
 * left to subclasses.
 */
package com.ss.android.homed.pi_basemodel.callback2;

import java.util.List;

public abstract class ItemsCallback implements IndexCallback {

    public abstract void onItems(int index, List<String> list);

}
