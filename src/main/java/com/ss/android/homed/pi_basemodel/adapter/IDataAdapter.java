package com.ss.android.homed.pi_basemodel.adapter;

/**
 * An adapter that shows whatever data source it was last given.
 */
public interface IDataAdapter<T> {

    void setData(T data);
}
