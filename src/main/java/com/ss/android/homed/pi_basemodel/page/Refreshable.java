/*
 * Single-method contract for anything that can reload its content on demand.
 */
package com.ss.android.homed.pi_basemodel.page;

/**
 * 刷新
 */
public interface Refreshable {

    void refresh();
}
