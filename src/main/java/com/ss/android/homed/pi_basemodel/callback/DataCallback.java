/*
 * Generic callback that hands one value of type D to its receiver through onData.
 */
package com.ss.android.homed.pi_basemodel.callback;

public interface DataCallback<D> {

    void onData(D data);
}
