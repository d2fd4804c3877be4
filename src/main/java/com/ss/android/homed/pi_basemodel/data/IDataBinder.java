package com.ss.android.homed.pi_basemodel.data;

/**
 * Takes the data source a view model hands over (usually an adapter binding its list helper);
 * the binder keeps it and renders from it.
 */
public interface IDataBinder<T> {

    void onData(T data);
}
