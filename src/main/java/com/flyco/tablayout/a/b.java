package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * OnTabSelectListener under its short names: a is the select callback, b the reselect callback.
 */
public interface b extends OnTabSelectListener {

    void a(int position);

    void b(int position);

    @Override
    default void onTabSelect(int position) {
        a(position);
    }

    @Override
    default void onTabReselect(int position) {
        b(position);
    }
}
